/*
 * Static checks for football features in two styles. Most read one ConfigId key through the
 * inherited isEnabled. The lottery-tab, filter and hidden-content checks read named string keys
 * through getBoolean, with true as the fallback for the tabs and filters and false for the
 * hidden-content flags. The per-user check is the only one taking input, and it puts a league
 * block from UserResourceRepository ahead of its switch.
 */
package com.fennovik.android1.config.match;

import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 足球配置
 */
public class MatchFootballConfig extends BaseConfig {

    public static boolean isFootballEnabledForUser(String leagueId) {
        // Returns false at once for a blocked league without reading the switch; an unblocked
        // league gets whatever the footballForUser switch reports.
        if (UserResourceRepository.isLeagueBlocked(leagueId)) {
            return false;
        }
        return isEnabled(ConfigId.footballForUser());
    }

    public static boolean isFootballSpecialEnabled() {
        return isEnabled(ConfigId.footballSpecial());
    }

    public static boolean isFootballLiveEnabled() {
        return isEnabled(ConfigId.footballLive());
    }

    public static boolean isFootballScheduleEnabled() {
        return isEnabled(ConfigId.footballSchedule());
    }

    public static boolean isFootballStatsEnabled() {
        return isEnabled(ConfigId.footballStats());
    }

    public static boolean isFootballOddsEnabled() {
        return isEnabled(ConfigId.footballOdds());
    }

    public static boolean isFootballHighlightEnabled() {
        return isEnabled(ConfigId.footballHighlight());
    }

    public static boolean isFootballLineupEnabled() {
        return isEnabled(ConfigId.footballLineup());
    }

    public static boolean isFootballRankEnabled() {
        return isEnabled(ConfigId.footballRank());
    }

    public static boolean isFootballNewsEnabled() {
        return isEnabled(ConfigId.footballNews());
    }

    public static boolean isFootballVideoEnabled() {
        return isEnabled(ConfigId.footballVideo());
    }

    public static boolean isFootballAlertEnabled() {
        return isEnabled(ConfigId.footballAlert());
    }

    public static boolean isFootballReplayEnabled() {
        return isEnabled(ConfigId.footballReplay());
    }

    public static boolean isFootballPlayoffEnabled() {
        return isEnabled(ConfigId.footballPlayoff());
    }

    public static boolean isFootballDraftEnabled() {
        return isEnabled(ConfigId.footballDraft());
    }

    public static boolean isFootballTicketEnabled() {
        return isEnabled(ConfigId.footballTicket());
    }

    public static boolean isFootballBetEnabled() {
        return isEnabled(ConfigId.footballBet());
    }

    public static boolean isFootballChatEnabled() {
        return isEnabled(ConfigId.footballChat());
    }

    public static boolean isFootballVoteEnabled() {
        return isEnabled(ConfigId.footballVote());
    }

    public static boolean isFootballTeamEnabled() {
        return isEnabled(ConfigId.footballTeam());
    }

    public static boolean isFootballPlayerEnabled() {
        return isEnabled(ConfigId.footballPlayer());
    }

    public static boolean isFootballSeasonEnabled() {
        return isEnabled(ConfigId.footballSeason());
    }

    public static boolean isFootballMapEnabled() {
        return isEnabled(ConfigId.footballMap());
    }

    public static boolean isFootballHeroEnabled() {
        return isEnabled(ConfigId.footballHero());
    }

    public static boolean isFootballSkinEnabled() {
        return isEnabled(ConfigId.footballSkin());
    }

    public static boolean isFootballEventEnabled() {
        return isEnabled(ConfigId.footballEvent());
    }

    // Switches the score lists read (filter tabs, lottery tabs, hidden contents): on unless the
    // menu config turns them off; the "hidden" ones are off unless it turns them on.
    public static boolean isJingCaiEnabled() {
        return getBoolean("footballJingCai", true);
    }

    /**
     * Reads its own football key, separate from the JingCai key above and from the basketball one,
     * so each lottery tab and each sport is switched apart.
     */
    public static boolean isBeiDanEnabled() {
        return getBoolean("footballBeiDan", true);
    }

    public static boolean isLeagueFilterEnabled() {
        return getBoolean("footballLeagueFilter", true);
    }

    /**
     * The odds filter and the league filter read different keys, so one filter can be off while
     * the other stays on.
     */
    public static boolean isOddsFilterEnabled() {
        return getBoolean("footballOddsFilter", true);
    }

    /**
     * The name asks whether content is hidden, so true means hide; callers that need a show flag
     * must invert it, unlike the enabled checks above.
     */
    public static boolean isIndexContentHidden() {
        return getBoolean("footballIndexContentHidden", false);
    }

    /**
     * Same polarity as the index flag but with its own key, so push content and index content can
     * be hidden separately.
     */
    public static boolean isPushContentHidden() {
        return getBoolean("footballPushContentHidden", false);
    }
}
