package com.fennovik.android1.baselib.api.entity;

public class SingleScoreBean {
    private String teamId;

    public String getTeamId() {
        return teamId;
    }
}
