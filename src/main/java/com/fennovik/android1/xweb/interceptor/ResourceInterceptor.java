package com.fennovik.android1.xweb.interceptor;

/**
 * Decides whether a resource url may go through the cache.
 */
public interface ResourceInterceptor {

    boolean canCache(String url);
}
