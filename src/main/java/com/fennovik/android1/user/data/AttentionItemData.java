/*
 * A followed user's row: ids, nickname, avatar and level images, live status, fan/article/post
 * counts kept as text, and int streak and weekly tallies. indexOfUser finds a row by user id, and
 * only the fans count and the follow flag have setters, so those are the fields a row can change
 * in place.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class AttentionItemData implements Serializable {
    private String userId;
    private String anchorId;
    private String nickname;
    private String headImgUrl;
    private String levelImg;
    private String liveStatus;
    /**
     * These counts are strings, so they are shown as given and must be parsed before any
     * arithmetic.
     */
    private String fansCount;
    private String articleCount;
    private String postCount;
    private int continuousRed;
    /**
     * These int tallies default to 0 when never filled.
     */
    private int newCount;
    private int weekCount;
    private int weekWinCount;
    private String levelLabel;
    private String platformLabel;
    private boolean isAttention;

    /** The index of the first row of this user in items, or -1. */
    public static int indexOfUser(List<AttentionItemData> items, String userId) {
        // The list itself must not be null. Null rows are skipped, and Objects.equals lets a null
        // userId match a row whose id is also null. For example, with items [null, A("u1"),
        // B("u2")] and "u2", index 0 is skipped, 1 fails, and 2 is returned.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && Objects.equals(items.get(i).getUserId(), userId)) {
                return i;
            }
        }
        return -1;
    }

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
