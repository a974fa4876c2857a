/*
 * Holds one news article's fields for both an article's detail body and the related-news rows,
 * with getters for some of them; getItemType gives a multi-type list adapter the row type.
 */
package com.fennovik.android1.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A news article: the detail's body and the related-news rows (item type 0).
 */
public class ArticleBean implements MultiItemEntity {
    public String id;
    public String title;
    public String content;
    public String preview;
    public String imgUrl;
    public String playUrl;
    public String nickName;
    public String userId;
    public String createdDate;
    public String webShareUrl;
    public int mediaType;
    public int commentCount;
    public int likeCount;
    public boolean isLike;
    public boolean favorite;
    /**
     * Never set in this class, so it is 0 unless assigned from outside; CommitBean starts at 1,
     * which lets a list holding both tell the rows apart.
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPreview() {
        return preview;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getMediaType() {
        return mediaType;
    }
}
