/*
 * Holds one TeamRecentRecordData for the home team and one for the away team, each read by its
 * getter.
 */
package com.fennovik.android1.baselib.api.entity;

public class TeamRecentRecord {
    private TeamRecentRecordData awayTeamRecord;
    private TeamRecentRecordData homeTeamRecord;

    public TeamRecentRecordData getAwayTeamRecord() {
        return awayTeamRecord;
    }

    public TeamRecentRecordData getHomeTeamRecord() {
        return homeTeamRecord;
    }

}
