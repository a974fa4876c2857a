/*
 * Static entry point through which WebView clients ask a shared request interceptor for a
 * response. Both methods return null when no interceptor is set, and the caller then loads the
 * resource normally.
 */
package com.fennovik.android1.xweb;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.fennovik.android1.xweb.interceptor.WebViewRequestInterceptor;

public class XWebViewCacheSDK {
    private  static WebViewRequestInterceptor interceptor = null;


    /**
     * The WebResourceRequest overload needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static WebResourceResponse interceptRequest(WebResourceRequest request) {
        return interceptor != null ? interceptor.interceptRequest(request) : null;
    }

    public static WebResourceResponse interceptUrl(String url) {
        return interceptor != null ? interceptor.interceptUrl(url) : null;
    }
}
