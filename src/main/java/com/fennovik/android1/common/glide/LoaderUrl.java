/*
 * Glide URL model that can carry a retry count and a custom cache key.
 */
package com.fennovik.android1.common.glide;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

public class LoaderUrl extends GlideUrl {
    /**
     * 加载器的重试次数,默认是-1
     */
    private int retryCount = -1;
    private String cacheKey;

    public LoaderUrl(String url) {
        // GlideUrl rejects null or empty strings, so they are replaced before the super call.
        super(TextUtils.isEmpty(url) ? "papa" : url); // 空地址时使用占位地址
    }

    public LoaderUrl(String url, int retryCount, String cacheKey) {
        super(TextUtils.isEmpty(url) ? "papa" : url); // 空地址时使用占位地址
        this.retryCount = retryCount;
        this.cacheKey = cacheKey;
    }

    @Override
    public String getCacheKey() {
        // A non-empty custom key lets different URLs for one image share cached results.
        return TextUtils.isEmpty(cacheKey) ? super.getCacheKey() : cacheKey;
    }

    public int getRetryCount() {
        return retryCount;
    }


}
