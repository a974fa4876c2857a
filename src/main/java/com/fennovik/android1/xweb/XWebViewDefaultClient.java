/*
 * WebView client that first offers each resource load to XWebViewCacheSDK and falls back to
 * default loading when that returns nothing. It covers both the URL-string overload and the
 * WebResourceRequest overload in the same way.
 */
package com.fennovik.android1.xweb;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennovik.android1.xweb.util.XWebLog;

public class XWebViewDefaultClient extends WebViewClient {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        XWebLog.log("----shouldInterceptRequest---111-");
        // An empty or null URL skips the cache lookup and goes straight to the default path.
        if (!TextUtils.isEmpty(url)) {
            //拦截页面内的资源
            WebResourceResponse webResourceResponse = XWebViewCacheSDK.interceptUrl(url);
            // A non-null response is given to the page in place of a network load, and null lets
            // the WebView fetch the resource itself.
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        XWebLog.log("----shouldInterceptRequest---222-");
        if (request != null) {
            WebResourceResponse webResourceResponse = XWebViewCacheSDK.interceptRequest(request);
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        }
        // The default WebViewClient returns null here, so the WebView loads the request on its
        // own.
        return super.shouldInterceptRequest(view, request);
    }
}
