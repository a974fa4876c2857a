package com.fennovik.android1.config;

import com.fennovik.android1.config.api.MenuConfigHelper;

/**
 * Base of the switch classes: each switch is a menu item of the remote menu config, looked up by
 * its ConfigId; an item the config does not name keeps the default.
 */
public class BaseConfig {

    public static boolean getBoolean(String id, boolean defaultValue) {
        return MenuConfigHelper.getInstance().isMenuItemVisibleOr(id, defaultValue);
    }

    public static boolean isEnabled(String id) {
        return MenuConfigHelper.getInstance().isMenuItemVisible(id);
    }

    public static boolean isSwitchOn(String id) {
        return getBoolean(id, true);
    }

    public static boolean isOpen(String id) {
        return isEnabled(id);
    }
}
