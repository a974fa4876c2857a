package com.fennovik.android1.baselib.data.live.data.entity;

/** An anchor in the hot anchors row. */
public class AnchorHot {
    private String nickName;
    private String headImageUrl;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
}
