package com.fennovik.android1.match.model;

public class CompetitionPlayerRankingBean {

    public static class DataItem {
    }

    public float apr;
    private String csgoRowList;
    private String csgoTitleList;
    private String dotaTitleList;
    public float dpr;
    public float gpm;
    public float kast;
    public float kda;
    public float killSoldier;
    private String kogRowList;
    private String kogTitleList;
    public float kpr;
    private String lolRowList;
    private String lolTitleList;
    public int matchCount;
    private String ootaRowList;
    public float pfrontKillSoldier;
    public float pminHarm;
    public float poppoSiteKillSoldier;
    private String position;
    public float warRate;
    public float xpm;

    public String getCsgoRowList() {
        return csgoRowList;
    }

    public String getCsgoTitleList() {
        return csgoTitleList;
    }

    public String getDotaTitleList() {
        return dotaTitleList;
    }

    public String getKogRowList() {
        return kogRowList;
    }

    public String getKogTitleList() {
        return kogTitleList;
    }

    public String getLolRowList() {
        return lolRowList;
    }

    public String getLolTitleList() {
        return lolTitleList;
    }

    public String getOotaRowList() {
        return ootaRowList;
    }

    public String getPosition() {
        return position;
    }
}
