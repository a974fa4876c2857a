package com.fennovik.android1.common.api.bean;

public class ScoreLeagueTabBean {
    private String tag;
    private String sportId;
    private String tournamentId;

    public String getSportId() {
        return sportId;
    }

    public String getTag() {
        return tag;
    }

    public String getTournamentId() {
        return tournamentId;
    }
}
