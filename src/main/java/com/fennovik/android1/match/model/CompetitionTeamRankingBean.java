package com.fennovik.android1.match.model;

public class CompetitionTeamRankingBean {

    public static class DataItem {
    }

    public float adWR;
    public float adWRFive;
    public float adWRTen;
    private String csgoRowList;
    private String csgoTitleList;
    private String dotaRowList;
    private String dotaTitleList;
    public float drakesControlRate;
    public float firstBloodRate;
    public float firstTowerRate;
    public float fiveKillRate;
    public float kda;
    private String kogRowList;
    private String kogTitleList;
    private String leftItem;
    private String lolRowList;
    private String lolTitleList;
    public String matchCount;
    public float nashorsControlRate;
    public float pbreakLine;
    public float pnashors;
    public float ptime;
    public float ptowers;
    public float tenKillRate;

    public String getCsgoRowList() {
        return csgoRowList;
    }

    public String getCsgoTitleList() {
        return csgoTitleList;
    }

    public String getDotaRowList() {
        return dotaRowList;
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

    public String getLeftItem() {
        return leftItem;
    }

    public String getLolRowList() {
        return lolRowList;
    }

    public String getLolTitleList() {
        return lolTitleList;
    }
}
