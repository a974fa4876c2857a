package com.fennovik.android1.match.model.cs;

/**
 * One round of a CS game: the winning team and how it won (1 to 4), with the camps of its half.
 */
public class CsOutsRound {
    private String winTeamId;
    private int winReason;
    private int hostCamp;
    private int awayCamp;

    public String getWinTeamId() {
        return winTeamId;
    }

    public int getWinReason() {
        return winReason;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public void setHostCamp(int hostCamp) {
        this.hostCamp = hostCamp;
    }

    public int getAwayCamp() {
        return awayCamp;
    }

    public void setAwayCamp(int awayCamp) {
        this.awayCamp = awayCamp;
    }
}
