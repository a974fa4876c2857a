/*
 * Read-only match data referenced by BtingInfo: the names, logos and scores of both teams, a start
 * time string, and a Tournament that holds only a name. The scores are kept as strings, so callers
 * must parse them before doing any arithmetic.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

/**
 * The match of a guessing record: teams, score, start time and tournament.
 */
public class Match {
    private String homeTeamName;
    private String homeTeamLogo;
    private String homeTeamScore;
    private String awayTeamName;
    private String awayTeamLogo;
    private String awayTeamScore;
    private String matchTime;
    private Tournament tournament;

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getMatchTime() {
        return matchTime;
    }

    /**
     * Null when no tournament was supplied, so check it before calling getCnName.
     */
    public Tournament getTournament() {
        return tournament;
    }

    /**
     * Maps just one value of the tournament, cnName, which is null when absent.
     */
    public static class Tournament {
        private String cnName;

        public String getCnName() {
            return cnName;
        }
    }
}
