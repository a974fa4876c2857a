/*
 * Settings for the WebView resource cache: an on/off switch, a context, size and age limits, the
 * cache type, an interceptor, extra MIME rules, and TLS and DNS options. Only enabled, context,
 * cache type, interceptor and extra config have getters, and the nested Builder is empty.
 */
package com.fennovik.android1.xweb.cache;

import android.content.Context;

import com.fennovik.android1.xweb.interceptor.ResourceInterceptor;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;

public class CacheConfig {
    /**
     * 是否开启
     */
    private boolean enabled = true;

    /**
     * 上下文
     */
    private Context context;


    /**
     * 默认缓存大小为100M
     */
    private long maxCacheSize = 100 * 1024 * 1024;


    private long cacheMaxAge = 20;


    private long cacheMaxStale = 20;

    /**
     * 缓存方式
     */
    private CacheType cacheType = CacheType.FORCE;

    /**
     * 日志
     */
    private boolean loggable = false;

    /**
     * 资源拦截策略
     */
    private ResourceInterceptor resourceInterceptor;

    /**
     * 额外配置
     */
    private CacheExtConfig extConfig;

    /**
     * SSL配置
     */
    private SSLSocketFactory sslSocketFactory = null;

    /**
     * trust
     */
    private X509TrustManager trustManager = null;

    private String name = null;

    private boolean verifyHost = false;

    /**
     * DNS解析
     */
    private Dns dns = null;


    public CacheExtConfig getExtConfig() {
        return extConfig;
    }


    public CacheType getCacheType() {
        return cacheType;
    }

    public Context getContext() {
        return context;
    }

    public ResourceInterceptor getResourceInterceptor() {
        return resourceInterceptor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
    }
}
