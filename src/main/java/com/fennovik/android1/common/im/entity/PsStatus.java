package com.fennovik.android1.common.im.entity;

public class PsStatus {
    private Long timePlayed;
    private String statusCode;
    private String sportId;
    private int matchId;
    private String updateTimestamp;
    private int status;
    private String timeInjuryAdd;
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

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    public Long getTimePlayed() {
        return timePlayed;
    }

    public String getUpdateTimestamp() {
        return updateTimestamp;
    }
}
