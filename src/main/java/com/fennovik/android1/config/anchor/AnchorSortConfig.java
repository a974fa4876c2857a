/*
 * Four static checks, each passing one ConfigId to the inherited BaseConfig.isSwitchOn and
 * returning its result unchanged; nothing is cached or combined here.
 */
package com.fennovik.android1.config.anchor;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

public class AnchorSortConfig extends BaseConfig {

    public static boolean isSortFlagC() {
        return BaseConfig.isSwitchOn(ConfigId.sortFlagC());
    }

    public static boolean isSortFlagD() {
        return BaseConfig.isSwitchOn(ConfigId.sortFlagD());
    }

    public static boolean isSortFlagE() {
        return BaseConfig.isSwitchOn(ConfigId.sortFlagE());
    }

    public static boolean isSortFlagF() {
        return BaseConfig.isSwitchOn(ConfigId.sortFlagF());
    }
}
