/*
 * Holds the single micro-video switch check, which IndexConfig also delegates to for its home-page
 * answer.
 */
package com.fennovik.android1.config.index;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 微视频配置
 */
public class IndexMicroVideoConfig extends BaseConfig {

    public static boolean isMicroVideoEnabled() {
        return isEnabled(ConfigId.microVideo());
    }
}
