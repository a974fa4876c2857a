package com.fennovik.android1.match.model;

/**
 * One change of a company's winner odds: when, and the two teams' odds after it.
 */
public class MatchOdsLogData {
    private String changeTime;
    private String hostOdds;
    private String awayOdds;

    public String getChangeTime() {
        return changeTime;
    }

    public String getHostOdds() {
        return hostOdds;
    }

    public String getAwayOdds() {
        return awayOdds;
    }
}
