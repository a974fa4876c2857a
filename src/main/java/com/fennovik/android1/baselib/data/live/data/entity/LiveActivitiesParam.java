package com.fennovik.android1.baselib.data.live.data.entity;

/** Which room the live activities are shown for. */
public class LiveActivitiesParam {
    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
