/*
 * Holds a team's id, name and logo as text; callers read the name and id, and set the logo and
 * name.
 */
package com.fennovik.android1.baselib.api.entity;

public class SingleScoreBean {
    private String teamLogo;
    private String teamName;
    private String teamId;

    public String getTeamName() {
        return teamName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
