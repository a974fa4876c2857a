package com.fennovik.android1.information.ui.home.bean;

import android.graphics.Bitmap;

/**
 * The launch image kept for the next start: a picture (fileType 1) or a file on disk (2), and
 * where a tap on it leads (jumpType 2 opens jumpUrl).
 */
public class LaunchImg {
    private int fileType;
    private transient Bitmap bitmap;
    private String localPath;
    private int jumpType;
    private String jumpUrl;

    public int getFileType() {
        return fileType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
