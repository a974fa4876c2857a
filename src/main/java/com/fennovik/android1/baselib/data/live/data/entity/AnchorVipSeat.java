package com.fennovik.android1.baselib.data.live.data.entity;

/** A VIP seat holder in an anchor's room. */
public class AnchorVipSeat {
    private String nickname;
    private String headImgUrl;
    private String badgeUrl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }
}
