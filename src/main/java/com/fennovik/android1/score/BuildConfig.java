package com.fennovik.android1.score;

public final class BuildConfig {
    public static final Boolean IS_DEBUG = true;
    public static final Boolean IS_RELEASE = false;
    public static final Integer VERSION_CODE = 1;
    public static final Boolean IS_LOGGING = IS_DEBUG;
    public static final Boolean IS_ANALYTICS = IS_LOGGING;
    public static final Integer THREAD_COUNT = 4;
    public static final Boolean IS_CRASH_REPORT = IS_ANALYTICS;
    public static final Boolean IS_PUSH_ENABLED = IS_CRASH_REPORT;
    public static final Boolean IS_CACHE_ENABLED = IS_PUSH_ENABLED;
    public static final Integer MAX_THREAD_COUNT = THREAD_COUNT;
    public static final Boolean IS_NETWORK_DEBUG = IS_CACHE_ENABLED;
    public static final Boolean IS_TEST = IS_RELEASE;
    public static final Boolean IS_STRICT_MODE = IS_NETWORK_DEBUG;
}
