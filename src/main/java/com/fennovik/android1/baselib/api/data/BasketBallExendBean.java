package com.fennovik.android1.baselib.api.data;

public class BasketBallExendBean {
    private String cnRankingRule;
    private String enRankingRule;

    public String getCnRankingRule() {
        return cnRankingRule;
    }

    public String getEnRankingRule() {
        return enRankingRule;
    }
}
