package com.fennovik.android1.baselib.api.data;

public class WorldCupBean {
    private String leagueId;
    private int sportType;
    private String leagueName;
    private boolean eSports;
    private String subType;

    public boolean isESports() {
        return eSports;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getSportType() {
        return sportType;
    }

    public String getSubType() {
        return subType;
    }
}
