/*
 * Holds one static check, reading the other-match switch through the inherited isEnabled.
 */
package com.fennovik.android1.config.match;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 其他赛事配置
 */
public class MatchOtherConfig extends BaseConfig {

    public static boolean isOtherMatchEnabled() {
        return isEnabled(ConfigId.otherMatch());
    }
}
