/*
 * Read-only holder of six tip texts, three per team, split into Good, Bad and Nor; with no
 * setters, values come only from inside the class or reflection.
 */
package com.fennovik.android1.baselib.api.data;

public class MatchTipsBean {
    private String team1Good;
    private String team2Good;
    private String team2Bad;
    private String team2Nor;
    private String team1Bad;
    private String team1Nor;

    public String getTeam1Bad() {
        return team1Bad;
    }

    public String getTeam1Good() {
        return team1Good;
    }

    public String getTeam1Nor() {
        return team1Nor;
    }

    public String getTeam2Bad() {
        return team2Bad;
    }

    public String getTeam2Good() {
        return team2Good;
    }

    public String getTeam2Nor() {
        return team2Nor;
    }
}
