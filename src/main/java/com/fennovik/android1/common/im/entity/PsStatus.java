package com.fennovik.android1.common.im.entity;

public class PsStatus {
    private String sportId;
    private int status;
    private int matchId;
    private int statusCode;
    private String timePlayed;
    private String timeInjuryAdd;
    private String updateTimestamp;
    private String statusDesc;

    public int getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    public String getTimePlayed() {
        return timePlayed;
    }

    public String getUpdateTimestamp() {
        return updateTimestamp;
    }
}
