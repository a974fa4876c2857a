/*
 * Read-only row of a cup group table, passed to a multi-type list adapter. All counts are ints
 * defaulting to 0, and no setters exist here.
 */
package com.fennovik.android1.baselib.api.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a cup's group table (item type 0 group, 1 header, 2 team, 3 footer).
 */
public class LeagueCupStat implements MultiItemEntity {
    /**
     * Defaults to 0, so a row whose type is never filled is treated as a group row.
     */
    private int itemType;
    private String teamName;
    private String teamLogo;
    private int rank;
    private int totalNum;
    private int winNum;
    private int drawNum;
    private int loseNum;
    private int goals;
    private int loseGoals;
    private int score;

    /**
     * Implements MultiItemEntity, so the adapter picks this row's layout from this value.
     */
    public int getItemType() {
        return itemType;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getRank() {
        return rank;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getWinNum() {
        return winNum;
    }

    public int getDrawNum() {
        return drawNum;
    }

    public int getLoseNum() {
        return loseNum;
    }

    public int getGoals() {
        return goals;
    }

    public int getLoseGoals() {
        return loseGoals;
    }

    public int getScore() {
        return score;
    }
}
