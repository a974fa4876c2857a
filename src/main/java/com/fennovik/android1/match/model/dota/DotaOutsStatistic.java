/*
 * Holds one team's totals for a MOBA game as strings as received. The int camp lets the host and
 * away entries of DotaOutsStatisticRes be compared with player rows of the same camp.
 */
package com.fennovik.android1.match.model.dota;

/**
 * One team's totals in a MOBA game: gold lead, XP, towers, barracks, drakes, nashors.
 */
public class DotaOutsStatistic {

    private String barracks;
    private int camp;
    private String drakes;
    private String goldLead;
    private String nashors;
    private String towers;
    private String xpPer;

    public String getBarracks() {
        return barracks;
    }

    public int getCamp() {
        return camp;
    }

    public String getDrakes() {
        return drakes;
    }

    public String getGoldLead() {
        return goldLead;
    }

    public String getNashors() {
        return nashors;
    }

    public String getTowers() {
        return towers;
    }

    public String getXpPer() {
        return xpPer;
    }
}
