/*
 * Reports whether the mine section is on by looking up its config id through the shared isEnabled
 * check.
 */
package com.fennovik.android1.config.mine;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

public class MineConfig extends BaseConfig {
    /*你的中心*/
    public static boolean isMineEnabled() {
        return isEnabled(ConfigId.mineId());
    }
}
