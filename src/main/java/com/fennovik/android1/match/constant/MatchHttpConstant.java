/*
 * Holds the relative paths of the e-sports score service and joins them to the shared base URL.
 * Every path starts with "-esport-score/app/v1/" and then either a game segment (csgo, dota2, lol,
 * kog, other) or a game-neutral resource such as match, team, player or tournament. buildUrl adds
 * no separator of its own, so the value from BaseHttpApi.getBaseUrl must end exactly where the
 * hyphen-led path continues.
 */
package com.fennovik.android1.match.constant;

import com.fennovik.android1.common.api.BaseHttpApi;

/**
 * The e-sports data paths (schedules, teams, players, rankings, per-game match details).
 */
public class MatchHttpConstant {

    /**
     * CS paths; CSGO_LEAGUE and the CS_ names all use the same csgo segment.
     */
    public static final String CSGO_LEAGUE = "-esport-score/app/v1/csgo/league";
    public static final String CS_HISTORY_BATTLE = "-esport-score/app/v1/csgo/history/battle";
    public static final String CS_LOGS = "-esport-score/app/v1/csgo/logs";
    public static final String CS_MAPS = "-esport-score/app/v1/csgo/maps";
    public static final String CS_OUTS_MATCH = "-esport-score/app/v1/csgo/outs/match";
    public static final String CS_OUTS_PLAYERS = "-esport-score/app/v1/csgo/outs/players";
    public static final String CS_PLAYER_INFO = "-esport-score/app/v1/csgo/player/info";
    public static final String CS_PLAYER_RES = "-esport-score/app/v1/csgo/player/res";
    public static final String CS_RECENT_BATTLE = "-esport-score/app/v1/csgo/recent/battle";
    public static final String CS_TEAM_DATA = "-esport-score/app/v1/csgo/team/data";
    public static final String CS_TEAM_RANKING = "-esport-score/app/v1/csgo/team/ranking";
    /**
     * Dota paths; DOTA2_LEAGUE and the DOTA_ names all use the dota2 segment.
     */
    public static final String DOTA2_LEAGUE = "-esport-score/app/v1/dota2/league";
    public static final String DOTA_HISTORY_BATTLE = "-esport-score/app/v1/dota2/history/battle";
    public static final String DOTA_RECENT_MATCH = "-esport-score/app/v1/dota2/recent/match";
    public static final String DOTA_BAN_PICK = "-esport-score/app/v1/dota2/ban/pick";
    public static final String DOTA_BATTLE = "-esport-score/app/v1/dota2/battle";
    public static final String DOTA_ECONOMIC_XP = "-esport-score/app/v1/dota2/economic/xp";
    public static final String DOTA_OUTS = "-esport-score/app/v1/dota2/outs";
    public static final String DOTA_OUTS_STATISTIC = "-esport-score/app/v1/dota2/outs/statistic";
    public static final String DOTA_PLAYERS = "-esport-score/app/v1/dota2/players";
    public static final String DOTA_TEAM_RANKING = "-esport-score/app/v1/dota2/team/ranking";
    /**
     * Hero rankings have dota2, lol and other segments but no csgo one.
     */
    public static final String HERO_RANKING_DOTA = "-esport-score/app/v1/dota2/hero/ranking";
    public static final String HERO_RANKING_LOL = "-esport-score/app/v1/lol/hero/ranking";
    public static final String HERO_RANKING_OTHER = "-esport-score/app/v1/other/hero/ranking";
    /**
     * Honor and score rankings each come as a pair: a types path and a world ranking path under
     * the same prefix.
     */
    public static final String HONOR_RANKING_TYPES = "-esport-score/app/v1/honor/ranking/types";
    public static final String HONOR_WORLD_RANKING = "-esport-score/app/v1/honor/world/ranking";
    /**
     * Paths for the kog segment.
     */
    public static final String KOG_HISTORY = "-esport-score/app/v1/kog/history";
    public static final String KOG_LEAGUE = "-esport-score/app/v1/kog/league";
    public static final String KOG_TEAM_DATA = "-esport-score/app/v1/kog/team/data";
    /**
     * League and tournament match lists sit outside the game segments.
     */
    public static final String LEAGUE_MATCH_LIST = "-esport-score/app/v1/league/match/list";
    public static final String LOL_LEAGUE = "-esport-score/app/v1/lol/league";
    public static final String LOL_PLAYER_LIST = "-esport-score/app/v1/lol/player/list";
    public static final String LOL_TEAM_RANKING = "-esport-score/app/v1/lol/team/ranking";
    public static final String MAP_RANKING = "-esport-score/app/v1/map/ranking";
    /**
     * Game-neutral match paths; MATCH_ODS_LIST's path ends in match/odds, not in a list segment.
     */
    public static final String MATCH_DATA = "-esport-score/app/v1/match/data";
    public static final String MATCH_FILTER = "-esport-score/app/v1/match/filter";
    public static final String MATCH_LIST = "-esport-score/app/v1/match/list";
    /**
     * Extends MATCH_LIST's path with all/status.
     */
    public static final String MATCH_LIST_ALL_STATUS = "-esport-score/app/v1/match/list/all/status";
    public static final String MATCH_ODS_LIST = "-esport-score/app/v1/match/odds";
    public static final String MATCH_ODS_LOG = "-esport-score/app/v1/match/odds/log";
    public static final String PLAYER_INFO = "-esport-score/app/v1/player/info";
    /**
     * Player rankings have csgo, dota2, lol and other segments but no kog one.
     */
    public static final String PLAYER_RANKING_CS = "-esport-score/app/v1/csgo/player/ranking";
    public static final String PLAYER_RANKING_DOTA = "-esport-score/app/v1/dota2/player/ranking";
    public static final String PLAYER_RANKING_LOL = "-esport-score/app/v1/lol/player/ranking";
    public static final String PLAYER_RANKING_OTHER = "-esport-score/app/v1/other/player/ranking";
    public static final String SCORE_RANKING_TYPES = "-esport-score/app/v1/score/ranking/types";
    public static final String SCORE_WORLD_RANKING = "-esport-score/app/v1/score/world/ranking";
    /**
     * Game-neutral team paths.
     */
    public static final String TEAM_DATA = "-esport-score/app/v1/team/data";
    public static final String TEAM_HONOR_STATISTICS = "-esport-score/app/v1/team/honor/statistics";
    public static final String TEAM_INFO_PAGE = "-esport-score/app/v1/team/info/page";
    /**
     * The same as TEAM_INFO_PAGE with an added typed segment.
     */
    public static final String TEAM_INFO_TYPED_PAGE = "-esport-score/app/v1/team/info/typed/page";
    public static final String TEAM_MEMBERS = "-esport-score/app/v1/team/members";
    public static final String TEAM_RANKING = "-esport-score/app/v1/team/ranking";
    public static final String TEAM_RESULT_LIST = "-esport-score/app/v1/team/result/list";
    public static final String TEAM_SCHEDULE_LIST = "-esport-score/app/v1/team/schedule/list";
    public static final String TEAM_TOURNAMENTS = "-esport-score/app/v1/team/tournaments";
    public static final String TOURNAMENT_INTEGRAL = "-esport-score/app/v1/tournament/integral";
    public static final String TOURNAMENT_MATCH_LIST = "-esport-score/app/v1/tournament/match/list";

    /** The full URL of an e-sports path. */
    public static String buildUrl(String path) {
        // Plain string concatenation: a null base URL gives a string starting with "null".
        return BaseHttpApi.getBaseUrl() + path;
    }

    /** The full URL of a list path; the same server as buildUrl. */
    public static String getUrl(String path) {
        // Delegates to buildUrl, so both return the same string for the same path.
        return buildUrl(path);
    }
}
