package com.fennovik.android1.baselib.entity;

public class MatchPeriodAndStatsEntity {
    public String id;
    public String matchId;
    public String penaltyJson;
    public String periodJson;

    public String getMatchId() {
        return matchId;
    }
}
