package com.fennovik.android1.information.ui.home.bean;

/**
 * An uploaded file's address.
 */
public class FileDataBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
