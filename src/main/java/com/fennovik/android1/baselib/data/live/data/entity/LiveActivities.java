/*
 * One live-room activity: its id, an activity type string that callers can branch on, and an
 * entrance image address, all read-only.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class LiveActivities {
    private String id;
    private String activityType;
    private String appEntranceImg;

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
