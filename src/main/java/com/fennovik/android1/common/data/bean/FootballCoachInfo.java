/*
 * Holds a coach's name, team logo and picture URL as private strings; the class declares only
 * setters.
 */
package com.fennovik.android1.common.data.bean;

public class FootballCoachInfo {
    private String name;
    private String teamLogo;
    private String picUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }
}
