package com.fennovik.android1.information.data;

import java.io.Serializable;

/**
 * Which material the detail screen opens, whether it starts on the video, and the opener's code.
 */
public class MaterialDetailParams implements Serializable {
    private String id;
    private boolean showVideo;
    private int fromActivityHasCode;

    public MaterialDetailParams() {
    }

    public MaterialDetailParams(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public int getFromActivityHasCode() {
        return fromActivityHasCode;
    }
}
