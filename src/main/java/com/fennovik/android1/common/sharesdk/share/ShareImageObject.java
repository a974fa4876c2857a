/*
 * Holds the single Bitmap that a picture or link share carries; it is fixed at construction and
 * read back through getBitmap.
 */
package com.fennovik.android1.common.sharesdk.share;

import android.graphics.Bitmap;

/**
 * The picture of a share.
 */
public class ShareImageObject {

    private final Bitmap bitmap;

    public ShareImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
