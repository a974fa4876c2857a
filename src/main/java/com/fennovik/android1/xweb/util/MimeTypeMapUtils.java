package com.fennovik.android1.xweb.util;

import android.webkit.MimeTypeMap;

/**
 * A url's file extension (a) and mime type (b), both "" when the url names none.
 */
public class MimeTypeMapUtils {

    public static String a(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return extension == null ? "" : extension.toLowerCase();
    }

    public static String b(String url) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(a(url));
        return mimeType == null ? "" : mimeType;
    }
}
