package com.fennovik.android1.baselib.api;

import capture.utils.SchedulersUtils;
import com.google.gson.Gson;
import com.fennovik.android1.baselib.api.data.FootBallRankBean;
import com.fennovik.android1.baselib.api.data.FootballPlayerAbility;
import com.fennovik.android1.baselib.api.data.FootballPlayerTransferRecord;
import com.fennovik.android1.baselib.api.data.HotScoreBottomData;
import com.fennovik.android1.baselib.api.data.MatchLibBest;
import com.fennovik.android1.baselib.api.data.MatchTipsBean;
import com.fennovik.android1.baselib.api.data.PtRecord;
import com.fennovik.android1.baselib.api.data.SoccerSurveyInfo;
import com.fennovik.android1.baselib.api.data.TeamArchive;
import com.fennovik.android1.baselib.api.data.TeamDataTracking;
import com.fennovik.android1.baselib.api.data.TennisMatchEventBean;
import com.fennovik.android1.baselib.api.entity.CusDataBean;
import com.fennovik.android1.baselib.api.entity.CusResDataBean;
import com.fennovik.android1.baselib.api.entity.GoalDistributeResult;
import com.fennovik.android1.baselib.entity.MatchLibGroup;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.TennisMatchScore;
import com.fennovik.android1.score.data.FilterOdsAllBean;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.utils.Constants;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Request methods for match, team and player data. Every path constant is relative: each request
 * prepends getBaseUrl(), binds to callback.getOwner() (except getPtRecord), and routes errors to a
 * forwarder wrapping the same callback.
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * Paths are built either from StringChartEncrypt.url_qiu plus "-score" or from scoreBaseUrl.
     * Check which root an endpoint uses before moving it between them.
     */
    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods + "/match-id/book-id";

    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";

    /**
     * Not final, so assigning it redirects every later getTeamDataTracking call.
     */
    public static String continuousStaticsGroupUrl = StringChartEncrypt.url_qiu + "-score/app/teams/continuous/statics/group";
    private static final String integralRankUrl2 = scoreBaseUrl + "/web/index/soccer/integralRank";
    public static final String queryOdsBookUrl = scoreBaseUrl + "/v9/" + StringChartEncrypt.queryOdsBook;
    private static final String matchEventProgressBarUrl = scoreBaseUrl + "/v8/queryMatchEventProgressBar";
    private static final String trendChartUrl = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
    private static final String soccerContrastUrl = scoreBaseUrl + "/v5/match/contrast/soccer";
    private static final String soccerEventsUrl = scoreBaseUrl + "/soccer/match/events";
    private static final String baseballScoreUrl = scoreBaseUrl + "/v5/match/baseball/score";
    private static final String tennisContrastUrl = scoreBaseUrl + "/v5/match/contrast/tennis";
    private static final String tennisContrastStatUrl = scoreBaseUrl + "/v5/match/contrast/tennis/stat";
    private static final String tennisEventUrl = scoreBaseUrl + "/match/tennis/event";
    private static final String queryMatchPhraseV8Url = scoreBaseUrl + "/v8/queryMatchPhrase";
    /**
     * Holds a %S placeholder, so it is not a usable path until passed through String.format, as
     * getMatchTips does.
     */
    public static final String tipsListUrl = scoreBaseUrl + "/v1/tips/list/%S";
    public static final String bestStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/bestStat";
    public static final String matchOTrendUrl = scoreBaseUrl + "/v9/queryMatchOTrend";
    public static final String matchIndexUrl = StringChartEncrypt.url_qiu + "-score/v5" + StringChartEncrypt.getOds;
    public static final String queryUserBookUrl = StringChartEncrypt.url_qiu + "-score/query/user/book";
    public static final String resetUserBookUrl = StringChartEncrypt.url_qiu + "-score/reset/user/book";
    public static final String myBookUrl = StringChartEncrypt.url_qiu + "-score/query/my/book";
    public static final String filterSearchUrl = scoreBaseUrl + "/v2/" + StringChartEncrypt.ods + "/filter/search";
    public static final String followTournamentHotUrl = scoreBaseUrl + "/v10/followTournament/hot";
    /**
     * Built on url_dd rather than url_qiu, so e-sport data is served under a different path root
     * from the score endpoints.
     */
    public static final String esportTournamentDataListUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/data/list";

    public static final String followTournamentListUrl = scoreBaseUrl + "/v10/followTournament/list";
    public static final String recentTournamentListUrl = StringChartEncrypt.url_qiu + "-score/recentTournament/list";
    public static final String followTournamentSetUrl = StringChartEncrypt.url_qiu + "-score/v10/followTournament/set";

    private static final String bestStatTypeUrl = scoreBaseUrl + "/v10/bestStat/type";
    private static final String leagueInfoUrl = scoreBaseUrl + "/v9/league/info";

    private static final String basketballRoundSelectUrl = scoreBaseUrl + "/data/bank/basketball/schedule/round/select";

    public static final String matchListPeriodUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/period";

    private static final String soccerSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    private static final String soccerSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";

    private static final String basketballSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/info";

    public static final String teamUnFollowUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/teamUnFollow";
    public static final String teamSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/schedule";
    public static final String playerTransferUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/addendum/playerTransfer";
    public static final String teamSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/info";
    public static final String teamTabSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/tabSelect";
    public static final String playerAbilityUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/ability";
    public static final String soccerPlayerTransferUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/transfer";

    /**
     * Not final; any assignment changes the path for all later readers.
     */
    public static String basketballHalfFullStatUrl = scoreBaseUrl + "/match/basketball/analyze/halfFullStat";

    public static final String openaiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/user/record";

    public static final String bestTypeNewUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/type/new";

    public static final String soccerBestStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";

    public static final String basketballTeamRankUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/rank";

    public static final String basketballRankPromotionChartUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/promotionChart";

    private Gson gson = new Gson();

    //获取队伍最新排名
    public Disposable getTeamArchives(int type, ScopeCallback<List<TeamArchive>> callback) {
        // type is passed through unchanged. The list goes through deliverRankList rather than
        // straight to onSuccess.
        return getApi(RxHttp.u(getBaseUrl() + bestTypeNewUrl))
                .a("type", type)
                .r(TeamArchive.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverRankList(callback, data), new TeamArchiveErrorForwarder(callback));
    }

    /**
     * The body is requested as String.class while the callback expects a map of event lists.
     * deliverTennisMatchEvents stands between the two.
     */
    public Disposable getTennisMatchEvents(int matchId, ScopeCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + tennisEventUrl))
                .a("matchId", matchId)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverTennisMatchEvents(callback, data), new TennisEventErrorForwarder(callback));
    }

    //过手球队数据跟踪
    public Disposable getTeamDataTracking(boolean allMatch, List<Integer> matchList, ScopeCallback<TeamDataTracking> callback) {
        // matchList is sent only when allMatch is true, and that branch always sends "all" as
        // false. The other branch sends no parameters and uses its own delivery and error relay.
        if (!allMatch) {
            return getApi(RxHttp.w(getBaseUrl() + continuousStaticsGroupUrl))
                    .q(TeamDataTracking.class)
                    .d(RxLife.e(callback.getOwner()))
                    .b(data -> deliverTeamTracking(callback, data), new TeamTrackingErrorRelay(callback));
        } else {
            return getApi(RxHttp.w(getBaseUrl() + continuousStaticsGroupUrl))
                    .a("favoriteMatchIds",matchList)
                    .a("all",false)
                    .q(TeamDataTracking.class)
                    .d(RxLife.e(callback.getOwner()))
                    .b(data -> deliverTeamDataTracking(callback, data), new FavoriteTrackingErrorRelay(callback));
        }
    }

    public Disposable getTennisMatchScore(int matchId, ScopeCallback<TennisMatchScore> callback) {
        return getApi(RxHttp.u(getBaseUrl() + tennisContrastUrl))
                .a("matchId", matchId)
                .q(TennisMatchScore.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverTennisScore(callback, data), new ApiErrorCallbackWrapper(callback));
    }

    //转会记录
    public Disposable getPlayerTransferRecord(String playerId, ScopeCallback<FootballPlayerTransferRecord> callback) {
        // Delivered straight to onSuccess with no intermediate step.
        return getApi(RxHttp.u(getBaseUrl() + soccerPlayerTransferUrl))
                .a("playerId", playerId)
                .q(FootballPlayerTransferRecord.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new PlayerTransferErrorHandler(callback));
    }

    //热门术语
    public <T> Disposable getMatchTips(int matchId, ScopeCallback<List<MatchTipsBean>> callback) {
        // %S upper-cases the formatted value. For an int id the digits are unchanged, so matchId
        // 4521 gives the path "/v1/tips/list/4521". The id travels in the path, not as a
        // parameter.
        return getApi(RxHttp.u(getBaseUrl() + String.format(tipsListUrl, matchId)))
                .r(MatchTipsBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverMatchTips(callback, data), new ApiErrorEmitter(callback));
    }

    //球员能力值
    public Disposable getPlayerAbility(String playerId, ScopeCallback<FootballPlayerAbility> callback){
        return getApi(RxHttp.u(getBaseUrl() + playerAbilityUrl))
                .a("playerId",playerId)
                .q(FootballPlayerAbility.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new PlayerAbilityErrorForwarder(callback));
    }

    //电竞赛事列表
    public Disposable getMatchLibGroups(int matchId, String date, ScopeCallback<List<MatchLibGroup>> callback) {
        // matchId is sent as "sportId" and date as "type". Each group list passes through
        // markEsportGroups before reaching the callback.
        return getApi(RxHttp.u(getBaseUrl() + esportTournamentDataListUrl))
                .a("sportId", matchId)
                .a("type", date)
                .r(MatchLibGroup.class)
                .I(list -> markEsportGroups(list))
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiErrorLink(callback));
    }

    //足球队伍排名
    public Disposable getFootballRank(String leagueId, ScopeCallback<FootBallRankBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + integralRankUrl2))
                .a("leagueId", leagueId)
                .q(FootBallRankBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverFootballRank(callback, data), new FootballRankErrorRelay(callback));
    }

    //足球球队球员信息
    public Disposable getSoccerSurveyInfo(String teamId, ScopeCallback<SoccerSurveyInfo> callback) {
        // teamId is sent under the key "seasonId".
        return getApi(RxHttp.u(getBaseUrl() + soccerSurveyInfoUrl))
                .a("seasonId", teamId)
                .q(SoccerSurveyInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverSurveyInfo(callback,data),new ApiErrorAdapter(callback));
    }

    //球员数据-球员最新排名
    public Disposable getMatchLibBests(String seasonId, int type, int jo, int isDouble, ScopeCallback<List<MatchLibBest>> callback) {
        // Parameter names differ from the Java names: jo goes out as "type", type as "statType"
        // and isDouble as "hostGuestType". Keep this mapping when reordering arguments.
        return getApi(RxHttp.u(getBaseUrl() + soccerBestStatUrl))
                .a("type", jo)
                .a("seasonId", seasonId)
                .a("statType", type)
                .a("hostGuestType", isDouble)
                .r(MatchLibBest.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverTeamStatList(callback,data),new MatchLibBestErrorHandler(callback));
    }

    //客户数据分析
    public Disposable getCusResData(ScopeCallback<CusResDataBean> callback) {
        // Uses myBookUrl. getCusDataList below uses queryUserBookUrl instead, so the two are not
        // interchangeable.
        return getApi(RxHttp.u(getBaseUrl() + myBookUrl))
                .q(CusResDataBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiErrorSubscriber(callback));
    }

    /**
     * The param map is sent as given; the callers choose every key.
     */
    public Disposable getGoalDistribute(Map<String, String> param, ScopeCallback<GoalDistributeResult> callback) {
        return getApi(RxHttp.u(getBaseUrl() + goalDistributeUrl))
                .c(param)
                .q(GoalDistributeResult.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverGoalDistribution(callback,data), new GoalDistributeErrorForwarder(callback));
    }

    public Disposable getCusDataList(ScopeCallback<List<CusDataBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + queryUserBookUrl))
                .r(CusDataBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new CusDataErrorForwarder(callback));
    }

    //半全场数据
    public Disposable getHotScoreBottomData(Map<String, String> param, ScopeCallback<List<HotScoreBottomData>> callback) {
        // Same param-map convention as getGoalDistribute, but the result is a list handed to
        // deliverRecordList.
        return getApi(RxHttp.u(getBaseUrl() + bestStatUrl))
                .c(param)
                .r(HotScoreBottomData.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverRecordList(callback, data), new HotScoreErrorRelay(callback));
    }

    //首页+猜友圈接口
    public Disposable getFilterOdsAll(String date, int isAll, int leagueId, ScopeCallback<FilterOdsAllBean> callback) {
        // isAll 0 sends an empty status and any other value sends its decimal text, e.g. 3 becomes
        // "3". bookId is read fresh from the score settings on every call.
        return getApi(RxHttp.u(getBaseUrl() + filterSearchUrl))
                .a("status", isAll == 0 ? "" : String.valueOf(isAll))
                .a("date", date)
                .a("bookId", String.valueOf(Constants.ScoreSetConstant.a.d()))
                .q(FilterOdsAllBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new FilterOdsErrorRelay(callback));
    }

    //关注赛事热门列表
    public Disposable getHotTournaments(ScopeCallback<List<String>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + followTournamentHotUrl)).
                r(String.class).
                d(RxLife.e(callback.getOwner())).
                b(data -> callback.onSuccess(data), new ApiErrorWrapper(callback));
    }

    //返回用户的pt记录
    public Disposable getPtRecord(Map<String, String> param, ScopeCallback<PtRecord> callback) {
        // This is the only request here that never passes callback.getOwner() into its chain. It
        // sets its schedulers explicitly instead, so stopping it rests on the caller keeping and
        // disposing the returned Disposable.
        return getApi(RxHttp.u(getBaseUrl() + openaiUserRecordUrl))
                .c(param)
                .q(PtRecord.class)
                .e0(SchedulersUtils.a())
                .N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess, new ApiErrorListener(callback));
    }

    //我的指数接口
    public Disposable getMatchIndexes(String matchId, String userId, Function<String, Map<String, List<MatchIndex>>> map, ScopeCallback<Map<String, List<MatchIndex>>> callback) {
        // Parsing is left to the caller. The body is requested as String.class and turned into the
        // grouped map by the supplied function before succeedWithMap sees it. A change to the
        // response format means changing every caller's function.
        return getApi(RxHttp.u(getBaseUrl() + matchIndexUrl))
                .a("matchId", matchId)
                .a("userId", userId)
                .q(String.class)
                .I(map)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> succeedWithMap(callback,data), new MatchIndexErrorRelay(callback));
    }

    //半全场详情
    public Disposable getMatchOTrend(Map<String, String> param, ScopeCallback<String> callback) {
        // The result stays a plain String; deliverStringResult receives it unparsed.
        return getApi(RxHttp.u(getBaseUrl() + matchOTrendUrl))
                .c(param)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(data -> deliverStringResult(callback,data), new ApiErrorReporter(callback));
    }
}
