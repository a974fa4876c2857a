/*
 * Static switch checks for the match section as a whole, such as its tab, schedule, live view,
 * follow and notify features. Seven methods read ConfigId keys through isEnabled, while the odds
 * display check reads a named string key through getBoolean.
 */
package com.fennovik.android1.config.match;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 比赛配置
 */
public class MatchConfig extends BaseConfig {

    public static boolean isMatchTabEnabled() {
        return isEnabled(ConfigId.matchTab());
    }

    public static boolean isMatchScheduleEnabled() {
        return isEnabled(ConfigId.matchSchedule());
    }

    public static boolean isMatchLiveEnabled() {
        return isEnabled(ConfigId.matchLive());
    }

    public static boolean isMatchFollowEnabled() {
        return isEnabled(ConfigId.matchFollow());
    }

    public static boolean isMatchNotifyEnabled() {
        return isEnabled(ConfigId.matchNotify());
    }

    public static boolean isMatchHotEnabled() {
        return isEnabled(ConfigId.matchHot());
    }

    public static boolean isMatchRecommendEnabled() {
        return isEnabled(ConfigId.matchRecommend());
    }

    /** Whether the score rows show odds: on unless the menu config turns it off. */
    public static boolean isShowOdds() {
        // The key is a literal string here, not a ConfigId accessor, so renaming it means editing
        // this line.
        return getBoolean("matchShowOdds", true);
    }
}
