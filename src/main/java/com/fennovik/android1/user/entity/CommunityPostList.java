/*
 * One community post with author, text, media and counts, usable as a multi-item list entry; only
 * itemType can be set through code.
 */
package com.fennovik.android1.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CommunityPostList implements Serializable, MultiItemEntity {
    /**
     * Drives getItemType and stays 0 until setItemType is called.
     */
    private int itemType;
    private String id;
    private String content;
    private String nickname;
    private String headImgUrl;
    private String imgUrl;
    /**
     * Public and without a getter, so read directly.
     */
    public String videoUrl;
    private String createdDate;
    /**
     * Both counts default to 0 when not filled.
     */
    private int likeCount;
    private int sonNum;
    /**
     * Null, not empty, when never filled, as it has no initializer.
     */
    private List<String> postImgLists;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getSonNum() {
        return sonNum;
    }

    public List<String> getPostImgLists() {
        return postImgLists;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
