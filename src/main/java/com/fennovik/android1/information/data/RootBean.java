/*
 * Gson-mapped list row that reports its view type to the adapter library through getItemType, so
 * one adapter can choose a layout for each row. Every constructor sets the type and args plus at
 * most one of the other two fields, and the rest keep their defaults.
 */
package com.fennovik.android1.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class RootBean implements MultiItemEntity {
    @SerializedName("args")
    private int args;

    /**
     * Defaults to true, so rows built with the first or third constructor show selection unless
     * setSelectionShow(false) is called.
     */
    @SerializedName("isSelectionShow")
    private boolean isSelectionShow = true;

    /**
     * Stays zero unless it is given through the first constructor or setCommentSize.
     */
    @SerializedName("commentSize")
    private int commentSize = 0;

    @SerializedName("itemType")
    private int itemType;

    @SerializedName("title")
    private String title;

    public int getArgs() {
        return args;
    }

    public int getCommentSize() {
        return commentSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelectionShow() {
        return isSelectionShow;
    }

    public void setArgs(int args) {
        this.args = args;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }



    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSelectionShow(boolean selectionShow) {
        isSelectionShow = selectionShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RootBean(int itemType, int args, int commentSize) {
        this.itemType = itemType;
        this.args = args;
        this.commentSize = commentSize;
    }

    public RootBean(int itemType, int args, boolean isSelectionShow) {
        this.itemType = itemType;
        this.args = args;
        this.isSelectionShow = isSelectionShow;
    }

    /**
     * Title starts as null and is only set through setTitle or by Gson.
     */
    public RootBean(int itemType, int args) {
        this.itemType = itemType;
        this.args = args;
    }
}
