/*
 * Pairs a first team and a second team for one stat: each side has a name, a logo and a
 * description, and name labels the stat itself. Only name has a setter, so a caller can relabel an
 * item while the team fields stay as they were filled.
 */
package com.fennovik.android1.baselib.api.data;

public class MatchLibInfoSeasonTeamStatItem {
    private String teamDesc;
    private String name;
    private String secondTeamLogo;
    private String teamName;
    private String teamLogo;
    private String secondTeamName;
    private String secondTeamDesc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondTeamDesc() {
        return secondTeamDesc;
    }

    public String getSecondTeamLogo() {
        return secondTeamLogo;
    }

    public String getSecondTeamName() {
        return secondTeamName;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }
}
