package com.fennovik.android1.baselib.data.live.data.itemdata;

public class LoginGift {
    private int status;
    private String activityId;
    private String appImg;
    private String prizeType;
    private String appOpenImg;
    private String copywriting;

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
