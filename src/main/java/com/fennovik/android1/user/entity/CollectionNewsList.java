/*
 * One collected item with title, images, dates and comment count; everything but itemType arrives
 * from outside, as only itemType has a setter.
 */
package com.fennovik.android1.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CollectionNewsList implements Serializable, MultiItemEntity {
    /**
     * Returned by getItemType so the multi-item adapters of the com.chad.library adapter library
     * can pick a layout; it is 0 until setItemType is called.
     */
    private int itemType;
    private String id;
    private String title;
    private String imgUrl;
    private String coverPicture;
    private String createdDate;
    private String footprintDate;
    private int commentCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFootprintDate() {
        return footprintDate;
    }

    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
