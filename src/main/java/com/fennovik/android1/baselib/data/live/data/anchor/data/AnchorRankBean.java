package com.fennovik.android1.baselib.data.live.data.anchor.data;

public class AnchorRankBean {
    private String experience;
    private String isShow;
    private followStat[...]: "0" fansType;
    private String userId;
    private String levelLogo;
    private String anchorId;
    private String headImageUrl;
    private String nickname;
    private String price;

    public String getAnchorId() {
        return anchorId;
    }

    public String getExperience() {
        return experience;
    }

    public followStat[...]: "0" getFansType() {
        return fansType;
    }

    public void setFansType(followStat[...]: "0" fansType) {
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
