package com.fennovik.android1.baselib.api;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.anchor.MatchAnchorGroup;
import com.fennovik.android1.baselib.api.data.AttentionResultBean;
import com.fennovik.android1.baselib.api.data.MatchLineup;
import com.fennovik.android1.baselib.api.data.MatchPhraseBean;
import com.fennovik.android1.baselib.api.data.MatchPlanBean;
import com.fennovik.android1.baselib.api.data.MatchSearch;
import com.fennovik.android1.baselib.api.entity.AnalysisFbHistory;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.BaseGoalInfo;
import com.fennovik.android1.baselib.api.entity.Bdan;
import com.fennovik.android1.baselib.api.entity.CusDataBean;
import com.fennovik.android1.baselib.api.entity.Distribution;
import com.fennovik.android1.baselib.api.entity.LeaguePointGroup;
import com.fennovik.android1.baselib.api.entity.RecentHistory;
import com.fennovik.android1.baselib.api.entity.TeamIntegralRecord;
import com.fennovik.android1.baselib.api.entity.TeamRecentRecord;
import com.fennovik.android1.baselib.api.entity.Trend;
import com.fennovik.android1.baselib.constant.CommonHttpConstant;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.SettingData;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.Action1;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.FootballPlayerInfoDetail;
import com.fennovik.android1.common.im.entity.TennisStat;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AppendFile;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.data.QueryOdsBookBeen;
import com.fennovik.android1.utils.GreenAnchorFillerUtil;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Client for the match and score endpoints. Each request method returns its Disposable so the
 * caller can cancel it, and results go to the callback through a deliver or success method.
 * Failures go to a dedicated handler object built from the same callback.
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * The path segments "match-id" and "book-id" are part of the literal path; no ids are
     * substituted into them here.
     */
    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods + "/match-id/book-id";
    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    private static final String teamIntegralRankUrl = StringChartEncrypt.url_qiu + "-score/v4/team/teamIntegralRank";
    public static final String matchUrl = scoreBaseUrl + "/v5/match/match";
    private static final String integralRankUrl2 = scoreBaseUrl + "/web/index/soccer/integralRank";
    private static final String basketballIntegralRankUrl = scoreBaseUrl + "/web/index/basketball/integralRank";
    public static final String queryOdsBookUrl = scoreBaseUrl + "/v9/" + StringChartEncrypt.queryOdsBook;
    private static final String shooterRankUrl = scoreBaseUrl + "/v5/player/shooterRank";
    private static final String tennisContrastStatUrl = scoreBaseUrl + "/v5/match/contrast/tennis/stat";
    private static final String tennisContrastStatV6Url = scoreBaseUrl + "/v6/match/contrast/tennis/stat";
    private static final String soccerLineupNewUrl = StringChartEncrypt.url_qiu + "-score" + "/soccer/match/lineup/new";
    private static final String queryMatchPhraseUrl = scoreBaseUrl + "/v7/queryMatchPhrase";
    private static final String matchEventPhraseUrl = scoreBaseUrl + "/v1/match/event/prase";
    private static final String incrementQueryMatchPhraseUrl = StringChartEncrypt.url_qiu + "-score" + "/v1/increment/queryMatchPhrase";
    private static final String queryMatchPhraseV8Url = scoreBaseUrl + "/v8/queryMatchPhrase";
    public static final String hostAndGuestUrl = scoreBaseUrl + "/v4/team/hostAndGuest";
    public static final String recentRecordsUrl = scoreBaseUrl + "/v4/team/recentRecords";
    public static final String teamUpcoming3Url = scoreBaseUrl + "/v4/team/uncoming3";
    public static final String matchLeagueRankUrl = scoreBaseUrl + "/v8/queryMatchLeagueRank";
    public static final String goalStatUrl = scoreBaseUrl + "/v9/queryGoalStat";
    public static final String goalStatRateUrl = scoreBaseUrl + "/v10/queryGoalStatRate";
    public static final String correctScoreStatUrl = scoreBaseUrl + "/v9/queryCorrectScoreStat";
    public static final String bestStatUrl = StringChartEncrypt.url_qiu + "-score" + "/v10/match/bestStat";
    public static final String matchOTrendUrl = scoreBaseUrl + "/v9/queryMatchOTrend";
    public static final String odsLogUrl = scoreBaseUrl + "/v5" + StringChartEncrypt.getOdsLog;
    public static final String resetUserBookUrl = StringChartEncrypt.url_qiu + "-score" + "/reset/user/book";
    public static final String myBookUrl = StringChartEncrypt.url_qiu + "-score" + "/query/my/book";
    public static final String followTournamentHotUrl = scoreBaseUrl + "/v10/followTournament/hot";
    public static final String followTournamentKeyUrl = scoreBaseUrl + "/v10/followTournament/key";
    public static final String followTournamentListUrl = scoreBaseUrl + "/v10/followTournament/list";
    public static final String recentTournamentListUrl = StringChartEncrypt.url_qiu + "-score" + "/recentTournament/list";
    public static final String followTournamentSetUrl = StringChartEncrypt.url_qiu + "-score" + "/v10/followTournament/set";
    private static final String removeFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/remove/follow/hot/tournament";
    public static final String matchListInfoUrl = StringChartEncrypt.url_qiu + "-score" + "/v1/app/match/list/info";
    public static final String searchMatchUrl = StringChartEncrypt.url_qiu + "-score" + "/v1/app/searchMatch";
    public static final String setMatchPushUrl = StringChartEncrypt.url_qiu + "-score" + "/v1/set/match/push";
    public static final String leagueListUrl = StringChartEncrypt.url_qiu + "-score" + "/v2/app/getLeagueList";
    private static final String soccerSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    private static final String basketballSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/digital";
    public static final String soccerPlayerCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/career/stat";
    /**
     * Format string with a single %s, to be filled with String.format before use. Unlike the other
     * URLs this field is not final and can be reassigned at run time.
     */
    public static String openAiMatchReadUrl = scoreBaseUrl + "/openai/matches/" + StringChartEncrypt.pts + "/%s/read";
    public static final String basketballTeamRankUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/rank";
    private Gson gson = new Gson();

    /**
     * Serves the company list from the value cached under "f_all_company_name" when it holds at
     * least one entry. Otherwise it loads the list remotely and adds that request to disposables,
     * so it is cancelled along with the caller's other requests.
     */
    public <T> void loadBookCompanyList(CompositeDisposable disposables, LifecycleCallback<List<QueryOdsBookBeen>> callback, Action1<List<QueryOdsBookBeen>> onComplete) {
        // A missing key yields null here, and Gson returns null for null input. That case falls
        // through to the remote load below.
        String response = SpUtil.getString("f_all_company_name");
        List<QueryOdsBookBeen> list = null;
        // Malformed cached JSON is only printed. list stays null and the remote load runs as if
        // nothing were cached.
        try {
            list = new Gson().fromJson(response, new TypeToken<List<QueryOdsBookBeen>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A cached empty list counts as a miss, so an empty array saved earlier never
        // short-circuits the network call.
        if (list != null && list.size() > 0) {
            // On a cache hit only onComplete runs, and callback is never called. On a miss,
            // onComplete is not called here, and the remote result goes to callback instead.
            if (onComplete != null) {
                onComplete.call(list);
            }
            return;
        }
        Disposable resourcesD = loadCompanyListRemote(callback);
        // The request joins the caller's CompositeDisposable, so clearing that container also
        // cancels this load.
        disposables.b(resourcesD);
    }

    /**
     * 主队客队历史交战
     */
    public Disposable getHostAndGuestHistory(Map<String, String> param, ScopeCallback<AnalysisFbHistory> callback) {
        // param goes out as-is; this method adds no keys of its own.
        return getApi(RxHttp.u(getBaseUrl() + hostAndGuestUrl))
                .c(param)
                .q(AnalysisFbHistory.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<AnalysisFbHistory>() {
                    @Override
                    public void accept(AnalysisFbHistory analysisFbHistory) throws Exception {
                        deliverAnalysisFbHistory(callback, analysisFbHistory);
                    }
                }, new HostAndGuestErrorHandler(callback));
    }

    /**
     * Recent records for both teams; the query keys come entirely from param.
     */
    public Disposable getTeamRecentRecords(Map<String, String> param, ScopeCallback<TeamRecentRecord> callback) {
        return getApi(RxHttp.u(getBaseUrl() + allRecentRecordsUrl))
                .c(param)
                .q(TeamRecentRecord.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<TeamRecentRecord>() {
                    @Override
                    public void accept(TeamRecentRecord teamRecentRecord) throws Exception {
                        deliverTeamRecentRecord(callback, teamRecentRecord);
                    }
                }, new TeamRecentRecordErrorHandler(callback));
    }

    /**
     * 获取两队未来3场
     */
    public Disposable getTeamUpcomingHistory(Map<String, String> param, ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.u(getBaseUrl() + teamUpcoming3Url))
                .c(param)
                .q(AnalysisHistory.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<AnalysisHistory>() {
                    @Override
                    public void accept(AnalysisHistory analysisHistory) throws Exception {
                        deliverAnalysisHistory(callback, analysisHistory);
                    }
                }, new UpcomingHistoryErrorHandler(callback));
    }

    /**
     * 两队最近战绩
     */
    public Disposable getRecentHistory(Map<String, String> param, ScopeCallback<RecentHistory> callback) {
        return getApi(RxHttp.u(getBaseUrl() + recentRecordsUrl))
                .c(param)
                .q(RecentHistory.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<RecentHistory>() {
                    @Override
                    public void accept(RecentHistory recentHistory) throws Exception {
                        deliverRecentHistory(callback, recentHistory);
                    }
                }, new ApiErrorSink(callback));
    }


    /**
     * Full phrase list for one match; the result is handed to deliverMatchPhrases together with
     * matchId.
     */
    public Disposable getMatchPhrasesV7(int matchId, int type, int sportType, ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + queryMatchPhraseUrl))
                .a("matchId", matchId)
                .r(MatchPhraseBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchPhraseBean>>() {
                    @Override
                    public void accept(List<MatchPhraseBean> matchPhraseBean) throws Exception {
                        deliverMatchPhrases(matchId, callback, matchPhraseBean);
                    }
                }, new ApiErrorPublisher(callback));
    }

    /**
     * matchId is final so the anonymous consumer below can pass it to deliverPhrasesV8.
     */
    public Disposable getMatchPhrasesV8(final int matchId, int type, int sportType, ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + queryMatchPhraseV8Url))
                .a("matchId", matchId)
                .r(MatchPhraseBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchPhraseBean>>() {
                    @Override
                    public void accept(List<MatchPhraseBean> matchPhraseList) throws Exception {
                        deliverPhrasesV8(matchId, callback, matchPhraseList);
                    }
                }, new PhraseV8ErrorHandler(callback));
    }

    public Disposable getTennisContrastStat(int matchId, ScopeCallback<TennisStat> callback) {
        // Uses the v6 stat path; tennisContrastStatUrl (v5) is declared alongside but not used by
        // this method.
        return getApi(RxHttp.u(getBaseUrl() +  tennisContrastStatV6Url))
                .a("matchId", matchId)
                .q(TennisStat.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<TennisStat>() {
                    @Override
                    public void accept(TennisStat tennisStat) throws Exception {
                        deliverTennisStat(callback, tennisStat);
                    }
                }, new TennisStatErrorHandler(callback));
    }


    public Disposable getLeagueRank(Map<String, String> param, ScopeCallback<LeaguePointGroup> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLeagueRankUrl))
                .c(param)
                .q(LeaguePointGroup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<LeaguePointGroup>() {
                    @Override
                    public void accept(LeaguePointGroup leaguePointGroup) throws Exception {
                        deliverLeaguePoints(callback, leaguePointGroup);
                    }
                }, new ApiErrorConsumer(callback));
    }

    /**
     * The body is taken as a plain String, and parsing into rows of Bdan is left to the caller's
     * function. A different response layout only needs a different function, not a change here.
     */
    public Disposable getCorrectScoreStat(Map<String, String> param, Function<String, List<List<Bdan>>> function, ScopeCallback<List<List<Bdan>>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + correctScoreStatUrl))
                .c(param)
                .q(String.class)
                .I(function)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<List<Bdan>>>() {
                    @Override
                    public void accept(List<List<Bdan>> matchTeamOdds) throws Exception {
                        deliverOddsTable(callback, matchTeamOdds);
                    }
                }, new CorrectScoreErrorHandler(callback));
    }

    /**
     * Same split as getCorrectScoreStat: the caller's function turns the raw body into the Trend
     * list.
     */
    public Disposable getMatchTrend(Map<String, String> param, Function<String, List<Trend>> function, ScopeCallback<List<Trend>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchOTrendUrl))
                .c(param)
                .q(String.class)
                .I(function)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<Trend>>() {
                    @Override
                    public void accept(List<Trend> list) throws Exception {
                        deliverTeamList(callback, list);
                    }
                }, new TrendErrorHandler(callback));
    }

    /**
     * The body is passed on undecoded, with sportType, so deliverEventPhrases can choose how to
     * read it per sport.
     */
    public Disposable getMatchEventPhrases(int matchId, ScopeCallback<List<MatchPhraseBean>> callback, int sportType) {
        return getApi(RxHttp.u(getBaseUrl() + matchEventPhraseUrl))
                .a("matchId", matchId)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<String>() {
                    @Override
                    public void accept(String body) throws Exception {
                        deliverEventPhrases(callback, sportType, body);
                    }
                }, new EventPhraseErrorHandler(callback));
    }


    /**
     * Sends both matchId and id. id is passed through exactly as the caller gives it.
     */
    public Disposable getIncrementMatchPhrases(int matchId, int id, ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + incrementQueryMatchPhraseUrl))
                .a("matchId", matchId)
                .a("id", id)
                .r(MatchPhraseBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchPhraseBean>>() {
                    @Override
                    public void accept(List<MatchPhraseBean> matchPhraseBeans) throws Exception {
                        deliverIncrementPhrases(callback, matchPhraseBeans);
                    }
                }, new IncrementPhraseErrorHandler(callback));
    }


    /**
     * The list is handed to the callback unchanged, with no filtering or local merge.
     */
    public Disposable getFollowTournamentList(String userId, ScopeCallback<List<MatchLib>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + followTournamentListUrl))
                .a("userId", userId)
                .r(MatchLib.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchLib>>() {
                    @Override
                    public void accept(List<MatchLib> matchLibs) throws Exception {
                        callback.onSuccess(matchLibs);
                    }
                }, new FollowTournamentListErrorHandler(callback));
    }


    /**
     * 移除热门赛事
     */
    public Disposable removeHotFollowTournament(String tournamentId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        // Sends tournamentId, userId and sportType; the parsed result goes straight to onSuccess.
        return getApi(RxHttp.w(getBaseUrl() + removeFollowHotTournamentUrl))
                .a("tournamentId", tournamentId)
                .a("userId", userId)
                .a("sportType", sportType)
                .q(AttentionResultBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<AttentionResultBean>() {
                    @Override
                    public void accept(AttentionResultBean matchLibs) throws Exception {
                        callback.onSuccess(matchLibs);
                    }
                }, new RemoveHotTournamentErrorHandler(callback));
    }

    public Disposable getRecentTournamentList(String sportId, ScopeCallback<List<MatchLib>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + recentTournamentListUrl))
                .a("sportId", sportId)
                .r(MatchLib.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchLib>>() {
                    @Override
                    public void accept(List<MatchLib> matchLibs) throws Exception {
                        callback.onSuccess(matchLibs);
                    }
                }, new RecentTournamentListErrorHandler(callback));
    }


    /**
     * tournamentIds is sent whole under the key "list", and the raw response string is returned to
     * the callback.
     */
    public Disposable setFollowTournament(String userId, org.json.JSONArray tournamentIds, ScopeCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + followTournamentSetUrl))
                .a("userId", userId)
                .a("list", tournamentIds)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        callback.onSuccess(s);
                    }
                }, new FollowTournamentSetErrorHandler(callback));
    }


    /**
     * Searches tournaments by key and fills each result's tint name before delivery.
     */
    public Disposable searchMatches(String key, ScopeCallback<List<MatchSearch>> callback) {
        // Final copy of key so the mapping function below can read it.
        final String keyword = key;
        return getApi(RxHttp.u(getBaseUrl() + followTournamentKeyUrl))
                .a("key", key)
                .r(MatchSearch.class)
                .I(new Function<List<MatchSearch>, List<MatchSearch>>() {
                    @Override
                    public List<MatchSearch> apply(@NonNull List<MatchSearch> matchSearches) throws Exception {
                        // With a null result or an empty keyword, no tint name is set and the list
                        // passes through as returned.
                        if (null != matchSearches && !TextUtils.isEmpty(keyword)) {
                            for (MatchSearch s : matchSearches) {
                                // Null entries are skipped and stay in the list.
                                if (s != null) {
                                    String nameCn = s.getCnName();
                                    try {
                                        s.setTintName(tintMatchName(nameCn, keyword));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        s.setTintName(nameCn);
                                    }
                                }
                            }
                        }
                        return matchSearches;
                    }
                })
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchSearch>>() {
                    @Override
                    public void accept(List<MatchSearch> matchSearches) throws Exception {
                        callback.onSuccess(matchSearches);
                    }
                }, new MatchSearchErrorHandler(callback));
    }

    /**
     * Reuses getMatchItem, so this path gets the same follow-state lookup, liveType update and log
     * lines.
     */
    public Disposable loadMatchItem(int matchId, ScopeCallback<MatchItemBean> callback) {
        return getMatchItem(matchId)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<MatchItemBean>() {
                    @Override
                    public void accept(MatchItemBean matchItemBean) throws Exception {
                        deliverMatchItem(callback, matchItemBean);
                    }
                }, new ApiErrorBridge(callback));
    }

    public Disposable getMatchItemDetail(String matchId, ScopeCallback<MatchItemBean> callback) {
        // Captured when the call is made, not when the response arrives, so log lines from this
        // request share one stamp.
        final String currentTime = String.valueOf(System.currentTimeMillis());
        return getApi(RxHttp.u(matchUrl))
                .a("id", matchId)
                .a("userId", BaseHttpApi.loadUserId())
                .q(MatchItemBean.class)
                .I(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        String userId = BaseHttpApi.loadUserId();
                        String deviceId = BaseHttpApi.getDeviceId();
                        // Follow state is looked up locally by match, sport, user and device, and
                        // overwrites whatever focus the server sent: 1 when followed, otherwise 0.
                        boolean hasFollowed = FollowedRepository.isFollowed(matchItemBean.getMatchId(), matchItemBean.sportId, userId, deviceId);
                        if (hasFollowed) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        // Shared static: every match loaded here overwrites liveType with its
                        // sport id, so the most recent load wins.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .I(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Logging only runs while AppendFile.enabled is set. A null bean is logged
                        // as a marker line instead of being serialized.
                        if (AppendFile.enabled) {
                            if (matchItemBean == null) {
                                AppendFile.append(currentTime + ", end matchItemBean: is null\n");
                            } else {
                                AppendFile.append(currentTime + ", end matchItemBean:" + new Gson().toJson(matchItemBean) + "\n");
                            }
                        }
                        return matchItemBean;
                    }
                })
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<MatchItemBean>() {
                    @Override
                    public void accept(MatchItemBean matchItemBean) throws Exception {
                        deliverMatchItemDetail(callback, matchItemBean);
                    }
                }, new ApiErrorNotifier(callback));
    }

    /**
     * Builds, but does not subscribe to, the match request. The caller subscribes, and each
     * subscription sends its own request.
     */
    public Observable<MatchItemBean> getMatchItem(int match) {
        // One timestamp tags the "start" line written now and the result line written later, so
        // the two can be matched in the log.
        final String currentTime = String.valueOf(System.currentTimeMillis());
        // Written when the Observable is built, before any request is sent.
        AppendFile.append("[" + currentTime + "]," + "start: --------------------------\n");

        return getApi(RxHttp.u(getBaseUrl() + matchUrl))
                .a("id", match)
                .a("userId", BaseHttpApi.loadUserId())
                .q(MatchItemBean.class)
                .I(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Bridges the callback-style database query into this mapper. The mapper
                        // blocks until the callback counts down or the wait times out.
                        final CountDownLatch latch = new CountDownLatch(1);
                        UserInfo userInfo = LoginManager.getUserInfo();
                        // A logged-in user is looked up by uid; otherwise the lookup falls back to
                        // the device id.
                        if (userInfo != null) {
                            FollowedRepository.queryFollowedByUser(matchItemBean.getMatchId(), matchItemBean.sportId, String.valueOf(userInfo.getUid()), new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                                @Override
                                public void onSuccess(FollowedEntity data) {
                                    // 根据查询是否为空设置 focus 状态
                                    matchItemBean.setFocus(data != null ? 1 : 0);
                                    latch.countDown();
                                }

                                @Override
                                public void onError(Exception e) {
                                    // Errors still release the latch, so a failed query does not
                                    // hold the mapper for the full timeout. focus keeps the value
                                    // from the server response.
                                    latch.countDown();
                                }
                            });
                        } else {
                            FollowedRepository.queryFollowedByDevice(matchItemBean.getMatchId(), matchItemBean.sportId, BaseHttpApi.getDeviceId(), new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                                @Override
                                public void onSuccess(FollowedEntity data) {
                                    // 根据查询是否为空设置 focus 状态
                                    matchItemBean.setFocus(data != null ? 1 : 0);
                                    latch.countDown();
                                }

                                @Override
                                public void onError(Exception e) {
                                    latch.countDown();
                                }
                            });
                        }
                        // 等待查询完成，最多 2 秒
                        try {
                            // After 2 seconds the bean is returned even if the query has not
                            // answered. focus then still holds the server value, and a late
                            // callback may change it afterwards. If the callback runs before this
                            // line, the count is already zero and await returns at once.
                            latch.await(2, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            // On interrupt the wait ends early and the bean is returned with
                            // whatever focus it has at that moment.
                            Log.e("MatchHttpApi", "Error waiting for follow status", e);
                        }
                        // Same shared liveType update as in getMatchItemDetail: the last match
                        // mapped sets it.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .I(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // This log step runs on every emission, with no check of
                        // AppendFile.enabled here.
                        if(matchItemBean == null){
                            AppendFile.append("[" + currentTime + "]," + "matchItemBean: is null\n");
                        }else {
                            AppendFile.append("[" + currentTime + "]," + "matchItemBean: " + new Gson().toJson(matchItemBean) + "\n");
                        }
                        return matchItemBean;
                    }
                });

    }

    /**
     * Team integral rank for the teams described by param.
     */
    public Disposable getTeamIntegralRecord(Map<String, String> param, ScopeCallback<TeamIntegralRecord> callback) {
        return getApi(RxHttp.u(getBaseUrl() + teamIntegralRankUrl))
                .c(param)
                .q(TeamIntegralRecord.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<TeamIntegralRecord>() {
                    @Override
                    public void accept(TeamIntegralRecord teamIntegralRecord) throws Exception {
                        deliverIntegralRecord(callback, teamIntegralRecord);
                    }
                }, new IntegralRecordErrorHandler(callback));
    }

    /**
     * All four ids are sent as given, and position is sent as an int.
     */
    public Disposable getPlayerDetail2(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfoDetail> callback) {
        return getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.MATCH_INFO_DETAILS_URL))
                .a("matchId", matchId)
                .a("playerId", playerId)
                .a("teamId", teamId)
                .a("position", position)
                .q(FootballPlayerInfoDetail.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<FootballPlayerInfoDetail>() {
                    @Override
                    public void accept(FootballPlayerInfoDetail footballPlayerInfoDetail) throws Exception {
                        deliverPlayerDetail(callback, footballPlayerInfoDetail);
                    }
                }, new PlayerDetailErrorHandler(callback));
    }


    /**
     * Builds one JSON body: "sets" (eventType and isSelect per entry of list), "sportId" and
     * "userId". The body is posted as a single string.
     */
    public Disposable setMatchPush(int sportId, SimpleArrayMap<String, SettingData> list, ScopeCallback<String> callback) {
        JSONObject json = new JSONObject();
        try {
            org.json.JSONArray arr = new org.json.JSONArray();
            // Entries are visited by index through keyAt, so the order of "sets" follows the map's
            // internal order, not insertion order.
            for (int i = 0; i < list.size(); i++) {
                SettingData data = list.get(list.keyAt(i));
                JSONObject js = new JSONObject();
                js.put("eventType", data.getEventType());
                js.put("isSelect", data.getIsSelect());
                arr.put(js);
            }
            json.put("sets", arr);
            json.put("sportId", sportId);
            Object userId;
            // A logged-in user is sent as a numeric Long uid; a guest is sent by the guest id from
            // AppUtils. The server sees a different value type for each.
            if(LoginManager.isLoggedIn()){
                userId = Long.valueOf(LoginManager.getUid2());
            }else {
                userId = AppUtils.getGuestUserId();
            }
            json.put("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String j = json.toString();
        return getApi(RxHttp.w(getBaseUrl() + setMatchPushUrl))
                .C(j)
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        deliverSetPushResult(callback, s);
                    }
                }, new ApiErrorTrap(callback));
    }


    /**
     * Survey schedule for one season; seasonId goes through unchanged.
     */
    public Disposable getSoccerSurveySchedule(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerSurveyScheduleUrl))
                .a("seasonId", seasonId)
                .r(MatchPlanBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchPlanBean>>() {
                    @Override
                    public void accept(List<MatchPlanBean> schedules) throws Exception {
                        deliverSurveySchedule(callback, schedules);
                    }
                }, new SurveyScheduleErrorHandler(callback));
    }

    /**
     * Sends no parameters, so the reset applies to whoever the base request identifies.
     */
    public Disposable resetUserBook(ScopeCallback<List<CusDataBean>> callback) {
        return getApi(RxHttp.w(getBaseUrl() + resetUserBookUrl))
                .r(CusDataBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<CusDataBean>>() {
                    @Override
                    public void accept(List<CusDataBean> s) throws Exception {
                        callback.onSuccess(s);
                    }
                }, new ResetUserBookErrorHandler(callback));
    }

    /**
     * Goal distribution from the v9 goal stat path; goalDistributeUrl is declared but not used by
     * this method.
     */
    public Disposable getGoalDistribution(Map<String, String> param, ScopeCallback<List<Distribution>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + goalStatUrl))
                .c(param)
                .r(Distribution.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<Distribution>>() {
                    @Override
                    public void accept(List<Distribution> distributions) throws Exception {
                        deliverDistributionList(callback, distributions);
                    }
                }, new DistributionErrorHandler(callback));
    }

    public Disposable getGoalStatRate(Map<String, String> param, ScopeCallback<BaseGoalInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + goalStatRateUrl))
                .c(param)
                .q(BaseGoalInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<BaseGoalInfo>() {
                    @Override
                    public void accept(BaseGoalInfo baseGoalInfo) throws Exception {
                        deliverGoalInfo(callback, baseGoalInfo);
                    }
                }, new GoalInfoErrorHandler(callback));
    }

    /**
     * The only request here built on the live base URL instead of the score one. The list type is
     * read from GreenAnchorFillerUtil each time the request is built.
     */
    public Disposable getLiveGroup(String id, ScopeCallback<MatchAnchorGroup> callback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/app/esport/match/live"))
                .a("matchId", id)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .q(MatchAnchorGroup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<MatchAnchorGroup>() {
                    @Override
                    public void accept(MatchAnchorGroup matchAnchorGroup) throws Exception {
                        deliverLiveGroup(callback, matchAnchorGroup);
                    }
                }, new ApiErrorDispatcher(callback));
    }

    /**
     * The id is sent under the key "matchId", and the result goes to succeedWithLineup.
     */
    public Disposable getMatchLineup(int id, ScopeCallback<MatchLineup> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerLineupNewUrl))
                .a("matchId", id)
                .q(MatchLineup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<MatchLineup>() {
                    @Override
                    public void accept(MatchLineup matchLineup) throws Exception {
                        succeedWithLineup(callback, matchLineup);
                    }
                }, new LineupErrorHandler(callback));
    }

}
