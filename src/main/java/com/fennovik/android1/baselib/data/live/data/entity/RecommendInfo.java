package com.fennovik.android1.baselib.data.live.data.entity;

/** A recommended banner of the hot matches page: a live room (type 1) or a match. */
public class RecommendInfo {
    private int type;
    private String appImage;
    private String anchorId;
    private long matchId;
    private int matchType;

    public int getType() {
        return type;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public long getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }
}
