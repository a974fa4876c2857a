package com.fennovik.android1.baselib.api.entity;

public class TeamIntegralRecord {
    private TeamIntegralRank homeTeamRecord;
    private TeamIntegralRank awayTeamRecord;

    public TeamIntegralRank getAwayTeamRecord() {
        return awayTeamRecord;
    }

    public TeamIntegralRank getHomeTeamRecord() {
        return homeTeamRecord;
    }
}
