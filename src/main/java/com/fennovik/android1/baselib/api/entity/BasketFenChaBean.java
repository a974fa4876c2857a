/*
 * Carries seven text values for the home and away sides (their win, lose and total figures) and a
 * gap, each with a getter only and no setter.
 */
package com.fennovik.android1.baselib.api.entity;

public class BasketFenChaBean {
    private String homeWin;
    /**
     * Kept as received text, like every field here, so any arithmetic needs parsing first.
     */
    private String gap;
    private String awayWin;
    private String awayTotal;
    private String awayLose;
    private String homeTotal;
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
