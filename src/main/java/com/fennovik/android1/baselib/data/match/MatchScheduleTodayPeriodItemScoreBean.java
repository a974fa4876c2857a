package com.fennovik.android1.baselib.data.match;

public class MatchScheduleTodayPeriodItemScoreBean {
    public String team1;
    public String team2;

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }
}
