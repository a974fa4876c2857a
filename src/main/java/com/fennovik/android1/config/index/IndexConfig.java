/*
 * Static switch checks for the home page; two read their own ConfigId keys through isEnabled,
 * while the micro-video check defers to IndexMicroVideoConfig so both classes report one switch.
 */
package com.fennovik.android1.config.index;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 首页配置
 */
public class IndexConfig extends BaseConfig {

    public static boolean isIndexHomeEnabled() {
        return isEnabled(ConfigId.indexHome());
    }

    public static boolean isIndexRecommendEnabled() {
        return isEnabled(ConfigId.indexRecommend());
    }

    public static boolean isIndexMicroVideoEnabled() {
        return IndexMicroVideoConfig.isMicroVideoEnabled();
    }
}
