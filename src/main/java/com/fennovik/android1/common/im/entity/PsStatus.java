package com.fennovik.android1.common.im.entity;

public class PsStatus {
    private String timePlayed;
    private String sportId;
    private String timeInjuryAdd;
    private String matchId;
    private String statusCode;
    private int status;
    private String statusDesc;
    private String updateTimestamp;

    public String getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusCode() {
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
