package com.fennovik.android1.common.im.entity;

public class PsStatus {
    private String timeInjuryAdd;
    private String statusDesc;
    private String sportId;
    private String matchId;
    private String updateTimestamp;
    private String statusCode;
    private int status;
    private String timePlayed;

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
