/*
 * Reports whether the welcome section is on by looking up its config id through the shared
 * isEnabled check.
 */
package com.fennovik.android1.config.welcome;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

public class WelcomeConfig extends BaseConfig {
    public static boolean isWelcomeEnabled() {
        return isEnabled(ConfigId.welcomeId());
    }
}
