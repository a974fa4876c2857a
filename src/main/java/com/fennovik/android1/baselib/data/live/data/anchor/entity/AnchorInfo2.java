/*
 * A read-only anchor summary: ids, nickname, head image, room status, hot value and a system
 * description, all held as strings.
 */
package com.fennovik.android1.baselib.data.live.data.anchor.entity;

/** An anchor in the reservation, selection and match-info lists. */
public class AnchorInfo2 {
    private String anchorId;
    private String userId;
    private String nickname;
    private String headImageUrl;
    /**
     * Room status is a string, so status checks compare text rather than numbers. It is null when
     * nothing filled it.
     */
    private String roomStatus;
    private String anchorHot;
    private String systemDesc;

    public String getAnchorId() {
        return anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getSystemDesc() {
        return systemDesc;
    }
}
