/*
 * Carries one row of a player's career list, either a season's totals or a title row. It exposes
 * itemType through MultiItemEntity so a multi-type adapter can pick the row's layout.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A player's statistics of a season (itemType 0), or the title row above them (itemType 1).
 */
public class BasketBallPlayerCareerStat implements MultiItemEntity {
    /**
     * Public and unchecked: any value set here reaches getItemType as it is.
     */
    public int itemType;
    public String points;
    public String rebounds;
    public String assists;
    public String blocks;
    public String steals;
    public String turnovers;
    public String personalFouls;
    public int playerTime;
    public String seasonName;
    public String playerCount;
    public String plusMinus;
    public String teamLogo;
    public String firstCount;
    public String goals;
    public String yellowCards;
    public String redCards;
    public float score;
    /**
     * Unlike the public stats above, these two are private and read only through getters.
     */
    private String teamName;
    private String tournamentName;

    public String getSeasonName() {
        return seasonName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
