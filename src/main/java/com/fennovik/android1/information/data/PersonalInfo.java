/*
 * Holds a user's public profile (ids, nickname, avatar), role markers and activity counts, read
 * through plain getters. Being Serializable, it can be passed in an Intent or Bundle. Role markers
 * come in two kinds, numeric is* fields and the booleans anchor and author, so a check must read
 * the matching kind.
 */
package com.fennovik.android1.information.data;

import java.io.Serializable;

/**
 * A user's public profile and counts as the personal zones, the mine tab and the news lists read
 * it; the is* numbers are 1 for yes.
 */
public class PersonalInfo implements Serializable {
    /**
     * InfoNews.toInformationItemData takes the author id from this field through getId(), not from
     * userId.
     */
    public String id;
    public String userId;
    public String anchorId;
    public String nickname;
    public String headImgUrl;
    /**
     * These are numeric flags, so compare them with 1; any other value, including the default 0,
     * means no.
     */
    public int isEditor;
    public int isNewsAdmin;
    public int isProphecyAuthor;
    /**
     * These role flags are booleans, unlike the numeric is* fields above.
     */
    public boolean anchor;
    public boolean author;
    /**
     * All counts start at 0 when never set. The general counts and the news-specific ones
     * (newsCommentCount and the like) are kept apart, so a screen must read the field that matches
     * what it shows.
     */
    public int articleCount;
    public int videoCount;
    public int dynamicCount;
    public int informationCount;
    public int postCount;
    public int commentCount;
    public int favoriteCount;
    public int footprintCount;
    public int newsCommentCount;
    public int newsFavoriteCount;
    public int newsFootprintCount;
    public int fansCount;
    public int focusCount;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public int getIsEditor() {
        return isEditor;
    }

    public int getIsNewsAdmin() {
        return isNewsAdmin;
    }

    public int getIsProphecyAuthor() {
        return isProphecyAuthor;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isAuthor() {
        return author;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getInformationCount() {
        return informationCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getFootprintCount() {
        return footprintCount;
    }

    public int getNewsCommentCount() {
        return newsCommentCount;
    }

    public int getNewsFavoriteCount() {
        return newsFavoriteCount;
    }

    public int getNewsFootprintCount() {
        return newsFootprintCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }
}
