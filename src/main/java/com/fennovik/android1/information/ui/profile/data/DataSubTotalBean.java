/*
 * Holds one row of a player's per-season statistics: season, league, appearances, starts, playing
 * time, goals, assists and cards. DataSubTotalVM requests a list of these for a player id. Counts
 * are ints, while year, league name and play time stay strings as received.
 */
package com.fennovik.android1.information.ui.profile.data;

/**
 * A player's totals for one season and league.
 */
public class DataSubTotalBean {
    private String year;
    private String leaugeName;
    private int presence;
    private int startingNum;
    private String playTime;
    private int goals;
    private int assist;
    private int yellow;
    private int red;

    public String getYear() {
        return year;
    }

    public String getLeaugeName() {
        return leaugeName;
    }

    public int getPresence() {
        return presence;
    }

    public int getStartingNum() {
        return startingNum;
    }

    public String getPlayTime() {
        return playTime;
    }

    public int getGoals() {
        return goals;
    }

    public int getAssist() {
        return assist;
    }

    public int getYellow() {
        return yellow;
    }

    public int getRed() {
        return red;
    }
}
