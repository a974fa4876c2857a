/*
 * Implements MultiItemEntity so that a multi-type list adapter can choose each row's layout from
 * getItemType. Every figure is held as text, and only itemType and showStageName have setters.
 * Header rows can therefore be built from a plain instance by setting those two fields, while team
 * rows keep the values they came with.
 */
package com.fennovik.android1.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

/**
 * One row of a league's standings: a team's rank and record in a stage / group (item type 2), or
 * the group's header (0) or column header (1) row.
 */
public class MatchIntegral implements MultiItemEntity {

    private String avgCount;
    /**
     * An int, so it reads 0 until setItemType is called.
     */
    private int itemType;
    private String loseCount;
    private String rank;
    private String roundDif;
    private String score;
    private String showStageName;
    private String teamLogo;
    private String teamName;
    private String totalScore;
    private String winCount;

    public String getAvgCount() {
        return avgCount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public String getRank() {
        return rank;
    }

    public String getRoundDif() {
        return roundDif;
    }

    public String getScore() {
        return score;
    }

    public String getShowStageName() {
        return showStageName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getWinCount() {
        return winCount;
    }

    /**
     * Sets which layout an adapter uses for this row. It has to be set before the list is shown,
     * because getItemType is read per row.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Lets a header row carry the stage or group name it shows.
     */
    public void setShowStageName(String showStageName) {
        this.showStageName = showStageName;
    }
}
