package com.fennovik.android1.user.data;

import java.io.Serializable;

public class AttentionItemData implements Serializable {
    private String userId;
    private String anchorId;
    private String nickname;
    private String headImgUrl;
    private String levelImg;
    private String liveStatus;
    private String fansCount;
    private String articleCount;
    private String postCount;
    private int continuousRed;
    private int newCount;
    private int weekCount;
    private int weekWinCount;
    private String levelLabel;
    private String platformLabel;
    private boolean isAttention;

    public String getUserId() {
        return userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public int getContinuousRed() {
        return continuousRed;
    }

    public int getNewCount() {
        return newCount;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public int getWeekWinCount() {
        return weekWinCount;
    }

    public String getLevelLabel() {
        return levelLabel;
    }

    public String getPlatformLabel() {
        return platformLabel;
    }

    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }
}
