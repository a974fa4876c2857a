/*
 * Holds two ranking-rule strings, enRankingRule and cnRankingRule, read through getters only.
 */
package com.fennovik.android1.baselib.api.data;

public class BasketBallExendBean {
    private String enRankingRule;
    private String cnRankingRule;

    public String getCnRankingRule() {
        return cnRankingRule;
    }

    public String getEnRankingRule() {
        return enRankingRule;
    }
}
