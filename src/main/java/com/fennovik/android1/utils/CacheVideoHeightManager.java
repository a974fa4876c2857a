package com.fennovik.android1.utils;

/**
 * The height of the last video player shown, so the next page can lay out before it is measured.
 */
public class CacheVideoHeightManager {

    private static int videoHeight;

    public static void setVideoHeight(int height) {
        videoHeight = height;
    }

    public static int getCachedHeight() {
        return videoHeight;
    }
}
