package com.fennovik.android1.baselib.data.live.data.entity;

/** One viewer in a live room's audience list. */
public class Audience {
    private String userId;
    private String nickName;
    private String headUrl;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
