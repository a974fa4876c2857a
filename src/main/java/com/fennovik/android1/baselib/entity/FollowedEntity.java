package com.fennovik.android1.baselib.entity;

public class FollowedEntity {
    private String userId;
    private String leagueId;
    private String sportType;
    private String deviceId;
    private String matchId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
