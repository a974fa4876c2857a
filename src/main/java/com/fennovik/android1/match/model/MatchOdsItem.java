package com.fennovik.android1.match.model;

public class MatchOdsItem {

    private int battleId;
    private String companyId;
    private String companyName;

    public int getBattleId() {
        return battleId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
