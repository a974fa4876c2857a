/*
 * Answers, through static calls, whether each community feature is switched on; every method
 * passes one ConfigId key to the inherited isEnabled check and returns that answer unchanged, so
 * nothing is stored here.
 */
package com.fennovik.android1.config.index;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 社区配置
 */
public class IndexCommunityConfig extends BaseConfig {

    public static boolean isCommunityListEnabled() {
        return isEnabled(ConfigId.communityList());
    }

    public static boolean isCommunityBannerEnabled() {
        return isEnabled(ConfigId.communityBanner());
    }

    public static boolean isCommunityPostEnabled() {
        return isEnabled(ConfigId.communityPost());
    }

    public static boolean isCommunityTopicEnabled() {
        return isEnabled(ConfigId.communityTopic());
    }
}
