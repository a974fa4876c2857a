/*
 * Static switch checks for tennis features, each reading one ConfigId key through the inherited
 * isEnabled. The feature set matches the baseball config: live, schedule, stats, odds, highlights
 * and the like. The per-user check alone takes a league id, and it consults UserResourceRepository
 * before its switch.
 */
package com.fennovik.android1.config.match;

import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 网球配置
 */
public class MatchTennisballConfig extends BaseConfig {

    public static boolean isTennisballLiveEnabled() {
        return isEnabled(ConfigId.tennisballLive());
    }

    public static boolean isTennisballScheduleEnabled() {
        return isEnabled(ConfigId.tennisballSchedule());
    }

    public static boolean isTennisballStatsEnabled() {
        return isEnabled(ConfigId.tennisballStats());
    }

    public static boolean isTennisballOddsEnabled() {
        return isEnabled(ConfigId.tennisballOdds());
    }

    public static boolean isTennisballHighlightEnabled() {
        return isEnabled(ConfigId.tennisballHighlight());
    }

    public static boolean isTennisballLineupEnabled() {
        return isEnabled(ConfigId.tennisballLineup());
    }

    public static boolean isTennisballRankEnabled() {
        return isEnabled(ConfigId.tennisballRank());
    }

    public static boolean isTennisballNewsEnabled() {
        return isEnabled(ConfigId.tennisballNews());
    }

    public static boolean isTennisballVideoEnabled() {
        return isEnabled(ConfigId.tennisballVideo());
    }

    public static boolean isTennisballAlertEnabled() {
        return isEnabled(ConfigId.tennisballAlert());
    }

    public static boolean isTennisballReplayEnabled() {
        return isEnabled(ConfigId.tennisballReplay());
    }

    public static boolean isTennisballEnabledForUser(String leagueId) {
        // A blocked league returns false before the tennisball-for-user switch is read; for any
        // other league that switch alone decides the result.
        if (UserResourceRepository.isLeagueBlocked(leagueId)) {
            return false;
        }
        return isEnabled(ConfigId.tennisballForUser());
    }
}
