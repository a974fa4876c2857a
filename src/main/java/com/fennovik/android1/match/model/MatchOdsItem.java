package com.fennovik.android1.match.model;

/**
 * One company's winner odds for the whole match (battleId 0) or one game.
 */
public class MatchOdsItem {
    private int battleId;
    private String companyId;
    private String companyName;
    private String hostOdds;
    private String awayOdds;

    public int getBattleId() {
        return battleId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHostOdds() {
        return hostOdds;
    }

    public String getAwayOdds() {
        return awayOdds;
    }
}
