/*
 * Holds one comment with its author, text, time, up to three picture addresses, an optional video
 * and its cover, and its like and reply counts. Besides the public fields, likeCount, sonNum and
 * the like flag also have setters.
 */
package com.fennovik.android1.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One comment on a news item (item type 1), with up to three pictures or a video.
 */
public class CommitBean implements MultiItemEntity {
    public String id;
    public String userId;
    public String nickName;
    public String headImgUrl;
    public String content;
    public String createdTime;
    /**
     * The pictures sit in three fixed fields rather than a list, so a fourth picture has no place
     * here.
     */
    public String imgUrl1;
    public String imgUrl2;
    public String imgUrl3;
    public String videoUrl;
    public String videoCoverUrl;
    public int likeCount;
    public int sonNum;
    public boolean isLike;
    /**
     * Starts at 1, unlike ArticleBean whose itemType defaults to 0, so a list mixing both can tell
     * them apart by getItemType.
     */
    public int itemType = 1;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }
}
