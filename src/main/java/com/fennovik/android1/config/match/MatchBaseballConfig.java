/*
 * Static switch checks for baseball features, each reading one ConfigId key through the inherited
 * isEnabled. Only isBaseballEnabledForUser takes input: it first asks UserResourceRepository
 * whether the given league is blocked and only then consults the baseball-for-user switch. No
 * state is held, so the other checks can come in any order.
 */
package com.fennovik.android1.config.match;

import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 棒球配置
 */
public class MatchBaseballConfig extends BaseConfig {

    public static boolean isBaseballLiveEnabled() {
        return isEnabled(ConfigId.baseballLive());
    }

    public static boolean isBaseballScheduleEnabled() {
        return isEnabled(ConfigId.baseballSchedule());
    }

    public static boolean isBaseballStatsEnabled() {
        return isEnabled(ConfigId.baseballStats());
    }

    public static boolean isBaseballOddsEnabled() {
        return isEnabled(ConfigId.baseballOdds());
    }

    public static boolean isBaseballHighlightEnabled() {
        return isEnabled(ConfigId.baseballHighlight());
    }

    public static boolean isBaseballLineupEnabled() {
        return isEnabled(ConfigId.baseballLineup());
    }

    public static boolean isBaseballRankEnabled() {
        return isEnabled(ConfigId.baseballRank());
    }

    public static boolean isBaseballNewsEnabled() {
        return isEnabled(ConfigId.baseballNews());
    }

    public static boolean isBaseballVideoEnabled() {
        return isEnabled(ConfigId.baseballVideo());
    }

    public static boolean isBaseballAlertEnabled() {
        return isEnabled(ConfigId.baseballAlert());
    }

    public static boolean isBaseballReplayEnabled() {
        return isEnabled(ConfigId.baseballReplay());
    }

    public static boolean isBaseballEnabledForUser(String leagueId) {
        // A blocked league wins over the switch: for a blocked league the result is false even
        // when the switch is on, and the switch is never read; for any other league the switch
        // alone decides.
        if (UserResourceRepository.isLeagueBlocked(leagueId)) {
            return false;
        }
        return isEnabled(ConfigId.baseballForUser());
    }
}
