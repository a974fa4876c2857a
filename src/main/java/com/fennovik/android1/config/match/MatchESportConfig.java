/*
 * Answers whether each e-sports feature is switched on, one static method per ConfigId key, each
 * returning the inherited isEnabled result unchanged. The methods up to the mobile check are named
 * after single games. The rest cover features shared across titles, such as tournaments, betting,
 * streaming, team and player pages and the store. No method takes input, checks the user or
 * league, or falls back to a default of its own, unlike the league-aware checks of the ball-sport
 * configs. The class keeps no state, so the checks can be called in any order and as often as
 * needed.
 */
package com.fennovik.android1.config.match;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 电竞配置
 */
public class MatchESportConfig extends BaseConfig {

    /**
     * Each title has its own key, so turning one game off, for example Dota2, leaves the Lol
     * answer unchanged; no combined e-sports switch is read here.
     */
    public static boolean isESportLolEnabled() {
        return isEnabled(ConfigId.esportLol());
    }

    public static boolean isESportDota2Enabled() {
        return isEnabled(ConfigId.esportDota2());
    }

    public static boolean isESportCsEnabled() {
        return isEnabled(ConfigId.esportCs());
    }

    public static boolean isESportValorantEnabled() {
        return isEnabled(ConfigId.esportValorant());
    }

    public static boolean isESportKogEnabled() {
        return isEnabled(ConfigId.esportKog());
    }

    public static boolean isESportPubgEnabled() {
        return isEnabled(ConfigId.esportPubg());
    }

    public static boolean isESportFifaEnabled() {
        return isEnabled(ConfigId.esportFifa());
    }

    public static boolean isESportNba2kEnabled() {
        return isEnabled(ConfigId.esportNba2k());
    }

    public static boolean isESportHearthEnabled() {
        return isEnabled(ConfigId.esportHearth());
    }

    public static boolean isESportOverwatchEnabled() {
        return isEnabled(ConfigId.esportOverwatch());
    }

    public static boolean isESportRocketEnabled() {
        return isEnabled(ConfigId.esportRocket());
    }

    public static boolean isESportApexEnabled() {
        return isEnabled(ConfigId.esportApex());
    }

    public static boolean isESportSc2Enabled() {
        return isEnabled(ConfigId.esportSc2());
    }

    public static boolean isESportWowEnabled() {
        return isEnabled(ConfigId.esportWow());
    }

    public static boolean isESportMobileEnabled() {
        return isEnabled(ConfigId.esportMobile());
    }

    public static boolean isESportTournamentEnabled() {
        return isEnabled(ConfigId.esportTournament());
    }

    public static boolean isESportLadderEnabled() {
        return isEnabled(ConfigId.esportLadder());
    }

    /**
     * Season rank has its own key, apart from both the season check and the rank check further
     * down, so enabling those two does not by itself enable this one.
     */
    public static boolean isESportSeasonRankEnabled() {
        return isEnabled(ConfigId.esportSeasonRank());
    }

    public static boolean isESportCoachEnabled() {
        return isEnabled(ConfigId.esportCoach());
    }

    public static boolean isESportClanEnabled() {
        return isEnabled(ConfigId.esportClan());
    }

    public static boolean isESportArenaEnabled() {
        return isEnabled(ConfigId.esportArena());
    }

    /**
     * Betting is switched on its own key; this class does not consult the odds display check in
     * MatchConfig, so the two can disagree.
     */
    public static boolean isESportBetEnabled() {
        return isEnabled(ConfigId.esportBet());
    }

    public static boolean isESportStreamEnabled() {
        return isEnabled(ConfigId.esportStream());
    }

    public static boolean isESportCastEnabled() {
        return isEnabled(ConfigId.esportCast());
    }

    public static boolean isESportDraftEnabled() {
        return isEnabled(ConfigId.esportDraft());
    }

    public static boolean isESportTicketEnabled() {
        return isEnabled(ConfigId.esportTicket());
    }

    public static boolean isESportChatEnabled() {
        return isEnabled(ConfigId.esportChat());
    }

    public static boolean isESportVoteEnabled() {
        return isEnabled(ConfigId.esportVote());
    }

    public static boolean isESportRankEnabled() {
        return isEnabled(ConfigId.esportRank());
    }

    public static boolean isESportSeasonEnabled() {
        return isEnabled(ConfigId.esportSeason());
    }

    /**
     * Team, player, map, hero and skin pages are each checked on a separate key, so any one of
     * them can be hidden without the others.
     */
    public static boolean isESportTeamEnabled() {
        return isEnabled(ConfigId.esportTeam());
    }

    public static boolean isESportPlayerEnabled() {
        return isEnabled(ConfigId.esportPlayer());
    }

    public static boolean isESportMapEnabled() {
        return isEnabled(ConfigId.esportMap());
    }

    public static boolean isESportHeroEnabled() {
        return isEnabled(ConfigId.esportHero());
    }

    public static boolean isESportSkinEnabled() {
        return isEnabled(ConfigId.esportSkin());
    }

    public static boolean isESportEventEnabled() {
        return isEnabled(ConfigId.esportEvent());
    }

    public static boolean isESportPromoEnabled() {
        return isEnabled(ConfigId.esportPromo());
    }

    public static boolean isESportGuideEnabled() {
        return isEnabled(ConfigId.esportGuide());
    }

    public static boolean isESportNewsEnabled() {
        return isEnabled(ConfigId.esportNews());
    }

    public static boolean isESportVideoEnabled() {
        return isEnabled(ConfigId.esportVideo());
    }

    public static boolean isESportDataEnabled() {
        return isEnabled(ConfigId.esportData());
    }

    public static boolean isESportScoreEnabled() {
        return isEnabled(ConfigId.esportScore());
    }

    public static boolean isESportProfileEnabled() {
        return isEnabled(ConfigId.esportProfile());
    }

    public static boolean isESportStoreEnabled() {
        return isEnabled(ConfigId.esportStore());
    }
}
