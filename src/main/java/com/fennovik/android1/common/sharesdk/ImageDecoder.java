package com.fennovik.android1.common.sharesdk;

import android.content.Context;

import java.io.File;

/**
 * Files for images that are shared.
 */
public class ImageDecoder {

    /** A file named name in the app's share folder (made if missing); an old one is replaced. */
    public static File createImageFile(Context context, String name) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }
}
