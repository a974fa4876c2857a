/*
 * One short-video entry with owner, title, cover and view data, usable as a multi-item list entry
 * whose type is set through setItemType.
 */
package com.fennovik.android1.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MicroVideoList implements Serializable, MultiItemEntity {
    private int itemType;
    private String id;
    private String userId;
    private String title;
    private String coverPicture;
    /**
     * Kept as Strings, unlike the int counts of the other list types.
     */
    private String likeCount;
    private String pageViews;
    /**
     * Both dimensions default to 0 when not filled, so a ratio taken from them needs a zero check.
     */
    private int width;
    private int high;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getPageViews() {
        return pageViews;
    }

    public int getWidth() {
        return width;
    }

    public int getHigh() {
        return high;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
