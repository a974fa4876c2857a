package com.fennovik.android1.micro_video.cache;

import android.content.Context;

/**
 * Stands in for the local caching proxy that the players read videos through: the caching server
 * (a whole engine) is not rebuilt, so the players are handed the video's own url.
 */
public class ProxyVideoCacheManager {

    private static ProxyVideoCacheManager instance;

    public static synchronized ProxyVideoCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProxyVideoCacheManager();
        }
        return instance;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
