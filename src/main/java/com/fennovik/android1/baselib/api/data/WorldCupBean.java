package com.fennovik.android1.baselib.api.data;

public class WorldCupBean {
    private int sportType;
    private String leagueName;
    private boolean eSports;
    private int subType;
    private int leagueId;

    public boolean isESports() {
        return eSports;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getSportType() {
        return sportType;
    }

    public int getSubType() {
        return subType;
    }
}
