/*
 * Exposes one check: whether BaseConfig.isSwitchOn reports ConfigId.materialSwitch() as on.
 */
package com.fennovik.android1.config.Material;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

public class MaterialConfig extends BaseConfig {
    /**
     * 是否开启物料
     */
    public static boolean isMaterialEnabled() {
        return isSwitchOn(ConfigId.materialSwitch());
    }
}
