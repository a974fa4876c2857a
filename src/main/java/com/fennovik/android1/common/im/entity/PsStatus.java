/*
 * Carries a match-status push on top of PsBean's shared fields: elapsed time, two integer status
 * values, injury-time text and a status description. The constructor writes the inherited matchId
 * and updateTimestamp directly, and getSportId returns PsBean's sport id as text.
 */
package com.fennovik.android1.common.im.entity;

public class PsStatus extends PsBean {
    /**
     * This is a boxed Long, so getTimePlayed can return null when no time was given.
     */
    private Long timePlayed;
    private int statusCode;
    private int status;
    private String timeInjuryAdd;
    private String statusDesc;

    public PsStatus() {
    }

    public PsStatus(int matchId, Long timePlayed, int status, int statusCode, long updateTimestamp) {
        this.matchId = matchId;
        this.timePlayed = timePlayed;
        this.status = status;
        this.statusCode = statusCode;
        this.updateTimestamp = updateTimestamp;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public Long getTimePlayed() {
        return timePlayed;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }
}
