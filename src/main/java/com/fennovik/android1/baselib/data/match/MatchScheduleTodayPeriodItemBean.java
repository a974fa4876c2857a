/*
 * Holds one period's score for both teams as Integer, null when a side's score is not set.
 */
package com.fennovik.android1.baselib.data.match;

public class MatchScheduleTodayPeriodItemBean {
    public Integer team1;
    private Integer team2;

    public Integer getTeam1() {
        return team1;
    }

    public Integer getTeam2() {
        return team2;
    }
}
