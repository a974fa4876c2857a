package com.fennovik.android1.baselib.api.data;

public class MatchSearch {
    private String seasonId;
    private String sportId;
    private String tournamentId;
    private String tintName;
    private String cnName;

    public String getCnName() {
        return cnName;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getTintName() {
        return tintName;
    }

    public void setTintName(String tintName) {
        this.tintName = tintName;
    }

    public String getTournamentId() {
        return tournamentId;
    }
}
