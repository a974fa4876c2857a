/*
 * Static checks for basketball features in two styles. Most methods read one ConfigId key through
 * the inherited isEnabled. The lottery-tab and league-filter checks instead read named string keys
 * through getBoolean, with true as the fallback. The per-user check combines a league block from
 * UserResourceRepository with the basketball-for-user switch, and the block is checked first. No
 * state is held, so calls may come in any order.
 */
package com.fennovik.android1.config.match;

import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 篮球配置
 */
public class MatchBasketballConfig extends BaseConfig {

    public static boolean isBasketballLiveEnabled() {
        return isEnabled(ConfigId.basketballLive());
    }

    public static boolean isBasketballScheduleEnabled() {
        return isEnabled(ConfigId.basketballSchedule());
    }

    public static boolean isBasketballStatsEnabled() {
        return isEnabled(ConfigId.basketballStats());
    }

    public static boolean isBasketballOddsEnabled() {
        return isEnabled(ConfigId.basketballOdds());
    }

    public static boolean isBasketballHighlightEnabled() {
        return isEnabled(ConfigId.basketballHighlight());
    }

    public static boolean isBasketballLineupEnabled() {
        return isEnabled(ConfigId.basketballLineup());
    }

    public static boolean isBasketballRankEnabled() {
        return isEnabled(ConfigId.basketballRank());
    }

    public static boolean isBasketballNewsEnabled() {
        return isEnabled(ConfigId.basketballNews());
    }

    public static boolean isBasketballVideoEnabled() {
        return isEnabled(ConfigId.basketballVideo());
    }

    public static boolean isBasketballAlertEnabled() {
        return isEnabled(ConfigId.basketballAlert());
    }

    public static boolean isBasketballReplayEnabled() {
        return isEnabled(ConfigId.basketballReplay());
    }

    public static boolean isBasketballPlayoffEnabled() {
        return isEnabled(ConfigId.basketballPlayoff());
    }

    public static boolean isBasketballDraftEnabled() {
        return isEnabled(ConfigId.basketballDraft());
    }

    public static boolean isBasketballTicketEnabled() {
        return isEnabled(ConfigId.basketballTicket());
    }

    public static boolean isBasketballBetEnabled() {
        return isEnabled(ConfigId.basketballBet());
    }

    public static boolean isBasketballChatEnabled() {
        return isEnabled(ConfigId.basketballChat());
    }

    public static boolean isBasketballEnabledForUser(String leagueId) {
        // Short-circuits on a blocked league: a blocked league gives false even with the switch
        // on, and the switch is not read at all.
        if (UserResourceRepository.isLeagueBlocked(leagueId)) {
            return false;
        }
        return isEnabled(ConfigId.basketballForUser());
    }

    // Switches the score lists read (filter tabs, lottery tabs, hidden contents): on unless the
    // menu config turns them off; the "hidden" ones are off unless it turns them on.
    public static boolean isJingCaiEnabled() {
        return getBoolean("basketballJingCai", true);
    }

    /**
     * The key is a literal string carrying the basketball prefix, apart from the football league
     * filter key, so each sport's filter is switched on its own and renaming the key means editing
     * this line.
     */
    public static boolean isLeagueFilterEnabled() {
        return getBoolean("basketballLeagueFilter", true);
    }
}
