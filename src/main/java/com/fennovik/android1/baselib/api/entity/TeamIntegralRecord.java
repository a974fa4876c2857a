/*
 * Holds one TeamIntegralRank for the home team and one for the away team, each with a getter.
 */
package com.fennovik.android1.baselib.api.entity;

public class TeamIntegralRecord {
    private TeamIntegralRank awayTeamRecord;
    private TeamIntegralRank homeTeamRecord;

    public TeamIntegralRank getAwayTeamRecord() {
        return awayTeamRecord;
    }

    public TeamIntegralRank getHomeTeamRecord() {
        return homeTeamRecord;
    }

}
