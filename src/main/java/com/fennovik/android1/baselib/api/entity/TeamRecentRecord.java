package com.fennovik.android1.baselib.api.entity;

public class TeamRecentRecord {
    private TeamRecentRecordData homeTeamRecord;
    private TeamRecentRecordData awayTeamRecord;

    public TeamRecentRecordData getAwayTeamRecord() {
        return awayTeamRecord;
    }

    public TeamRecentRecordData getHomeTeamRecord() {
        return homeTeamRecord;
    }
}
