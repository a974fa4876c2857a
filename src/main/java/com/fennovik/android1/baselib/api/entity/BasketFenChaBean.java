package com.fennovik.android1.baselib.api.entity;

public class BasketFenChaBean {
    private String awayLose;
    private String homeTotal;
    private String awayTotal;
    private String homeWin;
    private String awayWin;
    private String gap;
    private String homeLose;

    public String getAwayLose() {
        return awayLose;
    }

    public String getAwayTotal() {
        return awayTotal;
    }

    public String getAwayWin() {
        return awayWin;
    }

    public String getGap() {
        return gap;
    }

    public String getHomeLose() {
        return homeLose;
    }

    public String getHomeTotal() {
        return homeTotal;
    }

    public String getHomeWin() {
        return homeWin;
    }
}
