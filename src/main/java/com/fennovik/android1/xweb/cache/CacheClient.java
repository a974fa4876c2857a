package com.fennovik.android1.xweb.cache;

import android.webkit.WebResourceResponse;

import java.util.Map;

/**
 * Subclasses read settings from config. Returning null from loadResource leaves the request to the
 * WebView.
 */
public abstract class CacheClient {

    protected CacheConfig config;

    /**
     * 加载资源
     *
     * @param url     资源url
     * @param headers 请求头
     * @return 响应结果
     */
    public abstract WebResourceResponse loadResource(String url, Map<String, String> headers);
}
