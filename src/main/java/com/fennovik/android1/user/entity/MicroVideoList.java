package com.fennovik.android1.user.entity;

import java.io.Serializable;

public class MicroVideoList implements Serializable {
    private String id;
    private String userId;
    private String title;
    private String coverPicture;
    private String likeCount;
    private String pageViews;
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
}
