package com.fennovik.android1.match.model;

/**
 * A team taking part in a league: id, name and logo.
 */
public class CompetitionTeamMemberBean {
    private int teamId;
    private String teamName;
    private String logoUrl;

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
