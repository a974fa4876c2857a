/*
 * One anchor entry of a ranking list, holding image, ids, nickname, level logo, experience and
 * price as strings. The no-arg constructor leaves every field null, while the two-argument one
 * builds a placeholder entry. Only the fans type can be changed later.
 */
package com.fennovik.android1.baselib.data.live.data.anchor.data;

public class AnchorRankBean {
    private String headImageUrl;
    private String userId;
    private String fansType;
    private String price;
    private String nickname;
    private String levelLogo;
    private String experience;
    private String anchorId;
    private String isShow;

    public AnchorRankBean() {
    }

    /** A place holder of the ranks: a name and an anchor id such as "-100" (no real anchor, never live, not followed). */
    public AnchorRankBean(String nickname, String anchorId) {
        this.nickname = nickname;
        this.anchorId = anchorId;
        // Setting these to "0" instead of leaving them null lets callers compare them as strings
        // without a null check. The image, level, experience and price fields stay null.
        this.isShow = "0";
        this.fansType = "0";
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getExperience() {
        return experience;
    }

    public String getFansType() {
        return fansType;
    }

    public void setFansType(String fansType) {
        this.fansType = fansType;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrice() {
        return price;
    }

    public String getUserId() {
        return userId;
    }
}
