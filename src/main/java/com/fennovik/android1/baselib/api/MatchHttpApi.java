package com.fennovik.android1.baselib.api;

import com.google.gson.Gson;
import com.fennovik.android1.baselib.api.data.MatchLineup;
import com.fennovik.android1.baselib.data.match.SearchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.MatchListItemEntity;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.BasketballStatic;
import com.fennovik.android1.score.data.IndexHistoryData;
import com.fennovik.android1.score.data.IndexHistoryItem;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.utils.YPanTransformation;
import java.util.List;
import java.util.Map;

public class MatchHttpApi extends BaseHttpApi {

    /**
     * The match-id/book-id segments are literal path text, not format placeholders, so
     * String.format leaves them as they are. ods is wrapped in slashes here.
     */
    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods + "/match-id/book-id";
    //    使用该地址请替换matchId换成自己的赛事ID
    static final String scoreBaseUrl = StringChartEncrypt.url_qiu + "-score";
    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    private static final String teamIntegralRankUrl = StringChartEncrypt.url_qiu + "-score/v4/team/teamIntegralRank";
    /**
     * Not final, so any class can reassign it at runtime, and every later reader sees the new
     * value. The same holds for halfFullAnalyzeUrl, basketballHalfFullStatUrl and the two
     * openAiMatch URLs.
     */
    public static String continuousStaticsGroupUrl = StringChartEncrypt.url_qiu + "-score/app/teams/continuous/statics/group";
    /**
     * scoreBaseUrl is read by the fields from here on. Java runs static initializers in textual
     * order and rejects forward references, so it has to stay declared above them.
     */
    public static final String matchUrl = scoreBaseUrl + "/v5/match/match";
    private static final String seasonsUrl = scoreBaseUrl + "/v4/league/seasons";
    private static final String leagueAndCountryQueryUrl = scoreBaseUrl + "/v4/league/queryLeagueAndCountry";
    private static final String leagueAndCountryUrl = scoreBaseUrl + "/v4/league/getLeagueAndCountry";
    private static final String leagueByCountryUrl = scoreBaseUrl + "/v4/league/getLeagueByCountry";
    private static final String leagueRoundUrl = scoreBaseUrl + "/v4/league/round";
    private static final String leagueTeamRankUrl = scoreBaseUrl + "/v4/league/teamRank";
    private static final String seasonStageUrl = scoreBaseUrl + "/data/bank/soccer/integral/seasonStage";
    private static final String integralRankUrl = scoreBaseUrl + "/data/bank/soccer/integral/integralRank";
    private static final String integralRankUrl2 = scoreBaseUrl + "/web/index/soccer/integralRank";
    private static final String basketballIntegralRankUrl = scoreBaseUrl + "/web/index/basketball/integralRank";
    /**
     * Holds the same string as soccerSeasonExtendBankUrl. The two are separate fields, so editing
     * one does not change the other.
     */
    private static final String soccerSeasonExtendUrl = scoreBaseUrl + "/data/bank/soccer/season/extend";
    private static final String promotionChartUrl = scoreBaseUrl + "/data/bank/soccer/integral/promotionChart";
    /**
     * Unlike getOds, queryOdsBook gets its "/v9/" separator from this line.
     */
    public static final String queryOdsBookUrl = scoreBaseUrl + "/v9/" + StringChartEncrypt.queryOdsBook;
    public static final String queryAllByStatusUrl = scoreBaseUrl + "/v10/queryAllByStatus";
    public static final String recoupQueryAllByStatusUrl = scoreBaseUrl + "/v13/recoup/queryAllByStatus";
    private static final String tournamentMatchGetAllUrl = scoreBaseUrl + "/v9/tournamentMatch/getAll";
    private static final String shooterRankUrl = scoreBaseUrl + "/v5/player/shooterRank";
    private static final String queryTeamRankUrl = scoreBaseUrl + "/v6/match/queryTeamRank";

    /**
     * Built from url_qiu + "-score" directly. That is the same prefix scoreBaseUrl holds, so this
     * equals scoreBaseUrl + "/v9/filter". Changing scoreBaseUrl does not reach fields built this
     * way.
     */
    private static final String filterUrl = StringChartEncrypt.url_qiu + "-score/v9/filter";
    private static final String matchEventProgressBarUrl = scoreBaseUrl + "/v8/queryMatchEventProgressBar";
    private static final String v9QueryMatchEventProgressBarUrl = StringChartEncrypt.url_qiu + "-score/v9/queryMatchEventProgressBar";
    private static final String trendChartUrl = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
    private static final String soccerContrastUrl = scoreBaseUrl + "/v5/match/contrast/soccer";
    private static final String soccerEventsUrl = scoreBaseUrl + "/soccer/match/events";
    private static final String baseballScoreUrl = scoreBaseUrl + "/v5/match/baseball/score";
    private static final String tennisContrastUrl = scoreBaseUrl + "/v5/match/contrast/tennis";
    private static final String tennisContrastStatUrl = scoreBaseUrl + "/v5/match/contrast/tennis/stat";
    private static final String tennisContrastStatV6Url = scoreBaseUrl + "/v6/match/contrast/tennis/stat";
    private static final String tennisEventUrl = scoreBaseUrl + "/match/tennis/event";
    //    数据-网球- 两队对战时时统计
    public static final String tennisContrastStaticsUrl = scoreBaseUrl + "/match/contrast/tennis/statics";
    private static final String soccerLineupNewUrl = StringChartEncrypt.url_qiu + "-score/soccer/match/lineup/new";

    private static final String matchLineupUrl = StringChartEncrypt.url_qiu + "-score/v4/matchLineup/getMatchLineup";
    private static final String basketballTeamStatUrl = scoreBaseUrl + "/v7/queryBasketballTeamStat";
    private static final String playerStatDetailUrl = scoreBaseUrl + "/v9/info/match/player/stat/detail";
    private static final String queryMatchPhraseUrl = scoreBaseUrl + "/v7/queryMatchPhrase";
    private static final String matchEventPhraseUrl = scoreBaseUrl + "/v1/match/event/prase";
    private static final String incrementQueryMatchPhraseUrl = StringChartEncrypt.url_qiu + "-score/v1/increment/queryMatchPhrase";
    private static final String queryMatchPhraseV8Url = scoreBaseUrl + "/v8/queryMatchPhrase";
    private static final String basketballContrastUrl = scoreBaseUrl + "/v6/match/contrast/basketball";
    private static final String basketballPlayerStatUrl = scoreBaseUrl + "/v7/queryBasketballPlayerStat";
    private static final String basketballScoreDiffUrl = scoreBaseUrl + "/query/score/diff/basketball";
    public static final String tipsUrl = scoreBaseUrl + "/v1/tips/%s";
    /**
     * Upper-case %S makes String.format upper-case the argument. For example, format(tipsListUrl,
     * "ab") ends in "/v1/tips/list/AB". tipsUrl uses lower-case %s and keeps the argument as
     * given.
     */
    public static final String tipsListUrl = scoreBaseUrl + "/v1/tips/list/%S";
    public static final String teamSeasonStatWithMatchIdUrl = scoreBaseUrl + "/v9/queryTeamSeasonStat4ListWithMatchId";
    public static final String teamSeasonStatListUrl = scoreBaseUrl + "/v9/queryTeamSeasonStat4List";
    public static final String hostAndGuestUrl = scoreBaseUrl + "/v4/team/hostAndGuest";
    public static final String recentRecordsUrl = scoreBaseUrl + "/v4/team/recentRecords";
    public static final String teamUpcoming3Url = scoreBaseUrl + "/v4/team/uncoming3";
    public static final String matchLeagueRankUrl = scoreBaseUrl + "/v8/queryMatchLeagueRank";
    public static final String goalStatUrl = scoreBaseUrl + "/v9/queryGoalStat";
    public static final String goalStatRateUrl = scoreBaseUrl + "/v10/queryGoalStatRate";
    public static final String cornerKicksRateUrl = scoreBaseUrl + "/v9/queryCornerKicksRate";
    public static final String correctScoreStatUrl = scoreBaseUrl + "/v9/queryCorrectScoreStat";
    public static final String bestStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/bestStat";
    public static final String matchOTrendUrl = scoreBaseUrl + "/v9/queryMatchOTrend";
    public static final String quarterStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/quarterStat";
    public static final String basketballRecentRecordsUrl = scoreBaseUrl + "/v4/team/recentRecords/basketball";
    public static final String basketballLeagueRankUrl = scoreBaseUrl + "/v8/queryMatchLeagueRank/basketball";
    /**
     * No slash is added between "/v5" and getOds, so the two are joined directly. Any separator
     * has to come from getOds itself. The same applies to getOdsLog on the next line.
     */
    public static final String matchIndexUrl = StringChartEncrypt.url_qiu + "-score/v5" + StringChartEncrypt.getOds;
    public static final String odsLogUrl = scoreBaseUrl + "/v5" + StringChartEncrypt.getOdsLog;
    public static final String queryUserBookUrl = StringChartEncrypt.url_qiu + "-score/query/user/book";
    public static final String resetUserBookUrl = StringChartEncrypt.url_qiu + "-score/reset/user/book";
    public static final String myBookUrl = StringChartEncrypt.url_qiu + "-score/query/my/book";
    public static final String updateBookUrl = StringChartEncrypt.url_qiu + "-score/update/user/book";
    public static final String labelListLetterUrl = StringChartEncrypt.url_qiu + "-score/lable/list/letter";
    public static final String filterSearchUrl = scoreBaseUrl + "/v2/" + StringChartEncrypt.ods + "/filter/search";
    public static final String followTournamentHotUrl = scoreBaseUrl + "/v10/followTournament/hot";
    public static final String followTournamentKeyUrl = scoreBaseUrl + "/v10/followTournament/key";
    public static final String followTournamentAllUrl = scoreBaseUrl + "/v10/followTournament/all";
        /**
         * Built from url_dd with an "-esport-score" suffix, not from url_qiu, so scoreBaseUrl has
         * no effect on it.
         */
        public static final String esportTournamentDataListUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/data/list";
    public static final String followTournamentListUrl = scoreBaseUrl + "/v10/followTournament/list";
    public static final String recentTournamentListUrl = StringChartEncrypt.url_qiu + "-score/recentTournament/list";
    public static final String followTournamentSetUrl = StringChartEncrypt.url_qiu + "-score/v10/followTournament/set";
    private static final String bestStatTypeUrl = scoreBaseUrl + "/v10/bestStat/type";
    private static final String bestStatListUrl = scoreBaseUrl + "/v10/bestStat";
    private static final String leagueInfoUrl = scoreBaseUrl + "/v9/league/info";
    private static final String soccerRoundSelectUrl = scoreBaseUrl + "/data/bank/soccer/schedule/round/select";
    private static final String basketballRoundSelectUrl = scoreBaseUrl + "/data/bank/basketball/schedule/round/select";
    private static final String soccerRoundDetailUrl = scoreBaseUrl + "/data/bank/soccer/schedule/round/detail";
    private static final String basketballRoundDetailUrl = scoreBaseUrl + "/data/bank/basketball/schedule/round/detail";
    private static final String addFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/add/follow/hot/tournament";
    private static final String removeFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/remove/follow/hot/tournament";
    private static final String dataStatUrl = scoreBaseUrl + "/v11/dataStat";
    private static final String dataStatTypeUrl = scoreBaseUrl + "/v10/dataStat/type";
    private static final String soccerDataStatUrl = scoreBaseUrl + "/data/bank/soccer/data/stat";
    private static final String soccerDataTypeUrl = scoreBaseUrl + "/data/bank/soccer/data/type";
    private static final String soccerInfoValueRankUrl = scoreBaseUrl + "/data/bank/soccer/info/valueRank";
    private static final String fifaRankUrl = scoreBaseUrl + "/data/bank/soccer/info/fifaRank";
    /**
     * Same path as soccerSeasonExtendUrl, kept as a separate field.
     */
    private static final String soccerSeasonExtendBankUrl = scoreBaseUrl + "/data/bank/soccer/season/extend";
    private static final String basketballSeasonExtendUrl = scoreBaseUrl + "/data/bank/basketball/season/extend";
    private static final String clubRankSelectUrl = scoreBaseUrl + "/data/bank/soccer/worldRank/clubRank/select";
    private static final String soccerClubRankUrl = scoreBaseUrl + "/data/bank/soccer/worldRank/clubRank";
    private static final String soccerCountryRankUrl = scoreBaseUrl + "/data/bank/soccer/worldRank/countryRank";
    private static final String basketballCountryRankUrl = scoreBaseUrl + "/data/bank/basketball/worldRank/countryRank";
    private static final String surveyInfoUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/info";
    private static final String surveyStatUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/stat";
    private static final String surveyBestUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/best";
    private static final String countryLeftUrl = StringChartEncrypt.url_qiu + "-score/v2/queryCountryLeft";
    private static final String historySameOddUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd";
    private static final String historySameOddInfoUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameO/info";
    private static final String matchGapStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/gapStat";
    public static final String matchListPeriodUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/period";
    public static final String matchListOUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/o";
    public static final String matchListExtendsUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/extends";
    public static final String matchListInfoUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/info";
    public static final String hotTagUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/hotTag";
    public static final String matchFollowEventsUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/follow/events";
    public static final String searchMatchUrl = StringChartEncrypt.url_qiu + "-score/v1/app/searchMatch";
    public static final String matchPushSetListUrl = StringChartEncrypt.url_qiu + "-score/v1/match/push/set/list";
    public static final String setMatchPushUrl = StringChartEncrypt.url_qiu + "-score/v1/set/match/push";
    public static final String leagueListUrl = StringChartEncrypt.url_qiu + "-score/v2/app/getLeagueList";
    /**
     * Uses the "-support" suffix instead of "-score", so it sits under a different base from the
     * fields around it.
     */
    private static final String emulatorLiveDataReportUrl = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";
    private final static String soccerSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    private final static String soccerSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/digital";
    private final static String soccerSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";
    private final static String basketballSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/schedule";
    private final static String basketballSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/digital";
    private final static String basketballSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/info";
    public final static String appointmentAddUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";
    public final static String appointmentCancelUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/cancel";
    public final static String teamTimeSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/timeSelect";
    public final static String teamBaseInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/baseInfo";
    public final static String teamUnFollowUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/teamUnFollow";
    public final static String teamFollowUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/teamFollow";
    public final static String teamSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/schedule";
    public final static String playerTransferUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/addendum/playerTransfer";
    public final static String teamSurveyPlayerTransferUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/playerTransfer";
    public final static String teamSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/digital";
    public final static String teamSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/info";
    public final static String teamTabSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/tabSelect";
    public final static String teamScheduleDetailUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/schedule/detail";
    public final static String teamDataStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/data/stat";
    public final static String teamLineupCoachUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/lineup/coach";
    public final static String teamLineupPlayerUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/lineup/player";
    public final static String teamLineupSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/lineupSelect";
    //    球队转会
    public final static String teamAddendumPlayerTransferSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/addendum/playerTransfer/select";
    public final static String basketballTeamSurveyPlayerLineupUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/survey/playerLineup";
    public final static String basketballTeamSurveyPlayerLineupSizeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/survey/playerLineupSize";
    public final static String basketballPlayerDataStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/player/data/stat";
    public final static String basketballLineupPlayerUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/lineup/player";
    public final static String matchLabelListUrl = StringChartEncrypt.url_qiu + "-score/lable/matchLableList";
    //篮球球员简介
    public final static String basketballPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/detail";
    //    足球简介
    public final static String soccerPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/detail";
    //    篮球球员最近比赛-时间下拉框
    public final static String basketballPlayerRecentMatchUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match/timeSelect";
    //        足球球员最近比赛-时间下拉框
    public final static String soccerPlayerRecentMatchTimeSelectUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match/timeSelect";
    //    篮球生涯统计
    public final static String basketballPlayerCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/career/stat";
    //    篮球球员比赛
    public final static String basketballPlayerRecentMatchUrl2 = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match";
    //    足球球员最近比赛
    public final static String soccerPlayerRecentMatchUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match";
    //        足球生涯统计
    public final static String soccerPlayerCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/career/stat";
    //        足球球员能力值
    public final static String playerAbilityUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/ability";
    //        足球球员转会历史
    public final static String soccerPlayerTransferUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/transfer";
    //半全场分析
    public static String halfFullAnalyzeUrl = scoreBaseUrl + "/match/soccer/analyze/halfFull";
    /**
     * Not final, like continuousStaticsGroupUrl. A reassignment here is visible to every later
     * caller.
     */
    public static String basketballHalfFullStatUrl = scoreBaseUrl + "/match/basketball/analyze/halfFullStat";
    /**
     * pts is fixed when the class loads, and the %s that follows is filled later by String.format.
     * Any '%' inside pts would also be read by format as part of the pattern.
     */
    public static String openAiMatchUrl = scoreBaseUrl + "/openai/matches/"+StringChartEncrypt.pts+"/%s";
    public static String openAiMatchReadUrl = scoreBaseUrl + "/openai/matches/"+StringChartEncrypt.pts+"/%s/read";
    public final static String openaiMatchV3Url = StringChartEncrypt.url_qiu + "-score/openai/matches/"+StringChartEncrypt.pts+"/v3/%s";
    public final static String openaiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/"+StringChartEncrypt.pts+"/user/record";
    public final static String queryMatchByIdsUrl = StringChartEncrypt.url_qiu + "-score/v10/queryMatchByIds";
    public final static String attentionTournamentUrl = StringChartEncrypt.url_qiu + "-score/app/index/attention/tournament";
    public final static String attentionMatchReportUrl = StringChartEncrypt.url_qiu + "-score/app/report/attention/match";
    public final static String reserveMatchReportUrl = StringChartEncrypt.url_qiu + "-score/app/report/reserve/match";
    public final static String bestTypeNewUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/type/new";
    public final static String soccerBestStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";
    public final static String basketballBestTypeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/type";
    public final static String basketballBestStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/stat";
    public final static String basketballRankSeasonStageUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/seasonStage";
    public final static String basketballTeamRankUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/rank";
    public final static String basketballRankPromotionChartUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/promotionChart";

    private Gson gson = new Gson();

    /**
     * All error helpers below share this body: they pass errorInfo.a() and errorInfo.b() to
     * onFailed unchanged and in that order. Each is a separate copy, so editing one leaves the
     * others as they are. A null errorInfo throws here and onFailed is never reached.
     */
    private static void failWithInfo(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    /**
     * The success helpers hand the object to onSuccess as received. None of them copies, checks or
     * converts it, so null is passed through.
     */
    private static void succeedWithMap(ScopeCallback callback, Map item) throws Exception {
        callback.onSuccess(item);
    }

    private static void failWithInfoAlt(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    private static void reportFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    private static void succeedWithList(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void forwardError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    private static void deliverError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    private static void succeedWithItems(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void notifyFailed(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    /**
     * Rewrites matching entries in place, then reports success with the same list instance, not a
     * copy. Every element must be a MatchIndex, or the cast throws ClassCastException before the
     * callback runs. A null list throws. An empty list goes straight to onSuccess.
     */
    private static void decodeMatchIndexes(ScopeCallback callback, List list) throws Exception {
        for (int i = 0; i < list.size(); i++) {
            MatchIndex index = (MatchIndex) list.get(i);
            // Only type ids "1" and "121" are passed through YPanTransformation.d; all other
            // entries are left as received. getTypeId() must not be null, since equals is called
            // on it.
            if (index.getTypeId().equals("1") || index.getTypeId().equals("121")) {
                index.setOvalueSlash(YPanTransformation.d(index.getOvalueSlash()));
                // Both slash fields of a matching entry are rewritten. Calling this twice on the
                // same list would run d on values it has already rewritten.
                index.setOvalue0Slash(YPanTransformation.d(index.getOvalue0Slash()));
            }
        }
        // Reached only if the whole loop finishes. An exception part way through leaves earlier
        // entries rewritten and the callback uncalled.
        callback.onSuccess(list);
    }

    private static void relayError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    private static void passOnError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    private static void succeedWithStatic(ScopeCallback callback, BasketballStatic item) throws Exception {
        callback.onSuccess(item);
    }

    private static void propagateError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    private static void signalFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    private static void dispatchError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    /**
     * Does nothing if either side is null, so callers may pass unmatched lookups without checking.
     */
    public static void copyTeamFullNames(MatchListItemEntity from, SearchScheduleListItemBean to) {
        if (from == null || to == null) {
            return;
        }
        // Names are copied only when the two matchId values compare equal with !=. On a mismatch
        // the bean keeps whatever full names it already had.
        if (from.matchId != to.matchId) {
            return;
        }

        to.guestTeamFullName = from.getGuestTeamFullName();
        to.hostTeamFullName = from.getHostTeamFullName();
    }

    private static void emitFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    /**
     * Mutates history in place and returns the same object, so the caller gets its own instance
     * back. A null history, or a null or empty list, is returned untouched and type is never read.
     * So a null type only throws when the list has items.
     */
    private static IndexHistoryData decodeIndexHistory(String type, IndexHistoryData history) throws Exception {
        if (history != null && history.list != null && !history.list.isEmpty()) {
            // Only the first item gets a back-reference to the whole history. It is set before the
            // values are rewritten, but it points at the same object, so the rewritten values are
            // visible through it.
            IndexHistoryItem historyItem = history.list.get(0);
            if (historyItem != null) {
                historyItem.setIndexHistory(history);
            }
            // valuex is rewritten for four type ids, but per-item ovalue only for "1" (see below).
            // For type "121", valuex changes while item values stay as received.
            if (type.equals("1") || type.equals("121") || type.equals("13") || type.equals("132")) {
                history.setValuex(YPanTransformation.d(history.getValuex()));
            }
            // Null items are skipped rather than failing the loop. As above, running this twice
            // would apply d to values already rewritten.
            for (int i = 0; i < history.list.size(); i++) {
                IndexHistoryItem value = history.list.get(i);
                if (value != null && (type.equals("1"))) {
                    value.setOvalue(YPanTransformation.d(value.getOvalue()));
                }
            }
        }
        return history;
    }

    private static void returnError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    private static void sendFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.a(), errorInfo.b());
    }

    private static void succeedWithText(ScopeCallback callback, String item) throws Exception {
        callback.onSuccess(item);
    }

    /**
     * The history reaches onSuccess exactly as given. Any rewriting has to happen in
     * decodeIndexHistory first.
     */
    private static void succeedWithHistory(ScopeCallback callback, IndexHistoryData item) throws Exception {
        callback.onSuccess(item);
    }

    private static void succeedWithLineup(ScopeCallback callback, MatchLineup item) throws Exception {
        callback.onSuccess(item);
    }
}
