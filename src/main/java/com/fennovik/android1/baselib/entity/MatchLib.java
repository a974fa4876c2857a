package com.fennovik.android1.baselib.entity;

public class MatchLib {
    private String seasonId;
    private String logo;
    private String userId;
    private String sportType;
    private boolean follow;
    private String cnAlias;
    private int tournamentId;
    private int sortNum;

    public String getCnAlias() {
        return cnAlias;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getLogo() {
        return logo;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getSportType() {
        return sportType;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
