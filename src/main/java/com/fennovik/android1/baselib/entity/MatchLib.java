package com.fennovik.android1.baselib.entity;

public class MatchLib {
    private int tournamentId;
    private String sportType;
    private int sortNum;
    private boolean follow;
    private String userId;
    private String logo;
    private String cnAlias;
    private String seasonId;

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
