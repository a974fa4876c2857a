package com.fennovik.android1.common.glide;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fennovik.android1.common.api.BaseHttpApi;

/** Turns an image path that the server gives relative to its own address into a loadable URL. */
public final class UrlHelper {
    private UrlHelper() {
    }

    /** True for a non-empty path with no scheme, e.g. "upload/a.png" or "/upload/a.png". */
    public static boolean needsConversion(@Nullable String url) {
        return !TextUtils.isEmpty(url) && !url.contains("://") && !url.startsWith("data:");
    }

    /** The path resolved against the server address; null for an empty path. */
    @Nullable
    public static LoaderUrl toLoaderUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String base = BaseHttpApi.getBaseUrl();
        String path = url.startsWith("/") ? url.substring(1) : url;
        return new LoaderUrl(base.endsWith("/") ? base + path : base + "/" + path);
    }
}
