package com.fennovik.android1.match.model.cs;

public class CsOutsRound {

    private int awayCamp;
    private int hostCamp;
    private String winReason;
    private String winTeamId;

    public int getAwayCamp() {
        return awayCamp;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public String getWinReason() {
        return winReason;
    }

    public String getWinTeamId() {
        return winTeamId;
    }

    public void setAwayCamp(String awayCamp) {
        this.awayCamp = awayCamp;
    }

    public void setHostCamp(String hostCamp) {
        this.hostCamp = hostCamp;
    }
}
