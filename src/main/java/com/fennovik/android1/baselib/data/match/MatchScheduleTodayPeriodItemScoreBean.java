/*
 * Holds a part's score for both teams as primitive ints, so an unset value reads 0; the
 * two-argument constructor builds one directly.
 */
package com.fennovik.android1.baselib.data.match;

public class MatchScheduleTodayPeriodItemScoreBean {
    public int team1;
    public int team2;

    public MatchScheduleTodayPeriodItemScoreBean() {
    }

    public MatchScheduleTodayPeriodItemScoreBean(int team1, int team2) {
        this.team1 = team1;
        this.team2 = team2;
    }

    public int getTeam1() {
        return team1;
    }

    public int getTeam2() {
        return team2;
    }
}
