/*
 * Describes one user entry of an anchor's contribution list: avatar, nickname, level and image
 * URLs, fan count and contribution amount, plus a numeric rank type and follow status. Only the
 * user id can be changed once the object is built.
 */
package com.fennovik.android1.baselib.data.live.data;

public class AnchorContribution {
    private String wealthImg;
    private String userId;
    private String nobleImg;
    private String nickname;
    private String level;
    private int rankType;
    private String fansCount;
    private String headImgUrl;
    private String anchorContribution;
    /**
     * An int with no named constants here, so its meaning rests on whatever value fills it. It
     * defaults to 0.
     */
    private int focusStatus;

    public String getAnchorContribution() {
        return anchorContribution;
    }

    public String getFansCount() {
        return fansCount;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNobleImg() {
        return nobleImg;
    }

    public int getRankType() {
        return rankType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWealthImg() {
        return wealthImg;
    }
}
