package com.fennovik.android1.baselib.api;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.fennovik.android1.baselib.api.data.AttentionResultBean;
import com.fennovik.android1.baselib.api.data.BasketBallRankBean;
import com.fennovik.android1.baselib.api.data.BasketballPlayerStatBean;
import com.fennovik.android1.baselib.api.data.FifaRankData;
import com.fennovik.android1.baselib.api.data.FootBallRankBean;
import com.fennovik.android1.baselib.api.data.FootballMatchEventProgress;
import com.fennovik.android1.baselib.api.data.FootballPlayerListBean;
import com.fennovik.android1.baselib.api.data.MatchBasketBallLineup;
import com.fennovik.android1.baselib.api.data.MatchLibRankData;
import com.fennovik.android1.baselib.api.data.MatchLibTeamSeason;
import com.fennovik.android1.baselib.api.data.MatchPlanBean;
import com.fennovik.android1.baselib.api.data.SoccerSurveyDigital;
import com.fennovik.android1.baselib.api.data.SoccerSurveyInfo;
import com.fennovik.android1.baselib.api.data.TeamDataTracking;
import com.fennovik.android1.baselib.api.entity.ComitBookBean;
import com.fennovik.android1.baselib.api.entity.ComitBookReqBody;
import com.fennovik.android1.baselib.api.entity.GoalDistributeResult;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.RecentHistory;
import com.fennovik.android1.baselib.api.entity.TeamIntegralRecord;
import com.fennovik.android1.baselib.constant.CommonHttpConstant;
import com.fennovik.android1.baselib.data.live.data.entity.MatchInfo;
import com.fennovik.android1.baselib.data.live.data.entity.UserResources;
import com.fennovik.android1.baselib.entity.BaseBehavior;
import com.fennovik.android1.baselib.entity.MatchLibGroup;
import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.FootballPlayerInfo;
import com.fennovik.android1.common.im.entity.BasketballScore;
import com.fennovik.android1.common.im.entity.FootballStatisticsSoccer;
import com.fennovik.android1.score.data.IndexHistoryData;
import com.fennovik.android1.score.data.IndexHistoryTotal;
import com.fennovik.android1.score.data.MatchCountryResponse;
import com.fennovik.android1.score.data.MatchEventFilterResponse;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.utils.YPanTransformation;
import com.rxjava.rxlife.RxLife;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Match and score requests. Each public method returns a Disposable and reports through the given
 * callback. The private helpers below pass results on to that callback, some after adjusting them.
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * All endpoint constants are relative: each request prefixes BaseHttpApi.getBaseUrl(). Some
     * build on scoreBaseUrl and others on StringChartEncrypt.url_qiu + "-score", so keep that
     * prefix when adding a path.
     */
    public static final String basketballPlayerRecentMatchUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match/timeSelect";
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    private static final String seasonsUrl = scoreBaseUrl + "/v4/league/seasons";
    private static final String addFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/add/follow/hot/tournament";
    /**
     * The odds log path is the v5 score base joined with StringChartEncrypt.getOdsLog, so a change
     * to that piece changes this endpoint.
     */
    public static final String odsLogUrl = scoreBaseUrl + "/v5" + StringChartEncrypt.getOdsLog;
    public static final String updateBookUrl = StringChartEncrypt.url_qiu + "-score/update/user/book";
    private static final String historySameOddUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd";
    private static final String historySameOddInfoUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameO/info";
    public static final String basketballRecentRecordsUrl = scoreBaseUrl + "/v4/team/recentRecords/basketball";
    public static final String teamSeasonStatListUrl = scoreBaseUrl + "/v9/queryTeamSeasonStat4List";
    public static final String soccerPlayerRecentMatchTimeSelectUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match/timeSelect";


    private static void onBasketballLineupLoaded(ScopeCallback callback, MatchBasketBallLineup lineup) throws Exception {
        callback.onSuccess(lineup);
    }

    /**
     * Like the other failure forwarders, this one passes on only the error code and message from
     * ErrorInfo.
     */
    private static void onRequestFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onBasketballRankLoaded(ScopeCallback callback, BasketBallRankBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    // Converts the handicap values of the listed bet types before delivering the history
    private static void onRecentHistoryLoaded(ScopeCallback callback, RecentHistory history) throws Exception {
        // getMatches() is read on every pass, so the history must carry a non-null match list.
        // Null entries, and entries without a rate detail or its _$1 bean, are skipped and left
        // untouched.
        for (int i = 0; i < history.getMatches().size(); i++) {
            if (history.getMatches().get(i) == null
                    || history.getMatches().get(i).getRateDetail() == null
                    || history.getMatches().get(i).getRateDetail().get_$1() == null) {
                continue;
            }
            MatchTeamInfo.WfBean wfBean = history.getMatches().get(i).getRateDetail().get_$1();
            // Only these four type ids have their values passed through convertPan. Beans of other
            // types keep their values as received.
            if (wfBean.getTypeId() == 1 || wfBean.getTypeId() == 121 || wfBean.getTypeId() == 13 || wfBean.getTypeId() == 132) {
                // Both the numeric value and the slash form are rewritten in place on the bean, so
                // the history handed on below holds the converted values.
                wfBean.setOvalueNum(YPanTransformation.convertPan(wfBean.getOvalueNum()));
                wfBean.setOvalue0Slash(YPanTransformation.convertPan(wfBean.getOvalue0Slash()));
            }
        }
        callback.onSuccess(history);
    }

    private static void onBasketballLineupFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // Flags every group as an e-sport group
    private static List markESportGroups(List groupList) throws Exception {
        // A null or empty list is returned as is. Otherwise the same group objects are flagged in
        // place and gathered into a new list. Every element must be a MatchLibGroup or the cast
        // fails.
        if (groupList != null && !groupList.isEmpty()) {
            List<MatchLibGroup> newList = new ArrayList<>();
            for (Object group : groupList) {
                MatchLibGroup group1 = (MatchLibGroup) group;
                group1.isESport = true;
                newList.add(group1);
            }
            return newList;
        }
        return groupList;
    }

    private static void onBasketballRankFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onRecentHistoryFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * The result is keyed by match id. If two entries share an id, the later one in the list
     * replaces the earlier. The list must be non-null, since its size sets the initial capacity.
     */
    private static Map toMatchInfoMap(List list) throws Exception {
        Map matchInfoMap = new HashMap<>(list.size());
        for (Object obj : list) {
            MatchInfo val = (MatchInfo) obj;
            matchInfoMap.put(val.getMatchId(), val);
        }
        return matchInfoMap;
    }

    private static void onESportGroupsFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListLoaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onTeamIntegralLoaded(ScopeCallback callback, TeamIntegralRecord record) throws Exception {
        callback.onSuccess(record);
    }

    private static void onFootballStatisticsLoaded(ScopeCallback callback, FootballStatisticsSoccer soccer) throws Exception {
        callback.onSuccess(soccer);
    }

    private static void onSurveyInfoReceived(ScopeCallback callback, SoccerSurveyInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onListLoadFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onTeamIntegralFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onFootballStatisticsFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onSurveyInfoReceiveFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListReceived(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onListSynced(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onSurveyDigitalReceived(ScopeCallback callback, SoccerSurveyDigital digital) throws Exception {
        callback.onSuccess(digital);
    }

    private static void onQueryFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListReceiveFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListSyncFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onSurveyDigitalReceiveFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onLoadFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListFetched(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onListRefreshed(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onIndexHistoryFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onFetchFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListFetchFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListRefreshFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onIndexHistoryTotalFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onDataFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListQueried(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onTeamTrackingLoaded(ScopeCallback callback, TeamDataTracking tracking) throws Exception {
        callback.onSuccess(tracking);
    }

    private static void onListObtained(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onStringLoaded(ScopeCallback callback, String res) throws Exception {
        callback.onSuccess(res);
    }

    private static void onListQueryFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onTeamTrackingFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListObtainFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onStringFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListResolved(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onTeamTrackingReceived(ScopeCallback callback, TeamDataTracking tracking) throws Exception {
        callback.onSuccess(tracking);
    }

    private static void onCountryResponseLoaded(ScopeCallback callback, MatchCountryResponse response) throws Exception {
        callback.onSuccess(response);
    }

    private static void onResultFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListResolveFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onTeamTrackingReceiveFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // A 200 code counts as success without data
    private static void onCountryResponseError(ScopeCallback callback, ErrorInfo info) throws Exception {
        if (info.getErrorCode() == 200) {
            callback.onSuccess(null);
            return;
        }
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onFootballPlayerInfoLoaded(ScopeCallback callback, FootballPlayerInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onBasketballScoreLoaded(ScopeCallback callback, BasketballScore score) throws Exception {
        callback.onSuccess(score);
    }

    private static void onMatchIndexFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onTeamSeasonStatFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onFootballPlayerInfoFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onBasketballScoreFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onPlayerSeasonsFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListRead(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onCallFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onBasketballPlayerStatLoaded(ScopeCallback callback, BasketballPlayerStatBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void onFootballRankLoaded(ScopeCallback callback, FootBallRankBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void onEventFilterLoaded(ScopeCallback callback, MatchEventFilterResponse response) throws Exception {
        callback.onSuccess(response);
    }

    private static void onFifaRankLoaded(ScopeCallback callback, com.alibaba.fastjson.JSONObject date) throws Exception {
        // The response must hold a "list" array. Each element is turned back into JSON text and
        // parsed by Gson as a FifaRankData, keeping the server order. An empty array delivers an
        // empty list.
        JSONArray list = date.getJSONArray("list");
        List<FifaRankData> fifaRankDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FifaRankData fifaRankData = new Gson().fromJson(list.getString(i), FifaRankData.class);
            fifaRankDataList.add(fifaRankData);
        }
        callback.onSuccess(fifaRankDataList);
    }

    private static void onBasketballPlayerStatFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onFootballRankFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // A 200 code counts as success without data
    private static void onEventFilterError(ScopeCallback callback, ErrorInfo info) throws Exception {
        if (info.getErrorCode() == 200) {
            callback.onSuccess(null);
            return;
        }
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onFifaRankFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListDownloaded(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onListParsed(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onEventProgressLoaded(ScopeCallback callback, FootballMatchEventProgress progress) throws Exception {
        callback.onSuccess(progress);
    }

    private static void onListRetrieved(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onListDownloadFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListParseFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onEventProgressFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListRetrieveFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onSurveyDigitalLoaded(ScopeCallback callback, SoccerSurveyDigital digital) throws Exception {
        callback.onSuccess(digital);
    }

    private static void onGoalDistributeLoaded(ScopeCallback callback, GoalDistributeResult result) throws Exception {
        callback.onSuccess(result);
    }

    private static void onListCollected(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onListUpdated(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onSurveyDigitalFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onGoalDistributeFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListCollectFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListUpdateFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onSurveyInfoLoaded(ScopeCallback callback, SoccerSurveyInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onListReturned(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onApiListLoaded(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onRankExtendLoaded(ScopeCallback callback, MatchLibRankData.Extend extend) throws Exception {
        callback.onSuccess(extend);
    }

    private static void onSurveyInfoFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListReturnFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onApiCallFailed(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onRankExtendFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // Marks the plans whose match the user has booked
    private static void onAppointmentListLoaded(ScopeCallback callback, List list) throws Exception {
        // Only booked matches are flagged; plans with no match are left as they came and never
        // reset to false. When there are no user resources or no booked ids, the list is delivered
        // unchanged.
        UserResources resources = UserResourceRepository.userResources;
        if (resources != null && resources.getBookMatchIds() != null) {
            for (MatchPlanBean bean : (List<MatchPlanBean>) list) {
                int[] bookMatchIds = UserResourceRepository.userResources.getBookMatchIds();
                int length = bookMatchIds.length;
                for (int i = 0; i < length; i++) {
                    // Booked ids are ints and plan match ids are Strings, so the id is turned into
                    // text before comparing. For example, 1024 matches "1024" but not "01024" or "
                    // 1024".
                    if (("" + bookMatchIds[i]).equals(bean.getMatchId())) {
                        bean.setUserIsAppointment(true);
                    }
                }
            }
        }
        callback.onSuccess(list);
    }

    private static void onFollowTournamentFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onUpdateBookFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onListArrived(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    /**
     * Match id, book id and type id are sent as they are given; the result list goes to
     * deliverMatchIndexList.
     */
    public Disposable queryOddsLog(String matchId, String bookId, String typeId, ScopeCallback<List<MatchIndex>> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + odsLogUrl))
                .a("matchId", matchId)
                .a("bookId", bookId)
                .a("typeId", typeId)
                .r(MatchIndex.class)
                .d(RxLife.e(callback.getOwner()))
                .b(list -> {
                    deliverMatchIndexList(callback, list);
                }, info -> {
                    onMatchIndexFailed(callback, info);
                });
    }

    public Disposable queryPlayerRecentMatchSeasons(String playerId, boolean isBasketball, ScopeCallback<List<MatchLibTeamSeason>> callback) {
        // The sport flag picks the endpoint, basketball or soccer. Both are relative paths and get
        // the base URL prefixed here; the request parameters are the same for both.
        String url = BaseHttpApi.getBaseUrl() + (isBasketball ? basketballPlayerRecentMatchUrl : soccerPlayerRecentMatchTimeSelectUrl);
        return getApi(RxHttp.u(url))
                .a("playerId", playerId)
                .r(MatchLibTeamSeason.class)
                .d(RxLife.e(callback.getOwner()))
                .b(seasons -> {
                    callback.onSuccess(seasons);
                }, info -> {
                    onPlayerSeasonsFailed(callback, info);
                });
    }

    /**
     * The sport type is sent as an int alongside the tournament and user ids.
     */
    public Disposable addFollowHotTournament(String tournamentId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        return getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + addFollowHotTournamentUrl))
                .a("tournamentId", tournamentId)
                .a("userId", userId)
                .a("sportType", sportType)
                .q(AttentionResultBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(bean -> {
                    callback.onSuccess(bean);
                }, info -> {
                    onFollowTournamentFailed(callback, info);
                });
    }

    public Disposable queryHistorySameOdd(Map<String, String> params, ScopeCallback<IndexHistoryData> callback) {
        // "type" is read before the request is made, so applyHistoryType sees the value the caller
        // passed. The whole params map, "type" included, is still sent as it stands.
        String type = params.get("type");
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + historySameOddUrl))
                .c(params)
                .q(IndexHistoryData.class)
                .I(data -> {
                    return applyHistoryType(type, data);
                })
                .d(RxLife.e(callback.getOwner()))
                .b(data -> {
                    deliverIndexHistoryData(callback, data);
                }, info -> {
                    onIndexHistoryFailed(callback, info);
                });
    }

    /**
     * All four ids are sent as int query values; the parsed player info goes to the callback
     * unchanged.
     */
    public Disposable queryFootballPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfo> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + CommonHttpConstant.footballPlayerInfoUrl))
                .a("matchId", matchId)
                .a("playerId", playerId)
                .a("teamId", teamId)
                .a("position", position)
                .q(FootballPlayerInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(info -> {
                    onFootballPlayerInfoLoaded(callback, info);
                }, info -> {
                    onFootballPlayerInfoFailed(callback, info);
                });
    }

    public Disposable uploadBehavior(BaseBehavior behavior, ApiCallback<String> callback) {
        // The endpoint comes from the behavior's own type, and the body is the behavior's upload
        // string as it stands. This call takes an ApiCallback, not a ScopeCallback, so no owner is
        // read from it.
        return getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + behavior.getBevaviorTypeName().getUpUrl()))
                .C(behavior.getUpStr())
                .t()
                .b0(callback::onSuccess, info -> {
                    onApiCallFailed(callback, info);
                });
    }

    /**
     * The type string here is passed as a plain parameter, unlike queryHistorySameOdd, which takes
     * it from a map.
     */
    public Disposable queryHistorySameOddInfo(String matchId, String bookId, String type, ScopeCallback<List<IndexHistoryTotal>> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + historySameOddInfoUrl))
                .a("matchId", matchId)
                .a("bookId", bookId)
                .a("type", type)
                .r(IndexHistoryTotal.class)
                .d(RxLife.e(callback.getOwner()))
                .b(list -> {
                    deliverIndexHistoryTotals(callback, list);
                }, info -> {
                    onIndexHistoryTotalFailed(callback, info);
                });
    }

    /**
     * The season is sent as an int id and the team as a String id.
     */
    public Disposable queryTeamSeasonStatList(String teamId, int seasonId, ScopeCallback<FootballPlayerListBean> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + teamSeasonStatListUrl))
                .a("teamId", teamId)
                .a("seasonId", seasonId)
                .q(FootballPlayerListBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(bean -> {
                    callback.onSuccess(bean);
                }, info -> {
                    onTeamSeasonStatFailed(callback, info);
                });
    }

    /**
     * Builds a body of the form {"list":[...]}, one object per book. For example, bookId "17"
     * marked top becomes {"bookId":17,"isTop":1,"addTime":...,"isDefault":...}. The null-list case
     * also lands in the catch below, so a null comitBookList sends {}.
     */
    public Disposable updateUserBook(ComitBookReqBody body, ScopeCallback<String> callback) {
        JSONObject object = new JSONObject();
        List<ComitBookBean> comitBookList = body.getComitBookList();
        // Any failure while building an item, including a null list, skips the put of "list". The
        // request still goes out, with the body "{}".
        try {
            org.json.JSONArray array = new org.json.JSONArray();
            for (ComitBookBean bean : comitBookList) {
                JSONObject item = new JSONObject();
                String bookId = bean.getBookId();
                boolean top = bean.isTop();
                // The book id arrives as a String but is sent as a number through
                // StringParser.toInt.
                item.put("bookId", StringParser.toInt(bookId));
                // The server gets the top flag as 1 or 0, not as a JSON boolean.
                item.put("isTop", top ? 1 : 0);
                item.put("addTime", bean.getAddTime());
                item.put("isDefault", bean.getIsDefault());
                array.put(item);
            }
            object.put("list", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String params = object.toString();
        return getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + updateBookUrl))
                .C(params)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(result -> {
                    callback.onSuccess(result);
                }, info -> {
                    onUpdateBookFailed(callback, info);
                });
    }


}
