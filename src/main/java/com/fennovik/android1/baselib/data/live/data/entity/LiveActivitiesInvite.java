/*
 * Progress of an invite activity: regCount against requiredRegCount, reward counts, a nobility id
 * with its expiry days, and a status. All of these are strings, so callers must parse them before
 * comparing, since as text "9" sorts after "10".
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class LiveActivitiesInvite {
    private String qzCount;
    private String requiredRegCount;
    private String nobExpDays;
    private String colorCount;
    private String id;
    private String nobilityId;
    private String status;
    private String regCount;
    private String hornCount;
    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    public String getColorCount() {
        return colorCount;
    }

    public String getHornCount() {
        return hornCount;
    }

    public String getId() {
        return id;
    }

    public String getNobExpDays() {
        return nobExpDays;
    }

    public String getNobilityId() {
        return nobilityId;
    }

    public String getQzCount() {
        return qzCount;
    }

    public String getRegCount() {
        return regCount;
    }

    public String getRequiredRegCount() {
        return requiredRegCount;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The only setter, so status is the one field whose local change persists on this instance
     * without a new response.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
