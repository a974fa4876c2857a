/*
 * Static feature checks, each reading one ConfigId through inherited BaseConfig helpers and
 * returning the result unchanged. Nothing is cached or combined here, so every call asks
 * BaseConfig again and callers see the current stored value.
 */
package com.fennovik.android1.config.anchor;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

public class AnchorConfig extends BaseConfig {

    /*主播*/
    public static boolean isAnchorEnabled() {
        // Unlike every other check in this class, this one uses isEnabled rather than isSwitchOn.
        return isEnabled(ConfigId.anchorTab());
    }

    public static boolean isAnchorFlagC() {
        return BaseConfig.isSwitchOn(ConfigId.anchorFlagC());
    }

    public static boolean isAnchorFlagD() {
        return BaseConfig.isSwitchOn(ConfigId.anchorFlagD());
    }

    public static boolean isAnchorFlagE() {
        return BaseConfig.isSwitchOn(ConfigId.anchorFlagE());
    }

    public static boolean isAnchorFlagF() {
        return BaseConfig.isSwitchOn(ConfigId.anchorFlagF());
    }

    public static boolean isAnchorFlagG() {
        return BaseConfig.isSwitchOn(ConfigId.anchorFlagG());
    }

    public static boolean isAnchorFlagH() {
        return BaseConfig.isSwitchOn(ConfigId.anchorFlagH());
    }

    public static boolean isAnchorFlagI() {
        return BaseConfig.isSwitchOn(ConfigId.anchorFlagI());
    }

    public static boolean isAnchorFlagJ() {
        return BaseConfig.isSwitchOn(ConfigId.anchorFlagJ());
    }

    public static boolean isRegisterMoneyEnabled() {
        return BaseConfig.isSwitchOn(ConfigId.registerMoney());
    }
}
