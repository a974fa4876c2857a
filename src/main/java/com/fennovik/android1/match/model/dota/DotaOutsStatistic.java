package com.fennovik.android1.match.model.dota;

public class DotaOutsStatistic {

    private String barracks;
    private String camp;
    private String drakes;
    private String goldLead;
    private String nashors;
    private String towers;
    private String xpPer;

    public String getBarracks() {
        return barracks;
    }

    public String getCamp() {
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
