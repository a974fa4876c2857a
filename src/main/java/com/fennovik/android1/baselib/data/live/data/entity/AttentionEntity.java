/*
 * One followed entry: ids, nickname, head image, level image, fan count, live state and a follow
 * flag. Only the fan count and the follow flag have setters, so a follow toggle can update both in
 * place.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class AttentionEntity {
    private String headImageUrl;
    private String userId;
    private String nickName;
    private boolean follow;
    private String fansCount;
    private String anchorId;
    private String levelImg;
    /**
     * Held as a string, unlike follow, so live state is compared as text.
     */
    private String isLive;

    public String getAnchorId() {
        return anchorId;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }
}
