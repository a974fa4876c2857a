package com.fennovik.android1.common.api;

public class DomainCacheManager {
    private static final DomainCacheManager instance = new DomainCacheManager();

    public static DomainCacheManager getInstance() {
        return instance;
    }
}
