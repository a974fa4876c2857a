/*
 * Each constant joins StringChartEncrypt.url_qiu to a fixed path once, when the class is loaded,
 * so a later change to url_qiu does not reach these strings. Every path sits under "-score" except
 * the red packet one, which sits under "-live".
 */
package com.fennovik.android1.baselib.constant;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;

/**
 * Paths of the shared match requests (match data and survey, following matches, teams and players,
 * player, coach and referee pages, red packets), appended to the server address.
 */
public class CommonHttpConstant {

    /**
     * The path is appended with no slash or check, so each address is exactly url_qiu followed by
     * "-score/...". Whatever url_qiu ends with decides the final address.
     */
    public static final String MATCH_DATA_URL = StringChartEncrypt.url_qiu + "-score/score/match/info";
    public static final String MATCH_SURVEY_URL = StringChartEncrypt.url_qiu + "-score/score/match/survey";
    public static final String SET_MATCH_SURVEY_VOTE_URL = StringChartEncrypt.url_qiu + "-score/score/match/survey/vote";
    /**
     * Follow requests come in add and cancel pairs for matches, teams and players. Each pair
     * shares a base path and differs only in the last segment.
     */
    public static final String FOLLOW_ADD_URL = StringChartEncrypt.url_qiu + "-score/user/match/followed/add";
    public static final String FOLLOW_CANCEL_URL = StringChartEncrypt.url_qiu + "-score/user/match/followed/cancel";
    public static final String TEAM_FOLLOW_ADD_URL = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/teamFollow";
    public static final String TEAM_FOLLOW_CANCEL_URL = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/teamUnFollow";
    public static final String PLAYER_FOLLOW_ADD_URL = StringChartEncrypt.url_qiu + "-score/data/bank/player/follow";
    public static final String PLAYER_FOLLOW_CANCEL_URL = StringChartEncrypt.url_qiu + "-score/data/bank/player/unFollow";
    public static final String MATCH_INFO_DETAILS_URL = StringChartEncrypt.url_qiu + "-score/score/match/player/detail";
    /**
     * These three paths carry an extra "/app" segment after "-score", unlike the other data/bank
     * paths. The first uses the soccer branch and the next two the basketball branch.
     */
    public static final String footballPlayerInfoUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/detail";
    public static final String matchPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/detail";
    public static final String matchPlayerAuthorDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/info";
    public static final String matchRefereeDetailUrl = StringChartEncrypt.url_qiu + "-score/score/match/referee/detail";
    public static final String getCoachInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/lineup/coach";
    /**
     * The only path under "-live". It is built on url_qiu, not on the live base URL that
     * BaseAppConfig uses for its play address.
     */
    public static final String RED_PACKET_BUY_URL = StringChartEncrypt.url_qiu + "-live/red/packet/buy";
}
