/*
 * Cache modes: with NORMAL, OkHttpCacheClient returns null at once, and with FORCE it loads
 * resources.
 */
package com.fennovik.android1.xweb.cache;

public enum CacheType {
    NORMAL,

    FORCE

}
