package com.fennovik.android1.baselib.utils;

import android.webkit.WebSettings;

/**
 * The web settings every page of the app uses: scripts, storage, fitted width, mixed content.
 */
public class WebUtils {

    public static void applyCommonSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
