package com.fennovik.android1.baselib.data.live.data.entity;

public class LiveActivitiesInvite {
    private String colorCount;
    private String qzCount;
    private String hornCount;
    private String nobExpDays;
    private String nobilityId;
    private String requiredRegCount;
    private String status;
    private String activityId;
    private String id;
    private String regCount;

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

    public void setStatus(String status) {
        this.status = status;
    }
}
