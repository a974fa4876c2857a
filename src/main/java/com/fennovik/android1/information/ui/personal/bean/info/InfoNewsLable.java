/*
 * Gson model that holds a lable string, a picture URL, a type and three ids (id, newsId, referId).
 * Every field is a string, and the accessors pass values through unchanged, so a key missing from
 * the JSON reads back as null.
 */
package com.fennovik.android1.information.ui.personal.bean.info;

import com.google.gson.annotations.SerializedName;

/**
 * 新闻标签
 */
public class InfoNewsLable  {

    @SerializedName("id")
    private String id;

    /**
     * The field and its JSON key are both spelled lable, and the annotation must keep that
     * spelling for the value to be read.
     */
    @SerializedName("lable")
    private String lable;

    @SerializedName("newsId")
    private String newsId;

    @SerializedName("picUrl")
    private String picUrl;

    @SerializedName("referId")
    private String referId;

    /**
     * A string rather than a number, so checks against it must compare text with equals.
     */
    @SerializedName("type")
    private String type;


    public String getId() {
        return id;
    }

    public String getLable() {
        return lable;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getReferId() {
        return referId;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
