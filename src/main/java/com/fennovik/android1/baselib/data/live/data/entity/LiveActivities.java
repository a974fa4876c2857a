package com.fennovik.android1.baselib.data.live.data.entity;

public class LiveActivities {
    private String activityType;
    private String appEntranceImg;
    private String id;

    public String getActivityType() {
        return activityType;
    }

    public String getAppEntranceImg() {
        return appEntranceImg;
    }

    public String getId() {
        return id;
    }
}
