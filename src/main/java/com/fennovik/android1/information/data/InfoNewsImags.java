package com.fennovik.android1.information.data;

/**
 * One picture of a news item.
 */
public class InfoNewsImags {
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
