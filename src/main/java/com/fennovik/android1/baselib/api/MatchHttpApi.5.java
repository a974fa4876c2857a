package com.fennovik.android1.baselib.api;

import capture.utils.SchedulersUtils;
import com.google.gson.Gson;
import com.fennovik.android1.baselib.api.data.BasketballPlayerStatBean;
import com.fennovik.android1.baselib.api.data.BasketballPromotionChart;
import com.fennovik.android1.baselib.api.data.FootballMatchEventProgress;
import com.fennovik.android1.baselib.api.data.MatchHalfFullInfoBean;
import com.fennovik.android1.baselib.api.data.MatchLibBest;
import com.fennovik.android1.baselib.api.data.MatchLibData;
import com.fennovik.android1.baselib.api.data.MatchLibDataTab;
import com.fennovik.android1.baselib.api.data.MatchLibInfo;
import com.fennovik.android1.baselib.api.data.MatchLibInfoBarStat;
import com.fennovik.android1.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.fennovik.android1.baselib.api.data.MatchPlanBean;
import com.fennovik.android1.baselib.api.data.ScoreBasketballData;
import com.fennovik.android1.baselib.api.data.SeasonStageGroup;
import com.fennovik.android1.baselib.api.data.SoccerSurveyDigital;
import com.fennovik.android1.baselib.api.data.SoccerSurveyInfo;
import com.fennovik.android1.baselib.api.data.TeamArchive;
import com.fennovik.android1.baselib.api.data.WorldCupBean;
import com.fennovik.android1.baselib.api.entity.SingleScoreBean;
import com.fennovik.android1.baselib.constant.CommonHttpConstant;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.baselib.data.live.data.entity.MatchInfo;
import com.fennovik.android1.baselib.entity.MatchLibGroup;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.FootballCoachInfo;
import com.fennovik.android1.common.im.entity.BasketballScore;
import com.fennovik.android1.common.im.entity.BasketballStatic;
import com.fennovik.android1.common.im.entity.EventPhraseBean;
import com.fennovik.android1.common.im.entity.FootballStatisticsSoccer;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.vm.LiveSearchNewsHandler;
import com.fennovik.android1.material.entity.BarInfo;
import com.fennovik.android1.score.data.CompanyMatchOdd;
import com.fennovik.android1.score.data.FilterConfig;
import com.fennovik.android1.score.data.MatchCountryResponse;
import com.fennovik.android1.score.data.MatchEventFilterResponse;
import com.fennovik.android1.score.data.QueryOdsBookBeen;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Request wrappers for score and match-data endpoints. Most methods bind the request to
 * callback.getOwner() through RxLife and return the Disposable, so the response is dropped once
 * that owner's scope ends. getWorldCupBeans, queryOdsBook, appointmentCancel and queryMatchInfoMap
 * are not bound this way.
 */
public class MatchHttpApi extends BaseHttpApi {
    //****************比分接口****************//
    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods + "/match-id/book-id";
    /**
     * Paths here are relative. Request methods prefix them with getBaseUrl(), and searchLive uses
     * getLiveBaseUrl() instead. queryOdsBook sends queryOdsBookUrl without that prefix. Some paths
     * start from url_qiu plus "-score" and others from scoreBaseUrl, so keep each path's own base
     * when editing it.
     */
    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    private static final String seasonStageUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/integral/seasonStage";
    private static final String basketballIntegralRankUrl = MatchHttpApi.scoreBaseUrl + "/web/index/basketball/integralRank";
    public static final String queryOdsBookUrl = MatchHttpApi.scoreBaseUrl + "/v9/" + StringChartEncrypt.queryOdsBook;
    public static final String queryAllByStatusUrl = MatchHttpApi.scoreBaseUrl + "/v10/queryAllByStatus";
    public static final String recoupQueryAllByStatusUrl = MatchHttpApi.scoreBaseUrl + "/v13/recoup/queryAllByStatus";
    private static final String tournamentMatchGetAllUrl = MatchHttpApi.scoreBaseUrl + "/v9/tournamentMatch/getAll";
    private static final String filterUrl = StringChartEncrypt.url_qiu + "-score/v9/filter";
    private static final String trendChartUrl = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
    private static final String soccerContrastUrl = MatchHttpApi.scoreBaseUrl + "/v5/match/contrast/soccer";
    private static final String soccerEventsUrl = MatchHttpApi.scoreBaseUrl + "/soccer/match/events";
    private static final String basketballTeamStatUrl = MatchHttpApi.scoreBaseUrl + "/v7/queryBasketballTeamStat";
    private static final String playerStatDetailUrl = MatchHttpApi.scoreBaseUrl + "/v9/info/match/player/stat/detail";
    private static final String queryMatchPhraseV8Url = MatchHttpApi.scoreBaseUrl + "/v8/queryMatchPhrase";
    private static final String basketballContrastUrl = MatchHttpApi.scoreBaseUrl + "/v6/match/contrast/basketball";
    private static final String basketballPlayerStatUrl = MatchHttpApi.scoreBaseUrl + "/v7/queryBasketballPlayerStat";
    public static final String recentRecordsUrl = MatchHttpApi.scoreBaseUrl + "/v4/team/recentRecords";
    public static final String quarterStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/quarterStat";
    public static final String matchIndexUrl = StringChartEncrypt.url_qiu + "-score/v5" + StringChartEncrypt.getOds;
    public static final String labelListLetterUrl = StringChartEncrypt.url_qiu + "-score/lable/list/letter";
    public static final String followTournamentAllUrl = MatchHttpApi.scoreBaseUrl + "/v10/followTournament/all";
    private static final String soccerDataStatUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/data/stat";
    private static final String soccerDataTypeUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/data/type";
    private static final String surveyInfoUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/info";
    private static final String surveyStatUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/stat";
    private static final String surveyBestUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/best";
    private static final String countryLeftUrl = StringChartEncrypt.url_qiu + "-score/v2/queryCountryLeft";
    private static final String historySameOddUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd";
    private static final String soccerSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/digital";
    private static final String basketballSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/schedule";
    private static final String basketballSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/digital";
    private static final String basketballSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/info";
    public static final String appointmentAddUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";
    public static final String appointmentCancelUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/cancel";
    public static final String matchLabelListUrl = StringChartEncrypt.url_qiu + "-score/lable/matchLableList"; //世界杯赛事列表

    /**
     * This field and openAiMatchReadUrl are not final. Reassigning either changes every later
     * request built from it.
     */
    public static String halfFullAnalyzeUrl = MatchHttpApi.scoreBaseUrl + "/match/soccer/analyze/halfFull"; //上下半场走势分析
    /**
     * The path must keep exactly one %s, which getOpenAiMatchRead fills with type. A type of "abc"
     * gives a path ending in "/abc/read". A second placeholder would make String.format throw
     * MissingFormatArgumentException.
     */
    public static String openAiMatchReadUrl = MatchHttpApi.scoreBaseUrl + "/openai/matches/" + StringChartEncrypt.pts + "/%s/read";

    public static final String queryMatchByIdsUrl = StringChartEncrypt.url_qiu + "-score/v10/queryMatchByIds";
    public static final String attentionTournamentUrl = StringChartEncrypt.url_qiu + "-score/app/index/attention/tournament";
    public static final String attentionMatchReportUrl = StringChartEncrypt.url_qiu + "-score/app/report/attention/match";
    public static final String bestTypeNewUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/type/new";
    public static final String basketballBestTypeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/type";
    public static final String basketballBestStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/stat";
    public static final String basketballRankSeasonStageUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/seasonStage";
    public static final String basketballTeamRankUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/rank";
    public static final String basketballRankPromotionChartUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/promotionChart";

    private Gson gson = new Gson();

    /**
     * Sends the caller's map plus statType as text, so type 3 is sent as "3". The list is
     * processed before it reaches the callback.
     */
    public Disposable getMatchLibData(Map<String, String> requestBody, int type, ScopeCallback<List<MatchLibData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerDataStatUrl)).c(requestBody).a("statType", "" + type).r(MatchLibData.class).I(new Function<List<MatchLibData>, List<MatchLibData>>() {
            @Override
            public List<MatchLibData> apply(@NonNull List<MatchLibData> list) {
                // getTitles runs only for a non-empty response. A null or empty list skips it.
                if (list != null && !list.isEmpty()) {
                    MatchDataParamsUtils.getTitles(type);
                }
                // The callback receives whatever DefaultV.listOrDefault returns, not the raw list.
                return DefaultV.listOrDefault(list);
            }
        }).d(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new MatchLibDataErrorHandler(callback));
    }

    /**
     * sportsId is sent under the name "sportType".
     */
    public Disposable getMatchLibDataTabs(int sportsId, ScopeCallback<List<MatchLibDataTab>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerDataTypeUrl)).a("sportType", sportsId).r(MatchLibDataTab.class).d(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new MatchLibDataTabsErrorHandler(callback));
    }

    public Disposable getMatchLibInfo(String seasonId, ScopeCallback<MatchLibInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + surveyInfoUrl)).a("seasonId", seasonId).q(MatchLibInfo.class).d(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new MatchLibInfoErrorHandler(callback));
    }

    public Disposable getMatchLibSeasonTeamStat(String seasonId, ScopeCallback<MatchLibInfoSeasonTeamStat> callback) {
        return getApi(RxHttp.u(getBaseUrl() + surveyBestUrl)).a("seasonId", seasonId).q(MatchLibInfoSeasonTeamStat.class).d(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new MatchLibSeasonTeamStatErrorHandler(callback));
    }

    /**
     * task turns the response into chart rows before the callback runs.
     */
    public Disposable getMatchLibInfoBarStat(String seasonId, BaseMatchLibInfoVM.MatchTask task, ScopeCallback<List<List<BarInfo>>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + surveyStatUrl)).a("seasonId", seasonId).q(MatchLibInfoBarStat.class).I(new Function<MatchLibInfoBarStat, List<List<BarInfo>>>() {
            @Override
            public List<List<BarInfo>> apply(@NonNull MatchLibInfoBarStat matchLibInfoBarStat) throws Exception {
                // The list stays empty when task or the response is null, so the callback still
                // runs, with an empty list.
                List<List<BarInfo>> barInfoList = new ArrayList<>();
                if (task != null && matchLibInfoBarStat != null) {
                    barInfoList = task.toBarInfos(matchLibInfoBarStat);
                }
                return barInfoList;
            }
        }).d(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new MatchLibInfoBarStatErrorHandler(callback));
    }

    public Disposable getMatchCountries(HashMap<String, String> params, ScopeCallback<MatchCountryResponse> callback) {
        return getApi(RxHttp.u(getBaseUrl() + countryLeftUrl)).c(params).q(MatchCountryResponse.class).d(RxLife.e(callback.getOwner())).b(response -> handleMatchCountries(callback, response), new MatchCountriesErrorHandler(callback));
    }

    public Disposable getMatchLibGroups(String continent, String sportId, ScopeCallback<List<MatchLibGroup>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + followTournamentAllUrl)).a("continent", continent).a("sportId", sportId).r(MatchLibGroup.class).d(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new MatchLibGroupsErrorHandler(callback));
    }

    public Disposable getMatchEventFilter(HashMap<String, String> params, ScopeCallback<MatchEventFilterResponse> callback) {
        return getApi(RxHttp.u(getBaseUrl() + tournamentMatchGetAllUrl)).c(params).q(MatchEventFilterResponse.class).d(RxLife.e(callback.getOwner())).b(response -> handleMatchEventFilter(callback, response), new MatchEventFilterErrorHandler(callback));
    }

    public Disposable getCompanyMatchOdd(String matchId, String oddsId, ScopeCallback<CompanyMatchOdd> callback) {
        // oddsId is sent under the name "bookId".
        return getApi(RxHttp.u(getBaseUrl() + matchBookUrl)).a("bookId", oddsId).a("matchId", matchId).q(CompanyMatchOdd.class).d(RxLife.e(callback.getOwner())).b(odd -> handleCompanyMatchOdd(callback, odd), new CompanyMatchOddErrorHandler(callback));
    }

    public Disposable getMatchPlans(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballSurveyScheduleUrl)).a("seasonId", seasonId).r(MatchPlanBean.class).d(RxLife.e(callback.getOwner())).b(list -> handleMatchPlans(callback, list), new MatchPlansErrorHandler(callback));
    }

    public Disposable getFilterConfigs(int sportId, ScopeCallback<List<FilterConfig>> callback) {
        // sportId is sent under the name "type".
        return getApi(RxHttp.u(getBaseUrl() + filterUrl)).a("type", sportId).r(FilterConfig.class).d(RxLife.e(callback.getOwner())).b(list -> handleFilterConfigs(callback, list), new FilterConfigsErrorHandler(callback));
    }

    public Disposable getSoccerSurveyInfo(String seasonId, ScopeCallback<SoccerSurveyInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballSurveyInfoUrl)).a("seasonId", seasonId).q(SoccerSurveyInfo.class).d(RxLife.e(callback.getOwner())).b(info -> handleSoccerSurveyInfo(callback, info), new SoccerSurveyInfoErrorHandler(callback));
    }

    public Disposable getSoccerSurveyDigital(String seasonId, ScopeCallback<SoccerSurveyDigital> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerSurveyDigitalUrl)).a("seasonId", seasonId).q(SoccerSurveyDigital.class).d(RxLife.e(callback.getOwner())).b(digital -> handleSoccerSurveyDigital(callback, digital), new SoccerSurveyDigitalErrorHandler(callback));
    }

    /**
     * Uses the same SoccerSurveyDigital response type as getSoccerSurveyDigital. Only the endpoint
     * and the result handler differ.
     */
    public Disposable getBasketballSurveyDigital(String seasonId, ScopeCallback<SoccerSurveyDigital> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballSurveyDigitalUrl)).a("seasonId", seasonId).q(SoccerSurveyDigital.class).d(RxLife.e(callback.getOwner())).b(digital -> handleBasketballSurveyDigital(callback, digital), new BasketballSurveyDigitalErrorHandler(callback));
    }

    public Disposable getTeamArchives(int type, ScopeCallback<List<TeamArchive>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballBestTypeUrl)).a("type", type).r(TeamArchive.class).d(RxLife.e(callback.getOwner())).b(list -> handleTeamArchives(callback, list), new TeamArchivesErrorHandler(callback));
    }

    public Disposable getMatchLibBests(String seasonId, int statType, int type, ScopeCallback<List<MatchLibBest>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballBestStatUrl)).a("type", type).a("seasonId", seasonId).a("statType", statType).r(MatchLibBest.class).d(RxLife.e(callback.getOwner())).b(list -> handleMatchLibBests(callback, list), new MatchLibBestsErrorHandler(callback));
    }

    public Disposable getSeasonStageGroups(String seasonId, ScopeCallback<List<SeasonStageGroup>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballRankSeasonStageUrl)).a("seasonId", seasonId).r(SeasonStageGroup.class).d(RxLife.e(callback.getOwner())).b(list -> handleSeasonStageGroups(callback, list), new SeasonStageGroupsErrorHandler(callback));
    }

    public Disposable getScoreBasketballData(String groupId, String seasonId, int type, ScopeCallback<List<ScoreBasketballData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballTeamRankUrl)).a("groupId", groupId).a("seasonId", seasonId).a("type", type).r(ScoreBasketballData.class).d(RxLife.e(callback.getOwner())).b(list -> handleScoreBasketballData(callback, list), new ScoreBasketballDataErrorHandler(callback));
    }

    public Disposable getPromotionCharts(String groupId, String seasonId, ScopeCallback<List<BasketballPromotionChart>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballRankPromotionChartUrl)).a("groupId", groupId).a("seasonId", seasonId).r(BasketballPromotionChart.class).d(RxLife.e(callback.getOwner())).b(list -> handlePromotionCharts(callback, list), new PromotionChartsErrorHandler(callback));
    }

    public Disposable getSingleScores(Map<String, String> params, ScopeCallback<List<SingleScoreBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + quarterStatUrl)).c(params).r(SingleScoreBean.class).d(RxLife.e(callback.getOwner())).b(list -> handleSingleScores(callback, list), new SingleScoresErrorHandler(callback));
    }

    /**
     * Returns nothing and binds no owner. The caller has no handle to cancel the request, and the
     * callback fires whenever the response arrives.
     */
    public void getWorldCupBeans(int type, ApiCallback<List<WorldCupBean>> callback) {
        getApi(RxHttp.u(getBaseUrl() + matchLabelListUrl)).a("type", type).r(WorldCupBean.class).b0(list -> handleWorldCupBeans(callback, list), new WorldCupBeansErrorHandler(callback));
    }

    public Disposable getHalfFullInfos(Map<String, String> requestBody, ScopeCallback<List<MatchHalfFullInfoBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + halfFullAnalyzeUrl)).c(requestBody).r(MatchHalfFullInfoBean.class).d(RxLife.e(callback.getOwner())).b(list -> handleHalfFullInfos(callback, list), new HalfFullInfosErrorHandler(callback));
    }

    /**
     * type goes into the path through openAiMatchReadUrl, not into a request parameter.
     */
    public <T> Disposable getOpenAiMatchRead(String type, ScopeCallback<String> callback) {
        return getApi(RxHttp.v(getBaseUrl() + String.format(openAiMatchReadUrl, type))).q(String.class).d(RxLife.e(callback.getOwner())).b(response -> handleOpenAiMatchRead(callback, response), new OpenAiMatchReadErrorHandler(callback));
    }

    /**
     * Returns the chain without subscribing, so nothing is sent until the caller subscribes, and
     * the caller owns disposal. Both id strings go in one request, and mapMatchInfoById reshapes
     * the returned list into the map.
     */
    public Observable<Map<String, MatchInfo>> queryMatchInfoMap(String eMatchIds, String matchIds) {
        return getApi(RxHttp.u(getBaseUrl() + queryMatchByIdsUrl)).a("eMatchIds", eMatchIds).a("matchIds", matchIds).r(MatchInfo.class).I(list -> mapMatchInfoById(list));
    }

    public Disposable getEventPhrases(int matchId, ScopeCallback<List<EventPhraseBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerEventsUrl)).a("matchId", matchId).r(EventPhraseBean.class).d(RxLife.e(callback.getOwner())).b(list -> handleEventPhrases(callback, list), new EventPhrasesErrorHandler(callback));
    }

    public Disposable getBasketballScore(int matchId, ScopeCallback<BasketballScore> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballContrastUrl)).a("matchId", matchId).q(BasketballScore.class).d(RxLife.e(callback.getOwner())).b(score -> handleBasketballScore(callback, score), new BasketballScoreErrorHandler(callback));
    }

    public Disposable getSoccerStatistics(int matchId, ScopeCallback<FootballStatisticsSoccer> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerContrastUrl)).a("matchId", matchId).q(FootballStatisticsSoccer.class).d(RxLife.e(callback.getOwner())).b(soccer -> handleSoccerStatistics(callback, soccer), new SoccerStatisticsErrorHandler(callback));
    }

    public Disposable getBasketballPlayerStat(int matchId, ScopeCallback<BasketballPlayerStatBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballPlayerStatUrl)).a("matchId", matchId).q(BasketballPlayerStatBean.class).d(RxLife.e(callback.getOwner())).b(bean -> handleBasketballPlayerStat(callback, bean), new BasketballPlayerStatErrorHandler(callback));
    }

    public Disposable getBasketballStatic(int matchId, ScopeCallback<BasketballStatic> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballTeamStatUrl)).a("matchId", matchId).q(BasketballStatic.class).d(RxLife.e(callback.getOwner())).b(basketballStatic -> handleBasketballStatic(callback, basketballStatic), new BasketballStaticErrorHandler(callback));
    }

    /**
     * Not bound to the callback's owner, so the returned Disposable is the only way to cancel. The
     * response is cached before the callback runs.
     */
    public <T> Disposable queryOdsBook(LifecycleCallback<List<QueryOdsBookBeen>> callback) {
        return getApi(RxHttp.u(String.format(queryOdsBookUrl))).r(QueryOdsBookBeen.class).I(new Function<List<QueryOdsBookBeen>, List<QueryOdsBookBeen>>() {
            @Override
            public List<QueryOdsBookBeen> apply(List<QueryOdsBookBeen> list) throws Exception {
                try {
                    // Each successful response overwrites the JSON stored under
                    // "f_all_company_name". Any code reading it back must use the same key.
                    SpUtil.putString("f_all_company_name", new Gson().toJson(list));
                } catch (Exception e) {
                    // A failure to serialize or store is only logged. The list is still passed on
                    // to the callback.
                    e.printStackTrace();
                }
                return list;
            }
        }).b0(list -> handleOdsBooks(callback, list), new OdsBooksErrorHandler(callback));
    }

    /**
     * Sends the current getUid() together with matchId. The request is bound to the owner through
     * RxLife.d, not the RxLife.e used by the other methods.
     */
    public Disposable appointmentAdd(String matchId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + appointmentAddUrl)).a("userId", getUid()).a("matchId", matchId).q(String.class).d(RxLife.d(callback.getOwner())).b(result -> callback.onSuccess(result), new AppointmentAddErrorHandler(callback));
    }

    public Disposable appointmentCancel(String matchId, ApiCallback<String> callback) {
        // The request runs on SchedulersUtils.background() and the callback runs on the Android
        // main thread. Nothing binds it to an owner, so the caller must keep the returned
        // Disposable to cancel it.
        return getApi(RxHttp.w(getBaseUrl() + appointmentCancelUrl)).a("userId", getUid()).a("matchId", matchId).q(String.class).e0(SchedulersUtils.background()).N(AndroidSchedulers.mainThread()).b0(callback::onSuccess, new AppointmentCancelErrorHandler(callback));
    }

    public Disposable searchLive(String keyword, String searchType, final LiveSearchNewsHandler newsHandler, ScopeCallback<LiveSearch> callback) {
        // Goes to the live service base, not the score base used by the rest of this class.
        return getApi(RxHttp.w(getLiveBaseUrl() + "/anonymous/v1/search")).a("keyword", keyword).a("searchType", searchType).q(LiveSearch.class).I(new Function<LiveSearch, LiveSearch>() {
            @Override
            public LiveSearch apply(@NonNull LiveSearch liveSearch) throws Exception {
                // News entries are built here, before delivery, so the callback sees them already
                // attached. With a null handler or a null response the result passes through
                // unchanged.
                if (liveSearch != null && newsHandler != null) {
                    liveSearch.setNewsList(newsHandler.buildNewsList(liveSearch));
                }
                return liveSearch;
            }
        }).d(RxLife.e(callback.getOwner())).b(search -> handleLiveSearch(callback, search), new LiveSearchErrorHandler(callback));
    }

    public Disposable getEventProgress(int matchId, ScopeCallback<FootballMatchEventProgress> callback) {
        return getApi(RxHttp.u(getBaseUrl() + trendChartUrl)).a("matchId", matchId).q(FootballMatchEventProgress.class).d(RxLife.e(callback.getOwner())).b(progress -> handleEventProgress(callback, progress), new EventProgressErrorHandler(callback));
    }

    public Disposable getPlayerStatDetail(int matchId, String teamId, boolean bo, ScopeCallback<String> callback) {
        // bo is sent as the "aggr" parameter.
        return getApi(RxHttp.u(getBaseUrl() + playerStatDetailUrl)).a("matchId", matchId).a("teamId", teamId).a("aggr", bo).n(String.class).d(RxLife.e(callback.getOwner())).b(response -> handlePlayerStatDetail(callback, response), new PlayerStatDetailErrorHandler(callback));
    }

    public Disposable getFootballCoachInfo(int coachId, int matchId, int teamId, ScopeCallback<FootballCoachInfo> callback) {
        // The coach info path comes from CommonHttpConstant but still gets the getBaseUrl()
        // prefix.
        return getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.getCoachInfoUrl)).a("coachId", coachId).a("matchId", matchId).a("teamId", teamId).q(FootballCoachInfo.class).d(RxLife.e(callback.getOwner())).b(info -> handleFootballCoachInfo(callback, info), new FootballCoachInfoErrorHandler(callback));
    }
}
