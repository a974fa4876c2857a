/*
 * A user in a follow list: id, nickname, avatar, counts as text, and flags for anchor, author,
 * followed and mutual. Only the followed flag has a setter.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class Follow implements Serializable {
    private String userId;
    private String nickname;
    private String headImgUrl;
    private String fansCount;
    private String postCount;
    private boolean isAnchor;
    private boolean isAuthor;
    private boolean isAttention;
    private boolean mutualConcern;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public boolean getIsAnchor() {
        return isAnchor;
    }

    public boolean getIsAuthor() {
        return isAuthor;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    /**
     * Changes only isAttention. mutualConcern keeps its old value, so the two flags can disagree
     * afterwards.
     */
    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isMutualConcern() {
        return mutualConcern;
    }
}
