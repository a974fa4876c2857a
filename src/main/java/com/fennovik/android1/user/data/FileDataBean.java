/*
 * Holds an image address, readable only through getImgUrl.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class FileDataBean implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
