/*
 * Login reward activity data: copy text, a prize type, an activity id, two image addresses and an
 * int status. status is the one writable field, so a local change to it persists on the instance;
 * it is 0 when absent.
 */
package com.fennovik.android1.baselib.data.live.data.itemdata;

public class LoginGift {
    private String copywriting;
    private String prizeType;
    private int status;
    private String activityId;
    private String appOpenImg;
    private String appImg;

    public String getActivityId() {
        return activityId;
    }

    public String getAppImg() {
        return appImg;
    }

    public String getAppOpenImg() {
        return appOpenImg;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
