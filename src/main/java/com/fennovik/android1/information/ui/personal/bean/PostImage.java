/*
 * Gson model that pairs an image URL with the newsId it belongs to; the accessors read and write
 * the fields with no defaults.
 */
package com.fennovik.android1.information.ui.personal.bean;

import com.google.gson.annotations.SerializedName;

public class PostImage {

    /**
     * Both fields are package-private, so code in this package can also reach them without the
     * accessors.
     */
    @SerializedName("imgUrl")
    String imgUrl;

    @SerializedName("newsId")
    String newsId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
