package com.fennovik.android1.base.user.bean;

/**
 * The invite activity's rule: the least amount paid out and the rule text.
 */
public class ActRule {
    private String leastMoney;
    private String ruleExplain;

    public String getLeastMoney() {
        return leastMoney;
    }

    public String getRuleExplain() {
        return ruleExplain;
    }
}
