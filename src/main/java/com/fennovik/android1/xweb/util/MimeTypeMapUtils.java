package com.fennovik.android1.xweb.util;

import android.webkit.MimeTypeMap;

/**
 * A url's file extension (getFileExtension) and mime type (getMimeType), both "" when the url names none.
 */
public class MimeTypeMapUtils {

    public static String getFileExtension(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return extension == null ? "" : extension.toLowerCase();
    }

    public static String getMimeType(String url) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(url));
        return mimeType == null ? "" : mimeType;
    }
}
