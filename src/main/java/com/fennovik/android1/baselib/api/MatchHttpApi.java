/*
 * Builds the app's score, league, team, player, odds and follow requests against the score service
 * and hands each parsed reply to a caller callback. Each public request method puts a path
 * constant from below after getBaseUrl() or getLiveBaseUrl(), passes its inputs under request
 * names such as matchId or seasonId into a getApi(...) chain, and ends with a success lambda and
 * an error handler. Some replies are reshaped first: handicap strings go through
 * YPanTransformation.transform, search names are highlighted, and booking and follow flags are
 * filled from local state. Shared state is the Gson field, the static LiveHttpApi.liveType set
 * when a match loads, and the company list cached under the SpUtil key "f_all_company_name".
 */
package com.fennovik.android1.baselib.api;

import com.google.gson.Gson;
import com.fennovik.android1.baselib.api.data.MatchLineup;
import com.fennovik.android1.baselib.data.match.SearchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.MatchListItemEntity;
import com.fennovik.android1.common.api.ApiCallbackErrorHandler;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.BasketballStatic;
import com.fennovik.android1.score.data.IndexHistoryData;
import com.fennovik.android1.score.data.IndexHistoryItem;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.utils.YPanTransformation;
import com.fennovik.android1.common.api.bean.NewLableBean;
import java.util.List;
import java.util.Map;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.anchor.MatchAnchorGroup;
import com.fennovik.android1.baselib.api.data.BasketBallExendBean;
import com.fennovik.android1.baselib.api.data.IntegralAppendInfo;
import com.fennovik.android1.baselib.api.data.PtMatchBean;
import com.fennovik.android1.baselib.api.entity.AnalysisFbHistory;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.BaseGoalInfo;
import com.fennovik.android1.baselib.api.entity.LeaguePointGroup;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.TeamRecentRecord;
import com.fennovik.android1.baselib.api.entity.TennisMatchStatisticsBean;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.bean.FootballCoachInfo;
import com.fennovik.android1.common.data.bean.FootballJudgeInfo;
import com.fennovik.android1.common.data.bean.FootballPlayerInfoDetail;
import com.fennovik.android1.common.im.entity.BaseballAllScore;
import com.fennovik.android1.common.im.entity.TennisMatchScore;
import com.fennovik.android1.common.im.entity.TennisStat;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.score.data.CompanyMatchOdd;
import com.fennovik.android1.score.data.MatchItemBean;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import rxhttp.wrapper.utils.GsonUtil;
import com.alibaba.fastjson.JSONArray;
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
import com.fennovik.android1.baselib.api.entity.RecentHistory;
import com.fennovik.android1.baselib.api.entity.TeamIntegralRecord;
import com.fennovik.android1.baselib.constant.CommonHttpConstant;
import com.fennovik.android1.baselib.data.live.data.entity.MatchInfo;
import com.fennovik.android1.baselib.data.live.data.entity.UserResources;
import com.fennovik.android1.baselib.entity.BaseBehavior;
import com.fennovik.android1.baselib.entity.MatchLibGroup;
import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.data.bean.FootballPlayerInfo;
import com.fennovik.android1.common.im.entity.BasketballScore;
import com.fennovik.android1.common.im.entity.FootballStatisticsSoccer;
import com.fennovik.android1.score.data.IndexHistoryTotal;
import com.fennovik.android1.score.data.MatchCountryResponse;
import com.fennovik.android1.score.data.MatchEventFilterResponse;
import com.rxjava.rxlife.RxLife;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import rxhttp.RxHttp;
import capture.utils.SchedulersUtils;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerCareerStat;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerInfo;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerMatch;
import com.fennovik.android1.baselib.api.data.FootballPromotionChart;
import com.fennovik.android1.baselib.api.data.IntegralTabBean;
import com.fennovik.android1.baselib.api.data.LeagueInfo;
import com.fennovik.android1.baselib.api.data.MatchHalfFullInfoBean;
import com.fennovik.android1.baselib.api.data.MatchLibSeasonResponse;
import com.fennovik.android1.baselib.api.data.RoundInfoResponse;
import com.fennovik.android1.baselib.api.data.ScheduleMatch;
import com.fennovik.android1.baselib.api.data.ScheduleMatchResponse;
import com.fennovik.android1.baselib.api.data.ScoreData;
import com.fennovik.android1.baselib.api.data.SelectItem;
import com.fennovik.android1.baselib.api.entity.BasketFenChaBean;
import com.fennovik.android1.common.data.bean.BasketballPlayerInfoDetail;
import com.fennovik.android1.utils.GreenAnchorFillerUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.fennovik.android1.baselib.api.data.BasketballPromotionChart;
import com.fennovik.android1.baselib.api.data.MatchLibBest;
import com.fennovik.android1.baselib.api.data.MatchLibData;
import com.fennovik.android1.baselib.api.data.MatchLibDataTab;
import com.fennovik.android1.baselib.api.data.MatchLibInfo;
import com.fennovik.android1.baselib.api.data.MatchLibInfoBarStat;
import com.fennovik.android1.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.fennovik.android1.baselib.api.data.ScoreBasketballData;
import com.fennovik.android1.baselib.api.data.SeasonStageGroup;
import com.fennovik.android1.baselib.api.data.TeamArchive;
import com.fennovik.android1.baselib.api.data.WorldCupBean;
import com.fennovik.android1.baselib.api.entity.SingleScoreBean;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.im.entity.EventPhraseBean;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.vm.LiveSearchNewsHandler;
import com.fennovik.android1.material.entity.BarInfo;
import com.fennovik.android1.score.data.FilterConfig;
import com.fennovik.android1.score.data.QueryOdsBookBeen;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import android.util.Log;
import androidx.collection.SimpleArrayMap;
import com.fennovik.android1.baselib.api.data.MatchPhraseBean;
import com.fennovik.android1.baselib.api.data.MatchSearch;
import com.fennovik.android1.baselib.api.entity.Bdan;
import com.fennovik.android1.baselib.api.entity.CusDataBean;
import com.fennovik.android1.baselib.api.entity.Distribution;
import com.fennovik.android1.baselib.api.entity.Trend;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.SettingData;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.Action1;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AppendFile;
import io.reactivex.disposables.CompositeDisposable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import com.fennovik.android1.baselib.api.data.FootballPlayerAbility;
import com.fennovik.android1.baselib.api.data.FootballPlayerTransferRecord;
import com.fennovik.android1.baselib.api.data.HotScoreBottomData;
import com.fennovik.android1.baselib.api.data.MatchTipsBean;
import com.fennovik.android1.baselib.api.data.PtRecord;
import com.fennovik.android1.baselib.api.data.TennisMatchEventBean;
import com.fennovik.android1.baselib.api.entity.CusResDataBean;
import com.fennovik.android1.score.data.FilterOdsAllBean;
import com.fennovik.android1.score.utils.Constants;

/**
 * Extends BaseHttpApi, from which getApi, getBaseUrl, getLiveBaseUrl, getUid and handleApiError
 * are inherited; none of them is defined here. The class's only instance field is the Gson below,
 * and no request method records the calls it starts. Most request methods return a Disposable for
 * the caller to keep; getWorldCupBeans, getNewLableList and loadBookCompanyList return nothing,
 * while queryMatchInfoMap and getMatchItem return an Observable that has not been subscribed yet.
 */
public class MatchHttpApi extends BaseHttpApi {


    //****************比分接口****************//


    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods + "/match-id/book-id";
    //    使用该地址请替换matchId换成自己的赛事ID

    static final String scoreBaseUrl = StringChartEncrypt.url_qiu + "-score";

    /**
     * Path read by getGoalDistribute. It is built straight from StringChartEncrypt.url_qiu with
     * the "-score" segment written out, which yields the same prefix that scoreBaseUrl holds.
     */
    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    /**
     * Read by getTeamRecentRecords, which sends the caller's parameter map as it stands.
     * TEAM_ALL_RECENT_RECORDS_URL further down holds the same path string.
     */
    private static final String allRecentRecordsUrl = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    /**
     * Read by getTeamIntegralRecord, which also passes the caller's parameter map on without
     * changing it.
     */
    private static final String teamIntegralRankUrl = StringChartEncrypt.url_qiu + "-score/v4/team/teamIntegralRank";

    /**
     * This public static path is not final, so any code can reassign it. getTeamDataTracking reads
     * it afresh on each call, so a reassignment changes where every later tracking request goes.
     */
    public static String continuousStaticsGroupUrl = StringChartEncrypt.url_qiu + "-score/app/teams/continuous/statics/group";
    /**
     * Match detail path shared by getMatchItemDetail (string id) and getMatchItem (int id). Both
     * send the id under "id" together with the stored user id from BaseHttpApi.loadUserId().
     */
    public static final String matchUrl = scoreBaseUrl + "/v5/match/match";
    /**
     * League seasons path read by getLeagueSeasons. LEAGUE_SEASONS_URL further down repeats the
     * same string.
     */
    private static final String seasonsUrl = scoreBaseUrl + "/v4/league/seasons";
    private static final String leagueAndCountryQueryUrl = scoreBaseUrl + "/v4/league/queryLeagueAndCountry";
    private static final String leagueAndCountryUrl = scoreBaseUrl + "/v4/league/getLeagueAndCountry";
    private static final String leagueByCountryUrl = scoreBaseUrl + "/v4/league/getLeagueByCountry";
    private static final String leagueRoundUrl = scoreBaseUrl + "/v4/league/round";
    /**
     * Read by getSeasonScores, which sends seasonId and the round type under "type" and gets back
     * a list of ScoreData.
     */
    private static final String leagueTeamRankUrl = scoreBaseUrl + "/v4/league/teamRank";
    /**
     * Read by getIntegralTabs to fetch a season's standings tabs as IntegralTabBean items.
     */
    private static final String seasonStageUrl = scoreBaseUrl + "/data/bank/soccer/integral/seasonStage";
    /**
     * Read by getGroupScores, which sends groupId as well as the seasonId and type values that
     * getSeasonScores sends.
     */
    private static final String integralRankUrl = scoreBaseUrl + "/data/bank/soccer/integral/integralRank";
    /**
     * Read by getFootballRank with a leagueId. webIntegralRankUrl further down holds the same
     * path.
     */
    private static final String integralRankUrl2 = scoreBaseUrl + "/web/index/soccer/integralRank";
    /**
     * Read by getBasketballLeagueRank, whose reply is decoded into BasketBallRankBean.
     */
    private static final String basketballIntegralRankUrl = scoreBaseUrl + "/web/index/basketball/integralRank";

    /**
     * Season extension path read by getSeasonExtend, which decodes the reply into
     * IntegralAppendInfo. soccerSeasonExtendBankUrl below holds the same string and serves
     * getRankExtend, which decodes the same reply into MatchLibRankData.Extend instead.
     */
    private static final String soccerSeasonExtendUrl = scoreBaseUrl + "/data/bank/soccer/season/extend";
    /**
     * Read by getPromotionChart, which sends groupId and seasonId.
     */
    private static final String promotionChartUrl = scoreBaseUrl + "/data/bank/soccer/integral/promotionChart";
    /**
     * Company list path read by queryOdsBook. That method is the one place in this class that
     * writes a reply to SpUtil, under the key that loadBookCompanyList later reads.
     */
    public static final String queryOdsBookUrl = scoreBaseUrl + "/v9/" + StringChartEncrypt.queryOdsBook;
    public static final String queryAllByStatusUrl = scoreBaseUrl + "/v10/queryAllByStatus";
    public static final String recoupQueryAllByStatusUrl = scoreBaseUrl + "/v13/recoup/queryAllByStatus";
    /**
     * Read by getMatchEventFilter, which sends the caller's HashMap unchanged.
     */
    private static final String tournamentMatchGetAllUrl = scoreBaseUrl + "/v9/tournamentMatch/getAll";
    private static final String shooterRankUrl = scoreBaseUrl + "/v5/player/shooterRank";
    private static final String queryTeamRankUrl = scoreBaseUrl + "/v6/match/queryTeamRank";

    /**
     * Read by getFilterConfigs, which sends its sport id under the name "type".
     */
    private static final String filterUrl = StringChartEncrypt.url_qiu + "-score/v9/filter";
    private static final String matchEventProgressBarUrl = scoreBaseUrl + "/v8/queryMatchEventProgressBar";
    private static final String v9QueryMatchEventProgressBarUrl = StringChartEncrypt.url_qiu + "-score/v9/queryMatchEventProgressBar";
    /**
     * Read by getEventProgress, which decodes the reply into FootballMatchEventProgress.
     */
    private static final String trendChartUrl = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
    /**
     * Read by getSoccerStatistics, which sends one matchId.
     */
    private static final String soccerContrastUrl = scoreBaseUrl + "/v5/match/contrast/soccer";
    /**
     * Read by getEventPhrases, which decodes a list of EventPhraseBean.
     */
    private static final String soccerEventsUrl = scoreBaseUrl + "/soccer/match/events";
    /**
     * Read by getBaseballScore, which decodes BaseballAllScore and hands it on through
     * deliverBaseballScore.
     */
    private static final String baseballScoreUrl = scoreBaseUrl + "/v5/match/baseball/score";
    /**
     * Read by getTennisMatchScore.
     */
    private static final String tennisContrastUrl = scoreBaseUrl + "/v5/match/contrast/tennis";
    private static final String tennisContrastStatUrl = scoreBaseUrl + "/v5/match/contrast/tennis/stat";
    /**
     * The v6 tennis stat path. getTennisContrastStat reads this one, not tennisContrastStatUrl
     * above it.
     */
    private static final String tennisContrastStatV6Url = scoreBaseUrl + "/v6/match/contrast/tennis/stat";
    /**
     * Read by getTennisMatchEvents. That method asks for the body as text and decodes it itself
     * into a map of event lists.
     */
    private static final String tennisEventUrl = scoreBaseUrl + "/match/tennis/event";
    //    数据-网球- 两队对战时时统计
    public static final String tennisContrastStaticsUrl = scoreBaseUrl + "/match/contrast/tennis/statics";
    /**
     * Read by getMatchLineup, which decodes MatchLineup. The basketball lineup comes from
     * matchLineupUrl below instead.
     */
    private static final String soccerLineupNewUrl = StringChartEncrypt.url_qiu + "-score/soccer/match/lineup/new";

    /**
     * Read by getLineup, which decodes the reply as MatchBasketBallLineup.
     */
    private static final String matchLineupUrl = StringChartEncrypt.url_qiu + "-score/v4/matchLineup/getMatchLineup";
    /**
     * Read by getBasketballStatic.
     */
    private static final String basketballTeamStatUrl = scoreBaseUrl + "/v7/queryBasketballTeamStat";
    /**
     * Read by getPlayerStatDetail, which sends matchId, teamId and the "aggr" flag.
     */
    private static final String playerStatDetailUrl = scoreBaseUrl + "/v9/info/match/player/stat/detail";
    /**
     * Version 7 phrase path for getMatchPhrasesV7. queryMatchPhraseV8Url below serves
     * getMatchPhrasesV8, and both deliver the list they receive without changing it.
     */
    private static final String queryMatchPhraseUrl = scoreBaseUrl + "/v7/queryMatchPhrase";
    /**
     * Read by getMatchEventPhrases, which hands the raw body to MatchPhraseParseTask instead of
     * decoding it in the chain.
     */
    private static final String matchEventPhraseUrl = scoreBaseUrl + "/v1/match/event/prase";

    /**
     * Read by getIncrementMatchPhrases, which sends an "id" value alongside the matchId.
     */
    private static final String incrementQueryMatchPhraseUrl = StringChartEncrypt.url_qiu + "-score/v1/increment/queryMatchPhrase";
    private static final String queryMatchPhraseV8Url = scoreBaseUrl + "/v8/queryMatchPhrase";
    /**
     * Read by getBasketballScore.
     */
    private static final String basketballContrastUrl = scoreBaseUrl + "/v6/match/contrast/basketball";
    /**
     * Read by getBasketballPlayerStat.
     */
    private static final String basketballPlayerStatUrl = scoreBaseUrl + "/v7/queryBasketballPlayerStat";
    private static final String basketballScoreDiffUrl = scoreBaseUrl + "/query/score/diff/basketball";

    /**
     * Template with one %s slot, to be filled by String.format before it is used as a path.
     */
    public static final String tipsUrl = scoreBaseUrl + "/v1/tips/%s";

    /**
     * Read by getMatchTips. The slot is %S, the upper-case form of %s, so String.format
     * upper-cases the argument's text. For the int matchId this changes nothing: 123 gives
     * ".../v1/tips/list/123".
     */
    public static final String tipsListUrl = scoreBaseUrl + "/v1/tips/list/%S";
    public static final String teamSeasonStatWithMatchIdUrl = scoreBaseUrl + "/v9/queryTeamSeasonStat4ListWithMatchId";
    /**
     * Read by queryTeamSeasonStatList, which sends teamId and seasonId.
     */
    public static final String teamSeasonStatListUrl = scoreBaseUrl + "/v9/queryTeamSeasonStat4List";
    /**
     * Head-to-head path shared by getAnalysisHistory and getHostAndGuestHistory. They differ only
     * in the type the reply is decoded into: AnalysisHistory or AnalysisFbHistory.
     */
    public static final String hostAndGuestUrl = scoreBaseUrl + "/v4/team/hostAndGuest";
    /**
     * Read by getRecentHistory, which decodes RecentHistory.
     */
    public static final String recentRecordsUrl = scoreBaseUrl + "/v4/team/recentRecords";

    /**
     * Read by getTeamUpcomingHistory, which decodes AnalysisHistory.
     */
    public static final String teamUpcoming3Url = scoreBaseUrl + "/v4/team/uncoming3";
    /**
     * Read by getLeagueRank. leagueRankUrl further down holds the same path.
     */
    public static final String matchLeagueRankUrl = scoreBaseUrl + "/v8/queryMatchLeagueRank";
    /**
     * Read by getGoalDistribution, which decodes a list of Distribution.
     */
    public static final String goalStatUrl = scoreBaseUrl + "/v9/queryGoalStat";
    /**
     * Read by getGoalStatRate, which hands the result on through deliverGoalInfo.
     */
    public static final String goalStatRateUrl = scoreBaseUrl + "/v10/queryGoalStatRate";
    public static final String cornerKicksRateUrl = scoreBaseUrl + "/v9/queryCornerKicksRate";
    /**
     * Read by getCorrectScoreStat, whose caller supplies the Function that parses the text body.
     */
    public static final String correctScoreStatUrl = scoreBaseUrl + "/v9/queryCorrectScoreStat";
    /**
     * Read by getHotScoreBottomData, which sends the caller's map and decodes a list of
     * HotScoreBottomData.
     */
    public static final String bestStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/bestStat";
    /**
     * Shared by getMatchTrend, which maps the body through a caller-supplied Function, and
     * getMatchOTrend, which passes the body on as plain text.
     */
    public static final String matchOTrendUrl = scoreBaseUrl + "/v9/queryMatchOTrend";
    /**
     * Read by getSingleScores.
     */
    public static final String quarterStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/quarterStat";
    /**
     * Read by getRecentRecords, which decodes AnalysisHistory without rewriting any handicap
     * values.
     */
    public static final String basketballRecentRecordsUrl = scoreBaseUrl + "/v4/team/recentRecords/basketball";
    /**
     * Read by getLeaguePointGroup, which reads this path on every call whatever map it is given.
     */
    public static final String basketballLeagueRankUrl = scoreBaseUrl + "/v8/queryMatchLeagueRank/basketball";

    /**
     * Read by getMatchIndexes. Its tail comes from StringChartEncrypt.getOds, whose value is set
     * elsewhere.
     */
    public static final String matchIndexUrl = StringChartEncrypt.url_qiu + "-score/v5" + StringChartEncrypt.getOds;


    /**
     * Read by queryOddsLog, which sends matchId, bookId and typeId.
     */
    public static final String odsLogUrl = scoreBaseUrl + "/v5" + StringChartEncrypt.getOdsLog;
    /**
     * Read by getCusDataList, which sends no parameters.
     */
    public static final String queryUserBookUrl = StringChartEncrypt.url_qiu + "-score/query/user/book";
    /**
     * Read by resetUserBook, which sends no parameters either.
     */
    public static final String resetUserBookUrl = StringChartEncrypt.url_qiu + "-score/reset/user/book";
    /**
     * Read by getCusResData.
     */
    public static final String myBookUrl = StringChartEncrypt.url_qiu + "-score/query/my/book";
    /**
     * Read by updateUserBook, whose body is the JSON that method builds from the caller's book
     * list.
     */
    public static final String updateBookUrl = StringChartEncrypt.url_qiu + "-score/update/user/book";
    /**
     * Read by getNewLableList, which binds no owner and returns nothing.
     */
    public static final String labelListLetterUrl = StringChartEncrypt.url_qiu + "-score/lable/list/letter";
    /**
     * Read by getFilterOdsAll, which sends status, date and bookId.
     */
    public static final String filterSearchUrl = scoreBaseUrl + "/v2/" + StringChartEncrypt.ods + "/filter/search";
    /**
     * Read by getHotTournaments, which decodes a list of strings.
     */
    public static final String followTournamentHotUrl = scoreBaseUrl + "/v10/followTournament/hot";
    /**
     * Read by searchMatches, which sends the keyword under "key" and then highlights names in the
     * reply.
     */
    public static final String followTournamentKeyUrl = scoreBaseUrl + "/v10/followTournament/key";
    /**
     * Read by getMatchLibGroups(String, String), which sends continent and sportId.
     */
    public static final String followTournamentAllUrl = scoreBaseUrl + "/v10/followTournament/all";

    /**
     * E-sports tournament list, on the StringChartEncrypt.url_dd host rather than url_qiu.
     * getMatchLibGroups(int, String) reads it and sets isESport on each returned group through
     * markEsportGroups.
     */
    public static final String esportTournamentDataListUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/data/list";
    /**
     * Read by getFollowTournamentList with a userId.
     */
    public static final String followTournamentListUrl = scoreBaseUrl + "/v10/followTournament/list";
    /**
     * Read by getRecentTournamentList with a sportId.
     */
    public static final String recentTournamentListUrl = StringChartEncrypt.url_qiu + "-score/recentTournament/list";
    /**
     * Read by setFollowTournament, which sends the userId and the JSONArray of tournament ids.
     */
    public static final String followTournamentSetUrl = StringChartEncrypt.url_qiu + "-score/v10/followTournament/set";
    private static final String bestStatTypeUrl = scoreBaseUrl + "/v10/bestStat/type";
    private static final String bestStatListUrl = scoreBaseUrl + "/v10/bestStat";
    /**
     * Read by getLeagueInfo, which sends leagueId and userId.
     */
    private static final String leagueInfoUrl = scoreBaseUrl + "/v9/league/info";
    /**
     * Soccer round choices, read by getRoundInfo when type is 1. basketballRoundSelectUrl below
     * serves type 2.
     */
    private static final String soccerRoundSelectUrl = scoreBaseUrl + "/data/bank/soccer/schedule/round/select";
    private static final String basketballRoundSelectUrl = scoreBaseUrl + "/data/bank/basketball/schedule/round/select";
    /**
     * Soccer round detail, read by getScheduleMatches when type is 1. Every other type reads
     * basketballRoundDetailUrl.
     */
    private static final String soccerRoundDetailUrl = scoreBaseUrl + "/data/bank/soccer/schedule/round/detail";
    private static final String basketballRoundDetailUrl = scoreBaseUrl + "/data/bank/basketball/schedule/round/detail";
    /**
     * Shared by addFollowHotTournament, which sends the ids it is given plus a sport type, and
     * subscribeLifecycle, which sends the current user id taken from getUid().
     */
    private static final String addFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/add/follow/hot/tournament";
    /**
     * Shared by removeHotFollowTournament and unsubscribeLifecycle, split the same way as the
     * follow path above.
     */
    private static final String removeFollowHotTournamentUrl = StringChartEncrypt.url_qiu + "-score/remove/follow/hot/tournament";
    private static final String dataStatUrl = scoreBaseUrl + "/v11/dataStat";
    private static final String dataStatTypeUrl = scoreBaseUrl + "/v10/dataStat/type";
    /**
     * Read by getMatchLibData, which adds "statType" to the caller's map.
     */
    private static final String soccerDataStatUrl = scoreBaseUrl + "/data/bank/soccer/data/stat";
    /**
     * Read by getMatchLibDataTabs, which sends the sport under "sportType".
     */
    private static final String soccerDataTypeUrl = scoreBaseUrl + "/data/bank/soccer/data/type";
    /**
     * Same path string as valueRankUrl further down, which is the one getPlayerValueRank reads.
     */
    private static final String soccerInfoValueRankUrl = scoreBaseUrl + "/data/bank/soccer/info/valueRank";
    /**
     * Read by getFifaRank, which decodes a list of MatchLibRankData.FifaRank.
     */
    private static final String fifaRankUrl = scoreBaseUrl + "/data/bank/soccer/info/fifaRank";


    /**
     * Same string as soccerSeasonExtendUrl; getRankExtend reads this one.
     */
    private static final String soccerSeasonExtendBankUrl = scoreBaseUrl + "/data/bank/soccer/season/extend";
    /**
     * Read by getBasketballSeasonExtend, which decodes BasketBallExendBean.
     */
    private static final String basketballSeasonExtendUrl = scoreBaseUrl + "/data/bank/basketball/season/extend";
    /**
     * Read by getSelectItems, which sends no parameters.
     */
    private static final String clubRankSelectUrl = scoreBaseUrl + "/data/bank/soccer/worldRank/clubRank/select";
    /**
     * Club ranking, read by getFifaRankByType for type 1. Its reply is read as a JSON object whose
     * "list" array holds the rows.
     */
    private static final String soccerClubRankUrl = scoreBaseUrl + "/data/bank/soccer/worldRank/clubRank";
    /**
     * Country ranking for soccer, read by getFifaRankByType for type 2 as a plain list.
     */
    private static final String soccerCountryRankUrl = scoreBaseUrl + "/data/bank/soccer/worldRank/countryRank";
    /**
     * Country ranking for basketball, read by getFifaRankByType for type 3 as a plain list.
     */
    private static final String basketballCountryRankUrl = scoreBaseUrl + "/data/bank/basketball/worldRank/countryRank";
    /**
     * Read by getMatchLibInfo. The path segment here is written "V10" with a capital V, as are the
     * two paths below it.
     */
    private static final String surveyInfoUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/info";
    /**
     * Read by getMatchLibInfoBarStat, whose reply is turned into bar rows by the task the caller
     * passes in.
     */
    private static final String surveyStatUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/stat";

    /**
     * Read by getMatchLibSeasonTeamStat.
     */
    private static final String surveyBestUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/best";
    /**
     * Read by getMatchCountries, which sends the caller's HashMap.
     */
    private static final String countryLeftUrl = StringChartEncrypt.url_qiu + "-score/v2/queryCountryLeft";
    /**
     * Read by queryHistorySameOdd, whose reply is rewritten by decodeIndexHistory before delivery.
     */
    private static final String historySameOddUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd";
    /**
     * Read by queryHistorySameOddInfo, whose reply is delivered without any rewrite.
     */
    private static final String historySameOddInfoUrl = StringChartEncrypt.url_qiu + "-score/v10/historySameO/info";
    private static final String matchGapStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/gapStat";
    public static final String matchListPeriodUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/period";
    public static final String matchListOUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/o";
    public static final String matchListExtendsUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/extends";
    public static final String matchListInfoUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/info";
    /**
     * Read by requestMatchData. matchHotTagUrl further down holds the same path.
     */
    public static final String hotTagUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/hotTag";
    public static final String matchFollowEventsUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/follow/events";
    public static final String searchMatchUrl = StringChartEncrypt.url_qiu + "-score/v1/app/searchMatch";
    public static final String matchPushSetListUrl = StringChartEncrypt.url_qiu + "-score/v1/match/push/set/list";
    /**
     * Read by setMatchPush. matchPushUrl further down holds the same path.
     */
    public static final String setMatchPushUrl = StringChartEncrypt.url_qiu + "-score/v1/set/match/push";
    public static final String leagueListUrl = StringChartEncrypt.url_qiu + "-score/v2/app/getLeagueList";

    private static final String emulatorLiveDataReportUrl = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";
    /**
     * Read by getSoccerSurveySchedule.
     */
    private final static String soccerSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    /**
     * Read by getSoccerSurveyDigital.
     */
    private final static String soccerSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/digital";
    /**
     * Read by getSoccerSurveyInfo.
     */
    private final static String soccerSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";
    /**
     * Read by getMatchPlans, which decodes a list of MatchPlanBean.
     */
    private final static String basketballSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/schedule";
    /**
     * Read by getBasketballSurveyDigital, which decodes the same SoccerSurveyDigital type as the
     * soccer call.
     */
    private final static String basketballSurveyDigitalUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/digital";
    /**
     * Read by getBasketballSurveyInfo.
     */
    private final static String basketballSurveyInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/info";
    /**
     * Read by appointmentAdd, which sends getUid() as userId alongside the matchId.
     */
    public final static String appointmentAddUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";
    /**
     * Read by appointmentCancel, which sends the same two values as appointmentAdd.
     */
    public final static String appointmentCancelUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/cancel";
    public final static String teamTimeSelectUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/timeSelect";
    public final static String teamBaseInfoUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/baseInfo";
    /**
     * Read by unfocusTeam, which sends only the teamId.
     */
    public final static String teamUnFollowUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/teamUnFollow";
    /**
     * Read by focusTeam, which sends only the teamId.
     */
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

    /**
     * Read by getWorldCupBeans, which sends a "type" value.
     */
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

    //世界杯赛事列表

    public static String halfFullAnalyzeUrl = scoreBaseUrl + "/match/soccer/analyze/halfFull";


    /**
     * Not final, like the other analysis paths around it. getBasketballHalfFullStat reads it on
     * each call, so a reassignment takes effect on the next request.
     */
    public static String basketballHalfFullStatUrl = scoreBaseUrl + "/match/basketball/analyze/halfFullStat";
    /**
     * Read by getBasketballFenCha; this field is not final either.
     */
    public static String basketballFenChaUrl = scoreBaseUrl + "/match/basketball/analyze/scoreDiff";

    /**
     * Template with one %s slot for the match id, filled by getPtMatch through String.format.
     * StringChartEncrypt.pts is placed in it as a path segment.
     */
    public static String openAiMatchUrl = scoreBaseUrl + "/openai/matches/"+StringChartEncrypt.pts+"/%s";

    //上下半场走势分析

    public static String openAiMatchReadUrl = scoreBaseUrl + "/openai/matches/"+StringChartEncrypt.pts+"/%s/read";
    /**
     * Template with one %s slot like openAiMatchUrl, with an added v3 segment before the slot.
     */
    public final static String openaiMatchV3Url = StringChartEncrypt.url_qiu + "-score/openai/matches/"+StringChartEncrypt.pts+"/v3/%s";

    /**
     * Read by getPtRecord. openAiUserRecordUrl further down holds the same string.
     */
    public final static String openaiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/"+StringChartEncrypt.pts+"/user/record";
    /**
     * Read by queryMatchInfoMap, which sends both id strings.
     */
    public final static String queryMatchByIdsUrl = StringChartEncrypt.url_qiu + "-score/v10/queryMatchByIds";
    public final static String attentionTournamentUrl = StringChartEncrypt.url_qiu + "-score/app/index/attention/tournament";
    public final static String attentionMatchReportUrl = StringChartEncrypt.url_qiu + "-score/app/report/attention/match";
    public final static String reserveMatchReportUrl = StringChartEncrypt.url_qiu + "-score/app/report/reserve/match";
    /**
     * Read by getTeamArchives.
     */
    public final static String bestTypeNewUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/type/new";
    /**
     * Read by getMatchLibBests(String, int, int, int).
     */
    public final static String soccerBestStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";
    /**
     * Read by getBasketballTeamArchives.
     */
    public final static String basketballBestTypeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/type";
    /**
     * Read by getMatchLibBests(String, int, int).
     */
    public final static String basketballBestStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/stat";

    /**
     * Read by getSeasonStageGroups.
     */
    public final static String basketballRankSeasonStageUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/seasonStage";
    /**
     * Read by getScoreBasketballData, which sends groupId, seasonId and type.
     */
    public final static String basketballTeamRankUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/rank";
    /**
     * Read by getPromotionCharts.
     */
    public final static String basketballRankPromotionChartUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/promotionChart";

    /**
     * One Gson per instance, read by parseTennisStats and parseSeasonMap. The other parsing sites
     * in this class create a new Gson each time they run.
     */
    private Gson gson = new Gson();

    /**
     * All error helpers below share this body: they pass errorInfo.getErrorCode() and errorInfo.getErrorMsg() to
     * onFailed unchanged and in that order. Each is a separate copy, so editing one leaves the
     * others as they are. A null errorInfo throws here and onFailed is never reached.
     */
    static void failWithInfo(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Used by getMatchIndexes to pass on the map that the caller's mapping Function built from the
     * text body.
     */
    private static void succeedWithMap(ScopeCallback callback, Map item) throws Exception {
        callback.onSuccess(item);
    }

    private static void failWithInfoAlt(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /** The name with each occurrence of the search keyword in red (HTML). */
    private static String tintMatchName(String name, String keyword) {
        // String.replace swaps every literal, case-sensitive occurrence. With name "Real Madrid"
        // and keyword "Mad" the result is "Real <font color='#F04B4B'>Mad</font>rid", while
        // keyword "mad" leaves the name as it was. A null name throws, and searchMatches catches
        // that.
        return name.replace(keyword, "<font color='#F04B4B'>" + keyword + "</font>");
    }

    /** The matches keyed by their match id. */
    private static Map<String, MatchInfo> mapMatchInfoById(List<MatchInfo> list) {
        // A later entry with the same match id replaces the earlier one, so duplicate ids leave a
        // single MatchInfo in the map. queryMatchInfoMap maps its reply through here; a null list
        // throws.
        Map<String, MatchInfo> map = new HashMap<>();
        for (MatchInfo info : list) {
            map.put(info.getMatchId(), info);
        }
        return map;
    }

    /** The groups of the e-sports list, each marked as e-sports. */
    private static List<MatchLibGroup> markEsportGroups(List<MatchLibGroup> groups) {
        // Sets the flag on the groups in place and returns the same list. getMatchLibGroups(int,
        // String) maps its reply through here. A null list throws, whereas markESportGroups
        // further down returns null or empty input as it is.
        for (MatchLibGroup group : groups) {
            group.isESport = true;
        }
        return groups;
    }

    private static void succeedWithList(ScopeCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void forwardError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void deliverError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void succeedWithItems(ScopeCallback callback, List list) throws Exception {
        // Used by getPlayerValueRank to pass the player rank list on as it came.
        callback.onSuccess(list);
    }

    private static void notifyFailed(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void decodeMatchIndexes(ScopeCallback callback, List list) throws Exception {
        // Rewrites the entries in place and then delivers the same list. Each element is cast to
        // MatchIndex, so another element type throws ClassCastException and onSuccess is not
        // reached.
        for (int i = 0; i < list.size(); i++) {
            MatchIndex index = (MatchIndex) list.get(i);
            // Only type ids "1" and "121" are passed through YPanTransformation.transform; all other
            // entries are left as received. getTypeId() must not be null, since equals is called
            // on it.
            if (index.getTypeId().equals("1") || index.getTypeId().equals("121")) {
                // Both the getOvalueSlash and the getOvalue0Slash values are transformed; every
                // other field of the index keeps what the server sent.
                index.setOvalueSlash(YPanTransformation.transform(index.getOvalueSlash()));
                index.setOvalue0Slash(YPanTransformation.transform(index.getOvalue0Slash()));
            }
        }
        callback.onSuccess(list);
    }

    private static void relayError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void passOnError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void succeedWithStatic(ScopeCallback callback, BasketballStatic item) throws Exception {
        callback.onSuccess(item);
    }

    private static void propagateError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void signalFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void dispatchError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void copyTeamFullNames(MatchListItemEntity from, SearchScheduleListItemBean to) {
        // A null on either side makes the copy do nothing. bindMatchEntity already skips nulls,
        // but a direct caller may still pass one.
        if (from == null || to == null) {
            return;
        }
        // The copy also needs both items to carry the same matchId, compared with != on the two
        // fields. When they differ, neither full name is written.
        if (from.matchId != to.matchId) {
            return;
        }

        // Only the two full names are copied; every other field of to keeps its value.
        to.guestTeamFullName = from.getGuestTeamFullName();
        to.hostTeamFullName = from.getHostTeamFullName();
    }

    private static void emitFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static IndexHistoryData decodeIndexHistory(String type, IndexHistoryData history) throws Exception {
        // A null history, a null list or an empty list skips every step, and the history, possibly
        // null, is returned as it is.
        if (history != null && history.list != null && !history.list.isEmpty()) {
            // Only the first item gets a back-reference to the whole history; the later items are
            // left without one.
            IndexHistoryItem historyItem = history.list.get(0);
            if (historyItem != null) {
                historyItem.setIndexHistory(history);
            }
            // type must not be null here, because equals is called on it. With type "13" the
            // summary valuex is transformed but no item's ovalue is, since the loop below reacts
            // only to "1".
            if (type.equals("1") || type.equals("121") || type.equals("13") || type.equals("132")) {
                history.setValuex(YPanTransformation.transform(history.getValuex()));
            }
            // Null items are skipped. For type "121", "13" or "132" this loop changes nothing,
            // because its test accepts "1" alone.
            for (int i = 0; i < history.list.size(); i++) {
                IndexHistoryItem value = history.list.get(i);
                if (value != null && (type.equals("1"))) {
                    value.setOvalue(YPanTransformation.transform(value.getOvalue()));
                }
            }
        }
        return history;
    }

    private static void returnError(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void sendFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void succeedWithText(ScopeCallback callback, String item) throws Exception {
        callback.onSuccess(item);
    }

    private static void succeedWithHistory(ScopeCallback callback, IndexHistoryData item) throws Exception {
        callback.onSuccess(item);
    }

    private static void succeedWithLineup(ScopeCallback callback, MatchLineup item) throws Exception {
        callback.onSuccess(item);
    }
    /**
     * Same path string as allRecentRecordsUrl above.
     */
    private static final String TEAM_ALL_RECENT_RECORDS_URL = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    /**
     * Same path string as seasonsUrl. It reads scoreBaseUrl, which is declared earlier in the
     * class, so that value is already set when this initializer runs.
     */
    private static final String LEAGUE_SEASONS_URL = MatchHttpApi.scoreBaseUrl + "/v4/league/seasons";

    private static void reportFailure1(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure2(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure3(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure4(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private void parseTennisStats(LiveDataWrap liveDataWrap, String body) throws Exception {
        // A body that is not a JSON object makes this throw JSONException. The exception leaves
        // the method, so setSuccess is not reached.
        JSONObject json = new JSONObject(body);
        List<TennisMatchStatisticsBean> objs = new LinkedList<>();
        // Keys "0" to "6" are read in ascending order and missing keys are skipped, so list
        // positions need not match keys. A body holding only "0" and "3" yields two items, the
        // second parsed from "3"; keys past "6" are ignored.
        if (json.has("0")) {
            // json.getString returns the value's JSON text, which Gson parses again into one
            // TennisMatchStatisticsBean. A value Gson cannot map throws and ends the whole parse.
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("0"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("1")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("1"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("2")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("2"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("3")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("3"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("4")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("4"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("5")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("5"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("6")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("6"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        // The list is delivered even when it is empty, for example for a body of {}.
        liveDataWrap.setSuccess(objs);
    }

    private static void deliverCompanyOdd(ScopeCallback callback, CompanyMatchOdd data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList1(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    // An empty result falls back to the phrase set of type 2
    private void fallbackOnEmpty1(int sportId, ScopeCallback callback, List data) throws Exception {
        // A null list and an empty list are handled alike. On fallback the callback goes to the
        // new getMatchEventPhrases request, so it hears only from that request's success or error
        // and gets nothing from this one.
        if (data == null || data.size() == 0) {
            this.getMatchEventPhrases(sportId, callback, 2);
        } else {
            callback.onSuccess(data);
        }
    }

    private static void setNetworkError(LiveDataWrap liveDataWrap, ErrorInfo e) throws Exception {
        // Keeps the server's error code but replaces its message with a fixed Chinese text asking
        // the user to retry. getTennisStatistics sends its errors here.
        liveDataWrap.setError(e.getErrorCode(), "网络异常，请重试！");
    }

    private static void reportFailure5(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure6(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure7(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverPtMatch(ScopeCallback callback, String s) throws Exception {
        // TextUtils.isEmpty treats null and "" alike, so both give onSuccess(null) and no parse is
        // tried. getPtMatch routes its text body here.
        if (!TextUtils.isEmpty(s)) {
            PtMatchBean ptMatchBean = GsonUtil.fromJson(s, PtMatchBean.class);
            callback.onSuccess(ptMatchBean);
        } else {
            callback.onSuccess(null);
        }
    }

    private static void deliverCoach(ScopeCallback callback, FootballCoachInfo v) throws Exception {
        callback.onSuccess(v);
    }

    private static void deliverList2(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private void runAsyncTask(ScopeCallback callback, int mid, String type) throws Exception {
        // No request is made. The runnable builds an AnalysisFbHistory whose only content is an
        // MBean holding mid and type, and the callback is given to the ScopeRunnable constructor.
        RxJavaUtils.execute(new ScopeRunnable<AnalysisFbHistory>(callback) {
            @Override
            public AnalysisFbHistory run() {
                AnalysisFbHistory analysisHistory = new AnalysisFbHistory();
                AnalysisFbHistory.MBean mBean = new AnalysisFbHistory.MBean();
                analysisHistory.setM(mBean);
                mBean.setMinMatchId(mid);
                mBean.setGroupType(type);
                return analysisHistory;
            }
        });
    }

    private static void reportFailure8(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure9(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure10(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure11(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverText1(ScopeCallback callback, String data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverPlayerDetail(ScopeCallback callback, FootballPlayerInfoDetail data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverIntegral(ScopeCallback callback, IntegralAppendInfo data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList3(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure12(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure13(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure14(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure52(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Unlike reportLifecycleFailureIfAlive further down, a null callback throws here.
     */
    static void reportLifecycleFailure(LifecycleCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static SpannableStringBuilder highlightMatches(String content, String key) {
        // Null or empty content gives an empty builder, even when key is set.
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        if (TextUtils.isEmpty(key)) {
            return ssb;
        }
        // Each distinct character of key becomes one upper-cased target, so a letter repeated in
        // key is searched only once.
        char[] chars = key.toCharArray();
        Set<String> targets = new HashSet<>();
        for (int i = 0; i < chars.length; i++) {
            targets.add(("" + chars[i]).toUpperCase());
        }
        for (String t : targets) {
            // (?i) makes each search ignore case, and Pattern.quote keeps characters such as '.'
            // literal. For content "Real Madrid" and key "rd" the targets are R and D: R matches
            // at 0 and 8 and D at 7 and 10, giving four one-character spans.
            Pattern p = Pattern.compile("(?i)" + Pattern.quote(t));
            Matcher m = p.matcher(content);
            while (m.find()) {
                try {
                    // The colour is looked up from the color_theme_color resource for each match.
                    // If the lookup or setSpan throws, the trace is printed and that match stays
                    // plain while the loop goes on.
                    ssb.setSpan(new ForegroundColorSpan(SkinCompatResources.h()
                            .b(com.fennovik.android1.baselib.R.color.color_theme_color)), m.start(), m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ssb;
    }

    private static void deliverAnchorGroup1(ScopeCallback callback, MatchAnchorGroup data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList4(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    // An empty result falls back to the phrase set of type 1
    private void fallbackOnEmpty2(int sportId, ScopeCallback handler, List data) throws Exception {
        // Same fallback as fallbackOnEmpty1 with 1 as the last argument. Only a non-empty list
        // reaches handler.onSuccess directly.
        if (data == null || data.size() == 0) {
            this.getMatchEventPhrases(sportId, handler, 1);
        } else {
            handler.onSuccess(data);
        }
    }

    static void reportApiFailure1(ApiCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure15(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure16(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure17(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure18(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverSearch(ScopeCallback callback, LiveSearch data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportApiFailure2(ApiCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverRecentRecord(ScopeCallback callback, TeamRecentRecord data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList5(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList6(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure19(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure20(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure21(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure22(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure53(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverLifecycleList(LifecycleCallback callback, List data) throws Exception {
        // A null callback drops the list and raises no error.
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    private static void processHistory1(ScopeCallback callback, AnalysisHistory data) throws Exception {
        // getMatches() must not be null. A null match, a null rate detail or a null get_$1() entry
        // is skipped. Type ids 1, 121, 13 and 132 have two values rewritten in place, while a
        // typeId of 2, for example, leaves the entry as received.
        for (int i = 0; i < data.getMatches().size(); i++) {
            if (data.getMatches().get(i) != null
                    && data.getMatches().get(i).getRateDetail() != null
                    && data.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WfBean rateDetailBean = data.getMatches().get(i).getRateDetail().get_$1();
                if (rateDetailBean.getTypeId() == 1 || rateDetailBean.getTypeId() == 121 || rateDetailBean.getTypeId() == 13 || rateDetailBean.getTypeId() == 132) {
                    rateDetailBean.setOvalueNum(YPanTransformation.transform(rateDetailBean.getOvalueNum()));
                    rateDetailBean.setOvalue0Slash(YPanTransformation.transform(rateDetailBean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(data);
    }

    private static void deliverList7(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList8(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverMatchItem1(ScopeCallback callback, MatchItemBean data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportLifecycleFailureIfAlive(LifecycleCallback callback, ErrorInfo e) throws Exception {
        // Unlike reportLifecycleFailure, a null callback is allowed here and the error is dropped.
        if (callback != null) {
            callback.onFailed(e.getErrorCode(), e.getErrorMsg());
        }
    }

    private static void reportFailure23(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure24(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure25(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure26(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure27(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverPointGroup1(ScopeCallback callback, LeaguePointGroup data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Same rewrite as processHistory1. Each copy stands alone, so a change to the list of type ids
     * must be made in every copy.
     */
    private static void processHistory2(ScopeCallback callback, AnalysisHistory data) throws Exception {
        for (int i = 0; i < data.getMatches().size(); i++) {
            if (data.getMatches().get(i) != null
                    && data.getMatches().get(i).getRateDetail() != null
                    && data.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WfBean rateDetailBean = data.getMatches().get(i).getRateDetail().get_$1();
                if (rateDetailBean.getTypeId() == 1 || rateDetailBean.getTypeId() == 121 || rateDetailBean.getTypeId() == 13 || rateDetailBean.getTypeId() == 132) {
                    rateDetailBean.setOvalueNum(YPanTransformation.transform(rateDetailBean.getOvalueNum()));
                    rateDetailBean.setOvalue0Slash(YPanTransformation.transform(rateDetailBean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(data);
    }

    private static void deliverJudge(ScopeCallback callback, FootballJudgeInfo v) throws Exception {
        callback.onSuccess(v);
    }

    private static void deliverMatchItem2(ScopeCallback callback, MatchItemBean data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure28(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure29(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure30(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure31(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure32(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure54(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Third copy of the same rewrite, with the same null and type id rules.
     */
    private static void processHistory3(ScopeCallback callback, AnalysisHistory data) throws Exception {
        for (int i = 0; i < data.getMatches().size(); i++) {
            if (data.getMatches().get(i) != null
                    && data.getMatches().get(i).getRateDetail() != null
                    && data.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WfBean rateDetailBean = data.getMatches().get(i).getRateDetail().get_$1();
                if (rateDetailBean.getTypeId() == 1 || rateDetailBean.getTypeId() == 121 || rateDetailBean.getTypeId() == 13 || rateDetailBean.getTypeId() == 132) {
                    rateDetailBean.setOvalueNum(YPanTransformation.transform(rateDetailBean.getOvalueNum()));
                    rateDetailBean.setOvalue0Slash(YPanTransformation.transform(rateDetailBean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(data);
    }

    private static void deliverGoalInfo(ScopeCallback callback, BaseGoalInfo data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure33(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverTennisStat(ScopeCallback callback, TennisStat data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure34(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure35(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure36(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverAnchorGroup2(ScopeCallback callback, MatchAnchorGroup data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure37(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverText2(ScopeCallback callback, String data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure38(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Same rewrite for AnalysisFbHistory; the element type read from getMatches() is still
     * MatchTeamInfo with its WfBean.
     */
    private static void processFbHistory(ScopeCallback callback, AnalysisFbHistory data) throws Exception {
        for (int i = 0; i < data.getMatches().size(); i++) {
            if (data.getMatches().get(i) != null
                    && data.getMatches().get(i).getRateDetail() != null
                    && data.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WfBean rateDetailBean = data.getMatches().get(i).getRateDetail().get_$1();
                if (rateDetailBean.getTypeId() == 1 || rateDetailBean.getTypeId() == 121 || rateDetailBean.getTypeId() == 13 || rateDetailBean.getTypeId() == 132) {
                    rateDetailBean.setOvalueNum(YPanTransformation.transform(rateDetailBean.getOvalueNum()));
                    rateDetailBean.setOvalue0Slash(YPanTransformation.transform(rateDetailBean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(data);
    }

    private static void reportFailure39(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    // Collects the lists stored under the keys "1" to "99"
    private void parseSeasonMap(ScopeCallback callback, String s) throws Exception {
        JSONObject json = new JSONObject(s);
        // LinkedTreeMap keeps insertion order, so entries come out in ascending numeric order: a
        // body {"3":["a"],"1":["b"]} yields "1" and then "3". Keys "0" and "100" and non-numeric
        // keys are never read.
        Map<String, List<String>> objs = new LinkedTreeMap<>();
        for (int i = 1; i < 100; i++) {
            if (json.has("" + i)) {
                // Each value must be a JSON array of strings. Anything else makes Gson throw, and
                // onSuccess is not reached.
                List<String> item = this.gson.fromJson(json.getString("" + i), new TypeToken<List<String>>() {
                }.getType());
                objs.put("" + i, item);
            }
        }
        callback.onSuccess(objs);
    }

    private static void reportFailure40(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverBasketBall(ScopeCallback callback, BasketBallExendBean data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure41(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverList9(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure42(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    public static void bindMatchEntity(List<SearchScheduleListItemBean> items, HashMap<Integer, MatchListItemEntity> entities) {
        // A null list or map returns at once and changes nothing. After that, null items and items
        // with no matching entity are skipped one by one.
        if (items == null || entities == null) {
            return;
        }
        for (SearchScheduleListItemBean match : items) {
            if (match == null) {
                continue;
            }
            MatchListItemEntity entity = entities.get(match.getMatchId());
            if (entity == null) {
                continue;
            }
            // Every item that has an entity is copied.
            copyTeamFullNames(entity, match);
        }
    }

    private static void reportFailure43(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverList10(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure44(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverTennisScore(ScopeCallback callback, TennisMatchScore data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure45(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure46(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverBaseballScore(ScopeCallback callback, BaseballAllScore data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure47(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure48(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverPointGroup2(ScopeCallback callback, LeaguePointGroup data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure49(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverList11(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure50(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure51(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }


    private static void onBasketballLineupLoaded(ScopeCallback callback, MatchBasketBallLineup lineup) throws Exception {
        callback.onSuccess(lineup);
    }

    private static void onRequestFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onBasketballRankLoaded(ScopeCallback callback, BasketBallRankBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    // Converts the handicap values of the listed bet types before delivering the history
    private static void onRecentHistoryLoaded(ScopeCallback callback, RecentHistory history) throws Exception {
        // Same rules as processHistory1, written with continue. A null getMatches() throws before
        // onSuccess is reached.
        for (int i = 0; i < history.getMatches().size(); i++) {
            if (history.getMatches().get(i) == null
                    || history.getMatches().get(i).getRateDetail() == null
                    || history.getMatches().get(i).getRateDetail().get_$1() == null) {
                continue;
            }
            MatchTeamInfo.WfBean wfBean = history.getMatches().get(i).getRateDetail().get_$1();
            if (wfBean.getTypeId() == 1 || wfBean.getTypeId() == 121 || wfBean.getTypeId() == 13 || wfBean.getTypeId() == 132) {
                wfBean.setOvalueNum(YPanTransformation.transform(wfBean.getOvalueNum()));
                wfBean.setOvalue0Slash(YPanTransformation.transform(wfBean.getOvalue0Slash()));
            }
        }
        callback.onSuccess(history);
    }

    private static void onBasketballLineupFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // Flags every group as an e-sport group
    private static List markESportGroups(List groupList) throws Exception {
        // Builds a new list holding the same group objects, now flagged, so the objects in the
        // input list change too. Null or empty input comes back as the same reference.
        if (groupList != null && !groupList.isEmpty()) {
            List<MatchLibGroup> newList = new ArrayList<>();
            for (Object group : groupList) {
                // Every element must be a MatchLibGroup, or the cast throws.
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

    private static Map toMatchInfoMap(List list) throws Exception {
        // The map is sized from list.size(), so a null list throws here. Duplicate match ids keep
        // the last MatchInfo, as in mapMatchInfoById.
        Map matchInfoMap = new HashMap<>(list.size());
        for (Object item : list) {
            MatchInfo matchInfo = (MatchInfo) item;
            matchInfoMap.put(matchInfo.getMatchId(), matchInfo);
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
        // A missing "list" key gives null here, and the size call then throws. Each element is
        // read again from its JSON text by a new Gson, so the rows keep the array's order.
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
        // The shared static resources are read once for the null check. The booked id array is
        // then fetched again for every plan in the loop.
        UserResources resources = UserResourceRepository.userResources;
        if (resources != null && resources.getBookMatchIds() != null) {
            // The list is cast unchecked to a list of MatchPlanBean, so another element type
            // throws ClassCastException when it is read.
            for (MatchPlanBean bean : (List<MatchPlanBean>) list) {
                int[] bookMatchIds = UserResourceRepository.userResources.getBookMatchIds();
                int length = bookMatchIds.length;
                for (int i = 0; i < length; i++) {
                    // The int id is turned into text before comparing, so it matches only a String
                    // match id with the same digits: booked id 42 marks a plan whose getMatchId()
                    // is "42" but not "042". Plans are only ever set to true here and never reset.
                    if (("" + bookMatchIds[i]).equals(bean.getMatchId())) {
                        bean.setUserIsAppointment(true);
                    }
                }
            }
        }
        // Delivered whether or not any plan was marked, and left unmarked when no user resources
        // are loaded.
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
     * Odds change log for one match, company and bet type. The three ids are sent as given, the
     * list reaches onSuccess unchanged, and errors go through onMatchIndexFailed.
     */
    public Disposable queryOddsLog(String matchId, String bookId, String typeId, ScopeCallback<List<MatchIndex>> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + odsLogUrl))
                .a("matchId", matchId)
                .a("bookId", bookId)
                .a("typeId", typeId)
                .r(MatchIndex.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> {
                    callback.onSuccess(list);
                }, (OnError) info -> {
                    onMatchIndexFailed(callback, info);
                });
    }

    public Disposable queryPlayerRecentMatchSeasons(String playerId, boolean isBasketball, ScopeCallback<List<MatchLibTeamSeason>> callback) {
        // true picks the basketball season selector and false the soccer one. Both replies are
        // decoded into MatchLibTeamSeason.
        String url = BaseHttpApi.getBaseUrl() + (isBasketball ? basketballPlayerRecentMatchUrl : soccerPlayerRecentMatchTimeSelectUrl);
        return getApi(RxHttp.u(url))
                .a("playerId", playerId)
                .r(MatchLibTeamSeason.class)
                .as(RxLife.e(callback.getOwner()))
                .b(seasons -> {
                    callback.onSuccess(seasons);
                }, (OnError) info -> {
                    onPlayerSeasonsFailed(callback, info);
                });
    }

    /**
     * Unlike subscribeLifecycle, the caller supplies userId and sportType here, and the reply is
     * decoded into AttentionResultBean.
     */
    public Disposable addFollowHotTournament(String tournamentId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        return getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + addFollowHotTournamentUrl))
                .a("tournamentId", tournamentId)
                .a("userId", userId)
                .a("sportType", sportType)
                .q(AttentionResultBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(bean -> {
                    callback.onSuccess(bean);
                }, (OnError) info -> {
                    onFollowTournamentFailed(callback, info);
                });
    }

    public Disposable queryHistorySameOdd(Map<String, String> params, ScopeCallback<IndexHistoryData> callback) {
        // "type" is read before the request is made, so decodeIndexHistory sees the value the caller
        // passed. The whole params map, "type" included, is still sent as it stands.
        String type = params.get("type");
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + historySameOddUrl))
                .c(params)
                .q(IndexHistoryData.class)
                .map(data -> {
                    return decodeIndexHistory(type, data);
                })
                .as(RxLife.e(callback.getOwner()))
                .b(data -> {
                    callback.onSuccess(data);
                }, (OnError) info -> {
                    onIndexHistoryFailed(callback, info);
                });
    }

    /**
     * Four ints are sent as matchId, playerId, teamId and position. The path comes from
     * CommonHttpConstant, not from this class.
     */
    public Disposable queryFootballPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfo> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + CommonHttpConstant.footballPlayerInfoUrl))
                .a("matchId", matchId)
                .a("playerId", playerId)
                .a("teamId", teamId)
                .a("position", position)
                .q(FootballPlayerInfo.class)
                .as(RxLife.e(callback.getOwner()))
                .b(info -> {
                    onFootballPlayerInfoLoaded(callback, info);
                }, (OnError) info -> {
                    onFootballPlayerInfoFailed(callback, info);
                });
    }

    public Disposable uploadBehavior(BaseBehavior behavior, ApiCallback<String> callback) {
        // The endpoint comes from the behavior's own type, and the body is the behavior's upload
        // string as it stands. This call takes an ApiCallback, not a ScopeCallback, so no owner is
        // read from it.
        // The behaviour's type name is the last part of its upload path.
        return getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + "/behavior/" + behavior.getBevaviorTypeName()))
                .C(behavior.getUpStr())
                .t()
                .subscribe(callback::onSuccess, (OnError) info -> {
                    onApiCallFailed(callback, info);
                });
    }

    /**
     * Unlike queryHistorySameOdd, no transform is applied here; the totals list is delivered as
     * received.
     */
    public Disposable queryHistorySameOddInfo(String matchId, String bookId, String type, ScopeCallback<List<IndexHistoryTotal>> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + historySameOddInfoUrl))
                .a("matchId", matchId)
                .a("bookId", bookId)
                .a("type", type)
                .r(IndexHistoryTotal.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> {
                    callback.onSuccess(list);
                }, (OnError) info -> {
                    onIndexHistoryTotalFailed(callback, info);
                });
    }

    public Disposable queryTeamSeasonStatList(String teamId, int seasonId, ScopeCallback<FootballPlayerListBean> callback) {
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + teamSeasonStatListUrl))
                .a("teamId", teamId)
                .a("seasonId", seasonId)
                .q(FootballPlayerListBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(bean -> {
                    callback.onSuccess(bean);
                }, (OnError) info -> {
                    onTeamSeasonStatFailed(callback, info);
                });
    }

    public Disposable updateUserBook(ComitBookReqBody body, ScopeCallback<String> callback) {
        JSONObject object = new JSONObject();
        // Read before the try, so a null body throws out of the method here. A null list from it
        // is caught by the try below.
        List<ComitBookBean> comitBookList = body.getComitBookList();
        try {
            org.json.JSONArray array = new org.json.JSONArray();
            for (ComitBookBean bean : comitBookList) {
                JSONObject item = new JSONObject();
                String bookId = bean.getBookId();
                boolean top = bean.isTop();
                // bookId is converted through StringParser.toInt, and isTop becomes 1 or 0, so a
                // top bean gives "isTop":1. addTime and isDefault are copied as the bean holds
                // them.
                item.put("bookId", StringParser.toInt(bookId));
                item.put("isTop", top ? 1 : 0);
                item.put("addTime", bean.getAddTime());
                item.put("isDefault", bean.getIsDefault());
                array.put(item);
            }
            object.put("list", array);
        } catch (Exception e) {
            // A JSON error is only printed. The request still goes out with whatever the object
            // holds, which is "{}" when the list is null and the loop throws at its start.
            e.printStackTrace();
        }
        String params = object.toString();
        return getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + updateBookUrl))
                .C(params)
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(result -> {
                    callback.onSuccess(result);
                }, (OnError) info -> {
                    onUpdateBookFailed(callback, info);
                });
    }
    /**
     * Same path string as integralRankUrl2.
     */
    private static final String webIntegralRankUrl = MatchHttpApi.scoreBaseUrl + "/web/index/soccer/integralRank";
    /**
     * Same path string as matchLeagueRankUrl.
     */
    public static final String leagueRankUrl = MatchHttpApi.scoreBaseUrl + "/v8/queryMatchLeagueRank";
    /**
     * Same path as soccerInfoValueRankUrl; getPlayerValueRank reads this one.
     */
    private static final String valueRankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/info/valueRank";
    /**
     * Same path string as hotTagUrl.
     */
    public static final String matchHotTagUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/hotTag";
    /**
     * Same path string as setMatchPushUrl.
     */
    public static final String matchPushUrl = StringChartEncrypt.url_qiu + "-score/v1/set/match/push";
    /**
     * Same string as openaiUserRecordUrl, which getPtRecord reads.
     */
    public static final String openAiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/user/record";

    //联赛列表
    public Disposable getLeagueSeasons(String leagueId , ScopeCallback<MatchLibSeasonResponse> callback) {
        // From here on most methods hand errors to an ApiCallbackErrorHandler built around the
        // callback, instead of one of the static error helpers above.
        return getApi(RxHttp.u(getBaseUrl() + seasonsUrl))
                .a("leagueId", leagueId)
                .q(MatchLibSeasonResponse.class)
                .as(RxLife.e(callback.getOwner()))
                .b(seasonResponse -> callback.onSuccess(seasonResponse)
                        , new ApiCallbackErrorHandler(callback));

    }





    /**
     * 足球赛程轮次信息
     *
     * @param seasonId
     * @param type    // 运动类型 1足球 2篮球
     * @param callback
     * @return
     */
    public Disposable getRoundInfo(String seasonId,int type, ScopeCallback<RoundInfoResponse> callback) {
        // type 1 is soccer and type 2 basketball. Any other value leaves url empty, so the request
        // goes to getBaseUrl() alone.
        String url = "";
        if (type == 1) {
            url = soccerRoundSelectUrl;
        }else if(type == 2) {
            url = basketballRoundSelectUrl;
        }

        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("seasonId", seasonId)
                .q(RoundInfoResponse.class)
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, new ApiCallbackErrorHandler(callback));


    }



    /**
     * 返回足球赛程
     *
     * @param seasonId
     * @param round
     * @return
     */
    public Disposable getScheduleMatches(String seasonId, String matchEnv, String round, String is_asia_rate, int type, ScopeCallback<ScheduleMatchResponse> callback) {
        // Only 1 selects soccer; every other type, 0 included, reads the basketball detail path.
        String url = "";
        if (type == 1) {
            url = soccerRoundDetailUrl;
        }else {
            url = basketballRoundDetailUrl;
        }
        // is_asia_rate is sent under "bo" and matchEnv under "groupId", next to seasonId and
        // round.
        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("seasonId", seasonId)
                .a("bo", is_asia_rate)
                .a("groupId", matchEnv)
                .a("round", round)
                .q(ScheduleMatchResponse.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<ScheduleMatchResponse>() {
                    @Override
                    public void accept(ScheduleMatchResponse response) throws Exception {
                        // Both handicap strings of every match are rewritten in place before
                        // delivery. A null getMatches() list throws, and the callback then gets
                        // nothing from this consumer.
                        for (int i = 0; i < response.getMatches().size(); i++) {
                            ScheduleMatch scheduleMatch = response.getMatches().get(i);
                            String asia = scheduleMatch.getAsiaRateStr();
                            scheduleMatch.setAsiaRateStr(YPanTransformation.transform(asia));
                            String asiaR2 = scheduleMatch.getAsiaRate2ndStr();
                            scheduleMatch.setAsiaRate2ndStr(YPanTransformation.transform(asiaR2));

                        }
                        callback.onSuccess(response);
                    }
                }, new ApiCallbackErrorHandler(callback));

    }


    public Disposable getFifaRankByType(Map<String, Object> map, int type, ScopeCallback<List<FifaRankData>> callback) {
        // url starts empty. Types 2 and 3 fill it and fall through to the plain list request
        // below; any other type keeps it empty and requests the bare base URL.
        String url = "";
        // Type 1 returns early. Club rank is read as a JSONObject whose "list" holds the rows.
        if (type == 1) {
            url = soccerClubRankUrl;
            return getApi(RxHttp.u(getBaseUrl() + url))
                    .c(map)
                    .q(com.alibaba.fastjson.JSONObject.class)
                    .as(RxLife.e(callback.getOwner()))
                    .b(jsonObject -> callback.onSuccess(jsonObject.getJSONArray("list").toJavaList(FifaRankData.class)),
                            new ApiCallbackErrorHandler(callback));
        } else if (type == 2) {
            // Types 2 and 3 use the shared list request after the if chain, unlike type 1, which
            // has returned already.
            url = soccerCountryRankUrl;
        } else if (type == 3) {
            url = basketballCountryRankUrl;
        }
        return getApi(RxHttp.u(getBaseUrl() + url))
                .c(map)
                .r(FifaRankData.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> callback.onSuccess(list),
                        new ApiCallbackErrorHandler(callback));

    }


    /**
     * 国家俱乐部
     */
    public Disposable getSelectItems(ScopeCallback<List<SelectItem>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + clubRankSelectUrl))
                .r(SelectItem.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> callback.onSuccess(list),
                        new ApiCallbackErrorHandler(callback));

    }


    public Disposable getBasketballLeagueRank(String seasonId, ScopeCallback<BasketBallRankBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballIntegralRankUrl))
                .a("leagueId", seasonId)
                .q(BasketBallRankBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(basketBallRankBean -> callback.onSuccess(basketBallRankBean), new ApiCallbackErrorHandler(callback));

    }




    //赛季积分榜tabs
    public Disposable getIntegralTabs(String seasonId, ScopeCallback<List<IntegralTabBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + seasonStageUrl))
                .a("seasonId", seasonId)
                .r(IntegralTabBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> callback.onSuccess(list),
                        new ApiCallbackErrorHandler(callback));
    }





    //赛季积分榜
    public Disposable getGroupScores(String groupId, long seasonId, int roundType,
                                     ScopeCallback<List<ScoreData>> callback) {

        return getApi(RxHttp.u(getBaseUrl() + integralRankUrl))
                .a("groupId", groupId)
                .a("seasonId", seasonId)
                .a("type", roundType)
                .r(ScoreData.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> callback.onSuccess(list),
                        new ApiCallbackErrorHandler(callback));

    }



    //赛季积分榜
    public Disposable getSeasonScores(String seasonId, int roundType,
                                      ScopeCallback<List<ScoreData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + leagueTeamRankUrl))
                .a("seasonId", seasonId)
                .a("type", roundType)
                .r(ScoreData.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> callback.onSuccess(list),
                        new ApiCallbackErrorHandler(callback));

    }





    /**
     * 分析历史
     *
     * @param map
     * @param callback
     * @return
     */
    public Disposable getAnalysisHistory(Map<String, String> map, ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.u(getBaseUrl() + hostAndGuestUrl))
                .c(map)
                .q(AnalysisHistory.class)
                .as(RxLife.e(callback.getOwner()))
                .b(analysis -> {
                    callback.onSuccess(analysis);
                }, new ApiCallbackErrorHandler(callback));

    }


    public Disposable getRecentRecords(Map<String, String> map, ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballRecentRecordsUrl))
                .c(map)
                .q(AnalysisHistory.class)
                .as(RxLife.e(callback.getOwner()))
                .b(analysis -> callback.onSuccess(analysis),
                        new ApiCallbackErrorHandler(callback));

    }

    //积分赛制
    public Disposable getLeaguePointGroup(Map<String, String> map, ScopeCallback<LeaguePointGroup> callback) {
        String url = "";
        // The empty string is replaced at once, so this always reads basketballLeagueRankUrl,
        // whatever the map holds.
        url = basketballLeagueRankUrl;
        return getApi(RxHttp.u(getBaseUrl() + url))
                .c(map)
                .q(LeaguePointGroup.class)
                .as(RxLife.e(callback.getOwner()))
                .b(leaguePointGroup -> callback.onSuccess(leaguePointGroup), new ApiCallbackErrorHandler(callback));

    }


    public Disposable getSeasonExtend(long seasonId, ScopeCallback<IntegralAppendInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerSeasonExtendUrl))
                .a("seasonId", seasonId)
                .q(IntegralAppendInfo.class)
                .as(RxLife.e(callback.getOwner()))

                .b((IntegralAppendInfo integralAppend) -> {
                    callback.onSuccess(integralAppend);
                }, new ApiCallbackErrorHandler(callback));

    }



    public Disposable getRankExtend(String seasonId, ScopeCallback<MatchLibRankData.Extend> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerSeasonExtendBankUrl))
                .a("seasonId", seasonId)
                .q(MatchLibRankData.Extend.class)
                .as(RxLife.e(callback.getOwner()))
                .b(integral -> callback.onSuccess(integral),
                        new ApiCallbackErrorHandler(callback));

    }

    public Disposable getBasketballSeasonExtend(String seasonId, ScopeCallback<BasketBallExendBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballSeasonExtendUrl))
                .a("seasonId", seasonId)
                .q(BasketBallExendBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(basketBallExendBean -> callback.onSuccess(basketBallExendBean), new ApiCallbackErrorHandler(callback));

    }



    /**
     * 晋级图
     *
     * @param groupId
     * @param seasonId
     * @return
     */
    public Disposable getPromotionChart(String groupId, long seasonId, ScopeCallback<List<FootballPromotionChart>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + promotionChartUrl))
                .a("groupId", groupId)
                .a("seasonId", seasonId)
                .r(FootballPromotionChart.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> callback.onSuccess(list)
                        , new ApiCallbackErrorHandler(callback));

    }

    /**
     * (rana 排名)
     */
    public Disposable getFifaRank(String seasonId, ScopeCallback<List<MatchLibRankData.FifaRank>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + fifaRankUrl))
                .a("seasonId", seasonId)
                .r(MatchLibRankData.FifaRank.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));

    }

    //球员身价排名
    public Disposable getPlayerValueRank(String seasonId, ScopeCallback<List<MatchLibRankData.PlayerRank>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + valueRankUrl))
                .a("seasonId", seasonId)
                .r(MatchLibRankData.PlayerRank.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> succeedWithItems(callback, list), new ApiCallbackErrorHandler(callback));

    }

    public Disposable getPlayerInfo(String playerId, boolean isBasketball, ScopeCallback<BasketBallPlayerInfo> callback) {
        String url = "";
        // Both sports decode into BasketBallPlayerInfo, so one callback type serves both.
        if (isBasketball) {
            url = basketballPlayerDetailUrl;
        } else {
            url = soccerPlayerDetailUrl;
        }
        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("playerId", playerId)
                .q(BasketBallPlayerInfo.class)
                .as(RxLife.e(callback.getOwner()))
                .b(basketBallPlayerInfo -> callback.onSuccess(basketBallPlayerInfo), new ApiCallbackErrorHandler(callback));

    }

    /**
     * 返回球员生涯数据
     *
     * @param callback
     * @return
     */
    public Disposable getPlayerCareerStats(String playerId, boolean isBasketball, int stage_type, ScopeCallback<List<BasketBallPlayerCareerStat>> callback) {
        String url = "";
        if (isBasketball) {
            url = basketballPlayerCareerStatUrl;
        } else {
            url = soccerPlayerCareerStatUrl;
        }
        // The same stage_type value is given twice: under "stageType" paired with isBasketball,
        // and under "tournamentType" paired with its negation.
        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("playerId", playerId)
                .b("stageType", stage_type, isBasketball)
                .b("tournamentType", stage_type, !isBasketball)
                .r(BasketBallPlayerCareerStat.class)
                .as(RxLife.e(callback.getOwner()))
                .b(basketBallPlayerCareerStat -> callback.onSuccess(basketBallPlayerCareerStat), new ApiCallbackErrorHandler(callback));

    }


    /**
     * 获取最近比赛
     *
     * @param callback
     * @return
     */
    public Disposable getPlayerMatches(String playerId,String seasonIds, boolean isBasketball, ScopeCallback<List<BasketBallPlayerMatch>> callback) {
        String url = "";
        if (isBasketball) {
            url = basketballPlayerRecentMatchUrl2;
        } else {
            url = soccerPlayerRecentMatchUrl;
        }
        // seasonIds is passed as a single string under "seasonIdArray"; this method does not split
        // it.
        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("playerId", playerId)
                .a("seasonIdArray", seasonIds)
                .r(BasketBallPlayerMatch.class)
                .as(RxLife.e(callback.getOwner()))
                .b(basketBallPlayerMatches -> callback.onSuccess(basketBallPlayerMatches)
                        , new ApiCallbackErrorHandler(callback));

    }

    //篮球人员详情
    public Disposable getPlayerDetail(int matchId, int playerId, int teamId, int playerType, ScopeCallback<BasketballPlayerInfoDetail> callback) {
        // Both requests are widened to Object, and any error is replaced by a plain new Object().
        // Each therefore emits one value whether or not it fails, and their failures never reach
        // ApiCallbackErrorHandler.
        Observable<Object> dataObservable = getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.matchPlayerAuthorDetailUrl))
                .a("matchId", matchId)
                .a("playerId", playerId)
                .a("teamId", teamId)
                .q(FootballPlayerInfo.class)
                .cast(Object.class)
                .onErrorResumeNext(Observable.just(new Object()));
        Observable<Object> rankingsObservable = getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.matchPlayerDetailUrl))
                .a("matchId", matchId)
                .a("playerId", playerId)
                .a("sportId", playerType)
                .a("teamId", teamId)
                .q(BasketballPlayerInfoDetail.class)
                .cast(Object.class)
                .onErrorResumeNext(Observable.just(new Object()));
        // merge passes values on in whatever order they arrive. The consumer below counts them and
        // acts only on the second.
        return Observable
                .merge(dataObservable, rankingsObservable)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<Object>() {
                    // 两个请求都返回后再合并结果
                    int count = 0;

                    FootballPlayerInfo footballPlayerInfo;
                    BasketballPlayerInfoDetail basketballPlayerInfo;

                    @Override
                    public void accept(Object o) throws Exception {
                        // count and the two saved replies are fields of this one consumer object,
                        // so they persist between the two accept calls.
                        count += 1;
                        if (o instanceof FootballPlayerInfo) {
                            footballPlayerInfo = (FootballPlayerInfo) o;
                        } else if (o instanceof BasketballPlayerInfoDetail) {
                            basketballPlayerInfo = (BasketballPlayerInfoDetail) o;
                        }
                        if (count == 2) {
                            // Both present: the detail gets age, weight, height and picture from
                            // the player info and is delivered. Detail only: it is delivered as
                            // is. Info only: a new detail holding just those four values is made.
                            // Neither, when both requests failed and left two plain Objects: no
                            // callback method is called at all.
                            if (footballPlayerInfo != null && basketballPlayerInfo != null) {
                                basketballPlayerInfo.age = footballPlayerInfo.getAge();
                                basketballPlayerInfo.weight = footballPlayerInfo.getWeight();
                                basketballPlayerInfo.height = footballPlayerInfo.getHeight();
                                basketballPlayerInfo.urlPic = footballPlayerInfo.getPicUrl();

                                callback.onSuccess(basketballPlayerInfo);
                                return;
                            }
                            if (basketballPlayerInfo != null) {
                                callback.onSuccess(basketballPlayerInfo);
                            } else if (footballPlayerInfo != null) {
                                basketballPlayerInfo = new BasketballPlayerInfoDetail();
                                basketballPlayerInfo.age = footballPlayerInfo.getAge();
                                basketballPlayerInfo.weight = footballPlayerInfo.getWeight();
                                basketballPlayerInfo.height = footballPlayerInfo.getHeight();
                                basketballPlayerInfo.urlPic = footballPlayerInfo.getPicUrl();
                                callback.onSuccess(basketballPlayerInfo);
                            }
                        }
                    }
                }, new ApiCallbackErrorHandler(callback));

    }

    public Disposable getJudgeInfo(int matchId, int refereeId, int playerType, ScopeCallback<FootballJudgeInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.matchRefereeDetailUrl))
                .a("matchId", matchId)
                .a("refereeId", refereeId)
                .a("teamId", playerType)
                .q(FootballJudgeInfo.class)
                .as(RxLife.e(callback.getOwner()))
                .b(judgeInfo -> callback.onSuccess(judgeInfo), new ApiCallbackErrorHandler(callback));
    }

    /**
     * 返回联赛信息
     *
     * @param leagueId
     * @param userId
     * @param callback
     * @return
     */
    public Disposable getLeagueInfo(String leagueId, String userId, ScopeCallback<LeagueInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + leagueInfoUrl))
                .a("leagueId", leagueId)
                .a("userId", userId)
                .q(LeagueInfo.class)
                .as(RxLife.e(callback.getOwner()))
                .b(leagueInfo -> callback.onSuccess(leagueInfo), new ApiCallbackErrorHandler(callback));

    }

    /**
     * 实况直播，播报
     */
    public Disposable getLiveAnchorGroup(String mid,ScopeCallback<MatchAnchorGroup> callback) {
        // Uses getLiveBaseUrl() rather than getBaseUrl(). listType is read from
        // GreenAnchorFillerUtil at call time.
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/app/query/match/live")
        ).a("matchId",mid).a("listType", GreenAnchorFillerUtil.INSTANCE.getListType()).q( MatchAnchorGroup.class)
                .as(RxLife.e(callback.getOwner()))
                .b(matchAnchorGroup -> {
                    deliverAnchorGroup1(callback,matchAnchorGroup);
                }, new ApiCallbackErrorHandler(callback));

    }

    public Disposable getBaseballScore(int matchId, ScopeCallback<BaseballAllScore> callback) {
        return getApi(RxHttp.u(getBaseUrl() + baseballScoreUrl))
                .a("matchId", matchId)
                .q(BaseballAllScore.class)
                .as(RxLife.e(callback.getOwner()))
                .b(baseballAllScore -> deliverBaseballScore(callback, baseballAllScore), new ApiCallbackErrorHandler(callback));
    }

    public <T> Disposable getPtMatch(String matchId, ScopeCallback<PtMatchBean> callback) {
        // matchId fills the %s slot of openAiMatchUrl. The body is requested as text and parsed by
        // deliverPtMatch.
        return getApi(RxHttp.u(getBaseUrl() + String.format(openAiMatchUrl, matchId)))
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(result -> deliverPtMatch(callback, result), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getLineup(int mid, ScopeCallback<MatchBasketBallLineup> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLineupUrl))
                .a("matchId", mid)
                .q(MatchBasketBallLineup.class)
                .as(RxLife.e(callback.getOwner()))
                .b(matchBasketBallLineup -> {
                    callback.onSuccess(matchBasketBallLineup);
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getBasketballFenCha(Map<String, String> map, ScopeCallback<List<BasketFenChaBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballFenChaUrl))
                .c(map)
                .r(BasketFenChaBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getBasketballHalfFullStat(Map<String,String> params,ScopeCallback<List<MatchHalfFullInfoBean>> callback) {

        return getApi(RxHttp.u(getBaseUrl() + basketballHalfFullStatUrl))
                .c(params)
                .r(MatchHalfFullInfoBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(matchHalfFullInfoBeans -> callback.onSuccess(matchHalfFullInfoBeans), new ApiCallbackErrorHandler(callback));
    }

    /**
     * 网球数据对比
     * @param map
     * @return
     */
    public Disposable getTennisStatistics(Map<String,Object> map, LiveDataWrap<List<TennisMatchStatisticsBean>> liveDataWrap) {
        // Unlike the other calls, this one is not bound to a callback owner. Results and errors go
        // to the LiveDataWrap, and the raw String body is handed to parseTennisStats.
        MatchHttpApi api = this;
        // Subscribed on SchedulersUtils.ioScheduler() and observed on the Android main thread, so
        // parseTennisStats and setNetworkError both run on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + tennisContrastStaticsUrl))
                .c(map)
                .q(String.class)
                .subscribeOn(SchedulersUtils.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str->{
                    api.parseTennisStats(liveDataWrap,str);
                },(OnError) e -> setNetworkError(liveDataWrap, e));
    }

    public Disposable getMatchLibData(Map<String, String> requestBody, int type, ScopeCallback<List<MatchLibData>> callback) {
        // statType is sent as the text of type, so 3 becomes "3". The reply list passes through
        // DefaultV.listOrDefault before it reaches the callback.
        return getApi(RxHttp.u(getBaseUrl() + soccerDataStatUrl)).c(requestBody).a("statType", "" + type).r(MatchLibData.class).map(new Function<List<MatchLibData>, List<MatchLibData>>() {
            @Override
            public List<MatchLibData> apply(@NonNull List<MatchLibData> list) {
                if (list != null && !list.isEmpty()) {
                    MatchDataParamsUtils.getTitles(type);
                }
                return DefaultV.listOrDefault(list);
            }
        }).as(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchLibDataTabs(int sportsId, ScopeCallback<List<MatchLibDataTab>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerDataTypeUrl)).a("sportType", sportsId).r(MatchLibDataTab.class).as(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchLibInfo(String seasonId, ScopeCallback<MatchLibInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + surveyInfoUrl)).a("seasonId", seasonId).q(MatchLibInfo.class).as(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchLibSeasonTeamStat(String seasonId, ScopeCallback<MatchLibInfoSeasonTeamStat> callback) {
        return getApi(RxHttp.u(getBaseUrl() + surveyBestUrl)).a("seasonId", seasonId).q(MatchLibInfoSeasonTeamStat.class).as(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchLibInfoBarStat(String seasonId, BaseMatchLibInfoVM.MatchTask task, ScopeCallback<List<List<BarInfo>>> callback) {
        // With no task or a null stat the callback gets an empty list; otherwise it gets whatever
        // task.apply builds from the stat.
        return getApi(RxHttp.u(getBaseUrl() + surveyStatUrl)).a("seasonId", seasonId).q(MatchLibInfoBarStat.class).map(new Function<MatchLibInfoBarStat, List<List<BarInfo>>>() {
            @Override
            public List<List<BarInfo>> apply(@NonNull MatchLibInfoBarStat matchLibInfoBarStat) throws Exception {
                List<List<BarInfo>> barInfoList = new ArrayList<>();
                if (task != null && matchLibInfoBarStat != null) {
                    barInfoList = task.apply(matchLibInfoBarStat);
                }
                return barInfoList;
            }
        }).as(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchCountries(HashMap<String, String> params, ScopeCallback<MatchCountryResponse> callback) {
        return getApi(RxHttp.u(getBaseUrl() + countryLeftUrl)).c(params).q(MatchCountryResponse.class).as(RxLife.e(callback.getOwner())).b(response -> callback.onSuccess(response), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchLibGroups(String continent, String sportId, ScopeCallback<List<MatchLibGroup>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + followTournamentAllUrl)).a("continent", continent).a("sportId", sportId).r(MatchLibGroup.class).as(RxLife.e(callback.getOwner())).b(result -> callback.onSuccess(result), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchEventFilter(HashMap<String, String> params, ScopeCallback<MatchEventFilterResponse> callback) {
        return getApi(RxHttp.u(getBaseUrl() + tournamentMatchGetAllUrl)).c(params).q(MatchEventFilterResponse.class).as(RxLife.e(callback.getOwner())).b(response -> callback.onSuccess(response), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getCompanyMatchOdd(String matchId, String oddsId, ScopeCallback<CompanyMatchOdd> callback) {
        // The two ids are sent as "bookId" and "matchId" to matchBookUrl, whose segments are fixed
        // text.
        return getApi(RxHttp.u(getBaseUrl() + matchBookUrl)).a("bookId", oddsId).a("matchId", matchId).q(CompanyMatchOdd.class).as(RxLife.e(callback.getOwner())).b(odd -> callback.onSuccess(odd), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchPlans(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        // The plans are delivered as decoded; booking marks are not applied in this method.
        return getApi(RxHttp.u(getBaseUrl() + basketballSurveyScheduleUrl)).a("seasonId", seasonId).r(MatchPlanBean.class).as(RxLife.e(callback.getOwner())).b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getFilterConfigs(int sportId, ScopeCallback<List<FilterConfig>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + filterUrl)).a("type", sportId).r(FilterConfig.class).as(RxLife.e(callback.getOwner())).b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getBasketballSurveyInfo(String seasonId, ScopeCallback<SoccerSurveyInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballSurveyInfoUrl)).a("seasonId", seasonId).q(SoccerSurveyInfo.class).as(RxLife.e(callback.getOwner())).b(info -> callback.onSuccess(info), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getSoccerSurveyDigital(String seasonId, ScopeCallback<SoccerSurveyDigital> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerSurveyDigitalUrl)).a("seasonId", seasonId).q(SoccerSurveyDigital.class).as(RxLife.e(callback.getOwner())).b(digital -> callback.onSuccess(digital), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getBasketballSurveyDigital(String seasonId, ScopeCallback<SoccerSurveyDigital> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballSurveyDigitalUrl)).a("seasonId", seasonId).q(SoccerSurveyDigital.class).as(RxLife.e(callback.getOwner())).b(digital -> callback.onSuccess(digital), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getBasketballTeamArchives(int type, ScopeCallback<List<TeamArchive>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballBestTypeUrl)).a("type", type).r(TeamArchive.class).as(RxLife.e(callback.getOwner())).b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchLibBests(String seasonId, int statType, int type, ScopeCallback<List<MatchLibBest>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballBestStatUrl)).a("type", type).a("seasonId", seasonId).a("statType", statType).r(MatchLibBest.class).as(RxLife.e(callback.getOwner())).b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getSeasonStageGroups(String seasonId, ScopeCallback<List<SeasonStageGroup>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballRankSeasonStageUrl)).a("seasonId", seasonId).r(SeasonStageGroup.class).as(RxLife.e(callback.getOwner())).b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getScoreBasketballData(String groupId, String seasonId, int type, ScopeCallback<List<ScoreBasketballData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballTeamRankUrl)).a("groupId", groupId).a("seasonId", seasonId).a("type", type).r(ScoreBasketballData.class).as(RxLife.e(callback.getOwner())).b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getPromotionCharts(String groupId, String seasonId, ScopeCallback<List<BasketballPromotionChart>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballRankPromotionChartUrl)).a("groupId", groupId).a("seasonId", seasonId).r(BasketballPromotionChart.class).as(RxLife.e(callback.getOwner())).b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getSingleScores(Map<String, String> params, ScopeCallback<List<SingleScoreBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + quarterStatUrl)).c(params).r(SingleScoreBean.class).as(RxLife.e(callback.getOwner())).b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    /**
     * Returns nothing and binds no owner, so the caller holds no Disposable and cannot cancel this
     * request.
     */
    public void getWorldCupBeans(int type, ApiCallback<List<WorldCupBean>> callback) {
        getApi(RxHttp.u(getBaseUrl() + matchLabelListUrl)).a("type", type).r(WorldCupBean.class).subscribe(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    /**
     * The matches' hot tags, asked for when the app starts; a null callback (the start preload)
     * only fetches them.
     */
    public Disposable requestMatchData(LifecycleCallback<List<String>> callback) {
        // No owner is bound, so the request keeps running until the caller disposes the returned
        // Disposable. Both outcomes go through the helpers that check the callback for null.
        return getApi(RxHttp.u(getBaseUrl() + hotTagUrl)).r(String.class)
                .subscribe(list -> deliverLifecycleList(callback, list), (OnError) e -> reportLifecycleFailureIfAlive(callback, e));
    }

    /** The new labels (name and page) the app keeps; no owner is bound, as for getWorldCupBeans. */
    public void getNewLableList(ApiCallback<List<NewLableBean>> callback) {
        getApi(RxHttp.u(getBaseUrl() + labelListLetterUrl)).r(NewLableBean.class).subscribe(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getHalfFullInfos(Map<String, String> requestBody, ScopeCallback<List<MatchHalfFullInfoBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + halfFullAnalyzeUrl)).c(requestBody).r(MatchHalfFullInfoBean.class).as(RxLife.e(callback.getOwner())).b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public <T> Disposable getOpenAiMatchRead(String type, ScopeCallback<String> callback) {
        // type fills the %s slot of openAiMatchReadUrl; the reply is passed on as text.
        return getApi(RxHttp.v(getBaseUrl() + String.format(openAiMatchReadUrl, type))).q(String.class).as(RxLife.e(callback.getOwner())).b(response -> callback.onSuccess(response), new ApiCallbackErrorHandler(callback));
    }

    public Observable<Map<String, MatchInfo>> queryMatchInfoMap(String eMatchIds, String matchIds) {
        // Returns the Observable without subscribing, so nothing runs until a caller subscribes.
        // Duplicate match ids keep the last entry.
        return getApi(RxHttp.u(getBaseUrl() + queryMatchByIdsUrl)).a("eMatchIds", eMatchIds).a("matchIds", matchIds).r(MatchInfo.class).map(list -> mapMatchInfoById(list));
    }

    public Disposable getEventPhrases(int matchId, ScopeCallback<List<EventPhraseBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerEventsUrl)).a("matchId", matchId).r(EventPhraseBean.class).as(RxLife.e(callback.getOwner())).b(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getBasketballScore(int matchId, ScopeCallback<BasketballScore> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballContrastUrl)).a("matchId", matchId).q(BasketballScore.class).as(RxLife.e(callback.getOwner())).b(score -> callback.onSuccess(score), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getSoccerStatistics(int matchId, ScopeCallback<FootballStatisticsSoccer> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerContrastUrl)).a("matchId", matchId).q(FootballStatisticsSoccer.class).as(RxLife.e(callback.getOwner())).b(soccer -> callback.onSuccess(soccer), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getBasketballPlayerStat(int matchId, ScopeCallback<BasketballPlayerStatBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballPlayerStatUrl)).a("matchId", matchId).q(BasketballPlayerStatBean.class).as(RxLife.e(callback.getOwner())).b(bean -> callback.onSuccess(bean), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getBasketballStatic(int matchId, ScopeCallback<BasketballStatic> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballTeamStatUrl)).a("matchId", matchId).q(BasketballStatic.class).as(RxLife.e(callback.getOwner())).b(basketballStatic -> callback.onSuccess(basketballStatic), new ApiCallbackErrorHandler(callback));
    }

    public <T> Disposable queryOdsBook(LifecycleCallback<List<QueryOdsBookBeen>> callback) {
        // The map step stores the whole list as JSON under "f_all_company_name", the key that
        // loadBookCompanyList reads. A failed write is only printed, and the list still reaches
        // the callback.
        return getApi(RxHttp.u(String.format(queryOdsBookUrl))).r(QueryOdsBookBeen.class).map(new Function<List<QueryOdsBookBeen>, List<QueryOdsBookBeen>>() {
            @Override
            public List<QueryOdsBookBeen> apply(List<QueryOdsBookBeen> list) throws Exception {
                try {
                    SpUtil.putString("f_all_company_name", new Gson().toJson(list));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }
        }).observeOn(AndroidSchedulers.mainThread()) // the settings screen shows the companies' dialog
                .subscribe(list -> callback.onSuccess(list), new ApiCallbackErrorHandler(callback));
    }

    public Disposable appointmentAdd(String matchId, LifecycleCallback<String> callback) {
        // userId comes from getUid() at call time, not from a parameter.
        return getApi(RxHttp.w(getBaseUrl() + appointmentAddUrl)).a("userId", getUid()).a("matchId", matchId).q(String.class).as(RxLife.d(callback.getOwner())).b(result -> callback.onSuccess(result), new ApiCallbackErrorHandler(callback));
    }

    public Disposable appointmentCancel(String matchId, ApiCallback<String> callback) {
        // Unlike appointmentAdd, this binds no owner and picks its own schedulers:
        // SchedulersUtils.background() for the subscription and the main thread for the callback.
        return getApi(RxHttp.w(getBaseUrl() + appointmentCancelUrl)).a("userId", getUid()).a("matchId", matchId).q(String.class).subscribeOn(SchedulersUtils.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, new ApiCallbackErrorHandler(callback));
    }

    public Disposable searchLive(String keyword, String searchType, final LiveSearchNewsHandler newsHandler, ScopeCallback<LiveSearch> callback) {
        // Goes to getLiveBaseUrl(). The map step lets newsHandler build the news list from the
        // reply; with a null handler or a null reply the news list stays as received.
        return getApi(RxHttp.w(getLiveBaseUrl() + "/anonymous/v1/search")).a("keyword", keyword).a("searchType", searchType).q(LiveSearch.class).map(new Function<LiveSearch, LiveSearch>() {
            @Override
            public LiveSearch apply(@NonNull LiveSearch liveSearch) throws Exception {
                if (liveSearch != null && newsHandler != null) {
                    liveSearch.setNewsList(newsHandler.buildNewsList(liveSearch));
                }
                return liveSearch;
            }
        }).as(RxLife.e(callback.getOwner())).b(search -> callback.onSuccess(search), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getEventProgress(int matchId, ScopeCallback<FootballMatchEventProgress> callback) {
        return getApi(RxHttp.u(getBaseUrl() + trendChartUrl)).a("matchId", matchId).q(FootballMatchEventProgress.class).as(RxLife.e(callback.getOwner())).b(progress -> callback.onSuccess(progress), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getPlayerStatDetail(int matchId, String teamId, boolean bo, ScopeCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + playerStatDetailUrl)).a("matchId", matchId).a("teamId", teamId).a("aggr", bo).n(String.class).as(RxLife.e(callback.getOwner())).b(response -> callback.onSuccess(response), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getFootballCoachInfo(int coachId, int matchId, int teamId, ScopeCallback<FootballCoachInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.getCoachInfoUrl)).a("coachId", coachId).a("matchId", matchId).a("teamId", teamId).q(FootballCoachInfo.class).as(RxLife.e(callback.getOwner())).b(info -> callback.onSuccess(info), new ApiCallbackErrorHandler(callback));
    }

    public <T> void loadBookCompanyList(CompositeDisposable disposables, LifecycleCallback<List<QueryOdsBookBeen>> callback, Action1<List<QueryOdsBookBeen>> onComplete) {
        // Reads the copy that queryOdsBook stores. A missing or unparseable value leaves list
        // null, and the catch only prints the trace.
        String response = SpUtil.getString("f_all_company_name");
        List<QueryOdsBookBeen> list = null;
        try {
            list = new Gson().fromJson(response, new TypeToken<List<QueryOdsBookBeen>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty cached list goes to onComplete, if one is given, and no request is made;
        // callback is not called in that case. Otherwise queryOdsBook runs and its result reaches
        // callback, while onComplete is not called at all.
        if (list != null && list.size() > 0) {
            if (onComplete != null) {
                onComplete.call(list);
            }
            return;
        }
        Disposable resourcesD = queryOdsBook(callback);
        // The Disposable joins the caller's composite, so disposing that composite cancels the
        // refresh. A null composite throws here after the request has already been subscribed.
        disposables.add(resourcesD);
    }

    /**
     * 主队客队历史交战
     */
    public Disposable getHostAndGuestHistory(Map<String, String> param, ScopeCallback<AnalysisFbHistory> callback) {
        // Same path as getAnalysisHistory. Here the reply is decoded as AnalysisFbHistory and no
        // handicap rewrite is applied.
        return getApi(RxHttp.u(getBaseUrl() + hostAndGuestUrl))
                .c(param)
                .q(AnalysisFbHistory.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<AnalysisFbHistory>() {
                    @Override
                    public void accept(AnalysisFbHistory analysisFbHistory) throws Exception {
                        callback.onSuccess(analysisFbHistory);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getTeamRecentRecords(Map<String, String> param, ScopeCallback<TeamRecentRecord> callback) {
        // The team records are delivered as decoded; nothing is rewritten.
        return getApi(RxHttp.u(getBaseUrl() + allRecentRecordsUrl))
                .c(param)
                .q(TeamRecentRecord.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<TeamRecentRecord>() {
                    @Override
                    public void accept(TeamRecentRecord teamRecentRecord) throws Exception {
                        callback.onSuccess(teamRecentRecord);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    /**
     * 获取两队未来3场
     */
    public Disposable getTeamUpcomingHistory(Map<String, String> param, ScopeCallback<AnalysisHistory> callback) {
        return getApi(RxHttp.u(getBaseUrl() + teamUpcoming3Url))
                .c(param)
                .q(AnalysisHistory.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<AnalysisHistory>() {
                    @Override
                    public void accept(AnalysisHistory analysisHistory) throws Exception {
                        callback.onSuccess(analysisHistory);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    /**
     * 两队最近战绩
     */
    public Disposable getRecentHistory(Map<String, String> param, ScopeCallback<RecentHistory> callback) {
        return getApi(RxHttp.u(getBaseUrl() + recentRecordsUrl))
                .c(param)
                .q(RecentHistory.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<RecentHistory>() {
                    @Override
                    public void accept(RecentHistory recentHistory) throws Exception {
                        callback.onSuccess(recentHistory);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }


    /**
     * Full phrase list for one match, handed to the callback as it came.
     */
    public Disposable getMatchPhrasesV7(int matchId, int type, int sportType, ScopeCallback<List<MatchPhraseBean>> callback) {
        // The reply list goes to onSuccess as decoded, with no fallback when it is empty.
        return getApi(RxHttp.u(getBaseUrl() + queryMatchPhraseUrl))
                .a("matchId", matchId)
                .r(MatchPhraseBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchPhraseBean>>() {
                    @Override
                    public void accept(List<MatchPhraseBean> matchPhraseBean) throws Exception {
                        callback.onSuccess(matchPhraseBean);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    /**
     * Phrase list (v8) for one match, handed to the callback as it came.
     */
    public Disposable getMatchPhrasesV8(final int matchId, int type, int sportType, ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + queryMatchPhraseV8Url))
                .a("matchId", matchId)
                .r(MatchPhraseBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchPhraseBean>>() {
                    @Override
                    public void accept(List<MatchPhraseBean> matchPhraseList) throws Exception {
                        callback.onSuccess(matchPhraseList);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getTennisContrastStat(int matchId, ScopeCallback<TennisStat> callback) {
        return getApi(RxHttp.u(getBaseUrl() +  tennisContrastStatV6Url))
                .a("matchId", matchId)
                .q(TennisStat.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<TennisStat>() {
                    @Override
                    public void accept(TennisStat tennisStat) throws Exception {
                        deliverTennisStat(callback, tennisStat);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }


    public Disposable getLeagueRank(Map<String, String> param, ScopeCallback<LeaguePointGroup> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchLeagueRankUrl))
                .c(param)
                .q(LeaguePointGroup.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<LeaguePointGroup>() {
                    @Override
                    public void accept(LeaguePointGroup leaguePointGroup) throws Exception {
                        callback.onSuccess(leaguePointGroup);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getCorrectScoreStat(Map<String, String> param, Function<String, List<List<Bdan>>> function, ScopeCallback<List<List<Bdan>>> callback) {
        // The body comes back as text and the caller's Function turns it into rows. An exception
        // thrown by that Function ends in ApiCallbackErrorHandler rather than onSuccess.
        return getApi(RxHttp.u(getBaseUrl() + correctScoreStatUrl))
                .c(param)
                .q(String.class)
                .map(function)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<List<Bdan>>>() {
                    @Override
                    public void accept(List<List<Bdan>> matchTeamOdds) throws Exception {
                        callback.onSuccess(matchTeamOdds);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchTrend(Map<String, String> param, Function<String, List<Trend>> function, ScopeCallback<List<Trend>> callback) {
        // Same shape as getCorrectScoreStat: the caller's Function parses the text body, and its
        // errors reach ApiCallbackErrorHandler.
        return getApi(RxHttp.u(getBaseUrl() + matchOTrendUrl))
                .c(param)
                .q(String.class)
                .map(function)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<Trend>>() {
                    @Override
                    public void accept(List<Trend> list) throws Exception {
                        callback.onSuccess(list);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    /**
     * The body's events are parsed off the main thread by MatchPhraseParseTask, whose time format
     * depends on sportType.
     */
    public Disposable getMatchEventPhrases(int matchId, ScopeCallback<List<MatchPhraseBean>> callback, int sportType) {
        // The consumer only schedules MatchPhraseParseTask through RxJavaUtils.execute and
        // returns. The callback and sportType are handed to that task, so the result does not come
        // from this chain.
        return getApi(RxHttp.u(getBaseUrl() + matchEventPhraseUrl))
                .a("matchId", matchId)
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<String>() {
                    @Override
                    public void accept(String body) throws Exception {
                        RxJavaUtils.execute(new MatchPhraseParseTask(MatchHttpApi.this, body, callback, sportType));
                    }
                }, new ApiCallbackErrorHandler(callback));
    }


    public Disposable getIncrementMatchPhrases(int matchId, int id, ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + incrementQueryMatchPhraseUrl))
                .a("matchId", matchId)
                .a("id", id)
                .r(MatchPhraseBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchPhraseBean>>() {
                    @Override
                    public void accept(List<MatchPhraseBean> matchPhraseBeans) throws Exception {
                        callback.onSuccess(matchPhraseBeans);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }


    public Disposable getFollowTournamentList(String userId, ScopeCallback<List<MatchLib>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + followTournamentListUrl))
                .a("userId", userId)
                .r(MatchLib.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchLib>>() {
                    @Override
                    public void accept(List<MatchLib> matchLibs) throws Exception {
                        callback.onSuccess(matchLibs);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }


    /** Follows the league as a hot tournament of the logged-in user (the league page's follow switch). */
    public Disposable subscribeLifecycle(String leagueId, LifecycleCallback<String> callback) {
        // userId is taken from getUid() and no sportType is sent, unlike addFollowHotTournament.
        return getApi(RxHttp.w(getBaseUrl() + addFollowHotTournamentUrl)).a("tournamentId", leagueId).a("userId", getUid())
                .q(String.class).as(RxLife.d(callback.getOwner())).b(callback::onSuccess, new ApiCallbackErrorHandler(callback));
    }

    /** Follows the team. */
    public Disposable focusTeam(String teamId, LifecycleCallback<String> callback) {
        // Only teamId is sent; the user is not named in the request.
        return getApi(RxHttp.w(getBaseUrl() + teamFollowUrl)).a("teamId", teamId)
                .q(String.class).as(RxLife.d(callback.getOwner())).b(callback::onSuccess, new ApiCallbackErrorHandler(callback));
    }

    /** Stops following the team. */
    public Disposable unfocusTeam(String teamId, LifecycleCallback<String> callback) {
        // Mirrors focusTeam with the unfollow path.
        return getApi(RxHttp.w(getBaseUrl() + teamUnFollowUrl)).a("teamId", teamId)
                .q(String.class).as(RxLife.d(callback.getOwner())).b(callback::onSuccess, new ApiCallbackErrorHandler(callback));
    }

    /** Stops following the league as a hot tournament. */
    public Disposable unsubscribeLifecycle(String leagueId, LifecycleCallback<String> callback) {
        // userId again comes from getUid(), as in subscribeLifecycle.
        return getApi(RxHttp.w(getBaseUrl() + removeFollowHotTournamentUrl)).a("tournamentId", leagueId).a("userId", getUid())
                .q(String.class).as(RxLife.d(callback.getOwner())).b(callback::onSuccess, new ApiCallbackErrorHandler(callback));
    }

    /**
     * 移除热门赛事
     */
    public Disposable removeHotFollowTournament(String tournamentId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        return getApi(RxHttp.w(getBaseUrl() + removeFollowHotTournamentUrl))
                .a("tournamentId", tournamentId)
                .a("userId", userId)
                .a("sportType", sportType)
                .q(AttentionResultBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<AttentionResultBean>() {
                    @Override
                    public void accept(AttentionResultBean matchLibs) throws Exception {
                        callback.onSuccess(matchLibs);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getRecentTournamentList(String sportId, ScopeCallback<List<MatchLib>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + recentTournamentListUrl))
                .a("sportId", sportId)
                .r(MatchLib.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchLib>>() {
                    @Override
                    public void accept(List<MatchLib> matchLibs) throws Exception {
                        callback.onSuccess(matchLibs);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }


    /**
     * The whole JSONArray of ids goes under "list" together with userId.
     */
    public Disposable setFollowTournament(String userId, org.json.JSONArray tournamentIds, ScopeCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + followTournamentSetUrl))
                .a("userId", userId)
                .a("list", tournamentIds)
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        callback.onSuccess(s);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }


    public Disposable searchMatches(String key, ScopeCallback<List<MatchSearch>> callback) {
        final String keyword = key;
        return getApi(RxHttp.u(getBaseUrl() + followTournamentKeyUrl))
                .a("key", key)
                .r(MatchSearch.class)
                .map(new Function<List<MatchSearch>, List<MatchSearch>>() {
                    @Override
                    public List<MatchSearch> apply(@NonNull List<MatchSearch> matchSearches) throws Exception {
                        // Highlighting runs only for a non-null reply and a non-empty keyword;
                        // null entries are skipped.
                        if (null != matchSearches && !TextUtils.isEmpty(keyword)) {
                            for (MatchSearch s : matchSearches) {
                                if (s != null) {
                                    String nameCn = s.getCnName();
                                    try {
                                        // If tintMatchName throws, for example on a null Chinese
                                        // name, the trace is printed and the plain name is kept as
                                        // the tint name.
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
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchSearch>>() {
                    @Override
                    public void accept(List<MatchSearch> matchSearches) throws Exception {
                        callback.onSuccess(matchSearches);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable loadMatchItem(int matchId, ScopeCallback<MatchItemBean> callback) {
        // Delegates to getMatchItem, so it also waits for the follow lookup and writes that
        // method's debug lines.
        return getMatchItem(matchId)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<MatchItemBean>() {
                    @Override
                    public void accept(MatchItemBean matchItemBean) throws Exception {
                        callback.onSuccess(matchItemBean);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchItemDetail(String matchId, ScopeCallback<MatchItemBean> callback) {
        // The timestamp ties the debug line below to this particular call.
        final String currentTime = String.valueOf(System.currentTimeMillis());
        return getApi(RxHttp.u(getBaseUrl() + matchUrl))
                .a("id", matchId)
                .a("userId", BaseHttpApi.loadUserId())
                .q(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The follow check here is one synchronous call that takes both the
                        // current user id and the device id. getMatchItem does the lookup through
                        // database callbacks instead.
                        String userId = BaseHttpApi.loadUserId();
                        String deviceId = BaseHttpApi.getDeviceId();
                        boolean hasFollowed = FollowedRepository.isFollowed(matchItemBean.getMatchId(), matchItemBean.sportId, userId, deviceId);
                        if (hasFollowed) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        // Sets the static sport type shared with LiveHttpApi, so the last match
                        // loaded decides the value every later reader sees.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The debug line is written only while AppendFile.enabled is set. A null
                        // bean is logged as such.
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
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<MatchItemBean>() {
                    @Override
                    public void accept(MatchItemBean matchItemBean) throws Exception {
                        callback.onSuccess(matchItemBean);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Observable<MatchItemBean> getMatchItem(int match) {
        final String currentTime = String.valueOf(System.currentTimeMillis());
        // The start line is appended when getMatchItem is called, before any request runs, and
        // carries the same timestamp as the result line further down.
        AppendFile.append("[" + currentTime + "]," + "start: --------------------------\n");

        return getApi(RxHttp.u(getBaseUrl() + matchUrl))
                .a("id", match)
                .a("userId", BaseHttpApi.loadUserId())
                .q(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The latch lets this map step wait for the asynchronous follow lookup.
                        // Both database callbacks count it down, on success and on error alike.
                        final CountDownLatch latch = new CountDownLatch(1);
                        UserInfo userInfo = LoginManager.getUserInfo();
                        // A logged-in user is looked up by uid and a guest by device id.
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
                            // Waits at most 2 seconds. On timeout, error or interrupt, focus keeps
                            // whatever value the reply gave it, and the bean is returned anyway.
                            latch.await(2, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            Log.e("MatchHttpApi", "Error waiting for follow status", e);
                        }
                        // Same static sport type update as in getMatchItemDetail, made after the
                        // follow wait.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Runs after the follow step, so the logged JSON already includes the
                        // focus flag.
                        if(matchItemBean == null){
                            AppendFile.append("[" + currentTime + "]," + "matchItemBean: is null\n");
                        }else {
                            AppendFile.append("[" + currentTime + "]," + "matchItemBean: " + new Gson().toJson(matchItemBean) + "\n");
                        }
                        return matchItemBean;
                    }
                });

    }

    public Disposable getTeamIntegralRecord(Map<String, String> param, ScopeCallback<TeamIntegralRecord> callback) {
        return getApi(RxHttp.u(getBaseUrl() + teamIntegralRankUrl))
                .c(param)
                .q(TeamIntegralRecord.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<TeamIntegralRecord>() {
                    @Override
                    public void accept(TeamIntegralRecord teamIntegralRecord) throws Exception {
                        callback.onSuccess(teamIntegralRecord);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getPlayerDetail2(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfoDetail> callback) {
        return getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.MATCH_INFO_DETAILS_URL))
                .a("matchId", matchId)
                .a("playerId", playerId)
                .a("teamId", teamId)
                .a("position", position)
                .q(FootballPlayerInfoDetail.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<FootballPlayerInfoDetail>() {
                    @Override
                    public void accept(FootballPlayerInfoDetail footballPlayerInfoDetail) throws Exception {
                        deliverPlayerDetail(callback, footballPlayerInfoDetail);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }


    public Disposable setMatchPush(int sportId, SimpleArrayMap<String, SettingData> list, ScopeCallback<String> callback) {
        JSONObject json = new JSONObject();
        try {
            org.json.JSONArray arr = new org.json.JSONArray();
            // Each entry becomes {"eventType":..,"isSelect":..} in map index order; the map keys
            // themselves are not sent.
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
            // A logged-in user is sent as a Long parsed from getUid2(), and a guest as
            // AppUtils.getGuestUserId(). If the parse fails, the catch keeps sets and sportId and
            // leaves out userId.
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
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        callback.onSuccess(s);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }


    public Disposable getSoccerSurveySchedule(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerSurveyScheduleUrl))
                .a("seasonId", seasonId)
                .r(MatchPlanBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<MatchPlanBean>>() {
                    @Override
                    public void accept(List<MatchPlanBean> schedules) throws Exception {
                        callback.onSuccess(schedules);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable resetUserBook(ScopeCallback<List<CusDataBean>> callback) {
        // Sends no parameters; the returned list goes straight to the callback.
        return getApi(RxHttp.w(getBaseUrl() + resetUserBookUrl))
                .r(CusDataBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<CusDataBean>>() {
                    @Override
                    public void accept(List<CusDataBean> s) throws Exception {
                        callback.onSuccess(s);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getGoalDistribution(Map<String, String> param, ScopeCallback<List<Distribution>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + goalStatUrl))
                .c(param)
                .r(Distribution.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<List<Distribution>>() {
                    @Override
                    public void accept(List<Distribution> distributions) throws Exception {
                        callback.onSuccess(distributions);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getGoalStatRate(Map<String, String> param, ScopeCallback<BaseGoalInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + goalStatRateUrl))
                .c(param)
                .q(BaseGoalInfo.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<BaseGoalInfo>() {
                    @Override
                    public void accept(BaseGoalInfo baseGoalInfo) throws Exception {
                        deliverGoalInfo(callback, baseGoalInfo);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getLiveGroup(String id, ScopeCallback<MatchAnchorGroup> callback) {
        // E-sports live path on getLiveBaseUrl(); otherwise built like getLiveAnchorGroup, with
        // the same listType value.
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/app/esport/match/live"))
                .a("matchId", id)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .q(MatchAnchorGroup.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<MatchAnchorGroup>() {
                    @Override
                    public void accept(MatchAnchorGroup matchAnchorGroup) throws Exception {
                        deliverAnchorGroup2(callback, matchAnchorGroup);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    public Disposable getMatchLineup(int id, ScopeCallback<MatchLineup> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerLineupNewUrl))
                .a("matchId", id)
                .q(MatchLineup.class)
                .as(RxLife.e(callback.getOwner()))
                .b(new Consumer<MatchLineup>() {
                    @Override
                    public void accept(MatchLineup matchLineup) throws Exception {
                        succeedWithLineup(callback, matchLineup);
                    }
                }, new ApiCallbackErrorHandler(callback));
    }

    //获取队伍最新排名
    public Disposable getTeamArchives(int type, ScopeCallback<List<TeamArchive>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + bestTypeNewUrl))
                .a("type", type)
                .r(TeamArchive.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    /**
     * The body is requested as String.class while the callback expects a map of event lists.
     * Gson reads the map out of the body.
     */
    public Disposable getTennisMatchEvents(int matchId, ScopeCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        // A new Gson and TypeToken are made for each reply. A body that is not an object of arrays
        // throws inside the success lambda.
        return getApi(RxHttp.u(getBaseUrl() + tennisEventUrl))
                .a("matchId", matchId)
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(new Gson().fromJson(data, new TypeToken<Map<String, List<TennisMatchEventBean>>>() {
                }.getType())), new ApiCallbackErrorHandler(callback));
    }

    //过手球队数据跟踪
    public Disposable getTeamDataTracking(boolean allMatch, List<Integer> matchList, ScopeCallback<TeamDataTracking> callback) {
        // matchList is sent only when allMatch is false, and that branch always sends "all" as
        // false. The other branch sends no parameters and uses its own delivery and error relay.
        if (allMatch) {
            return getApi(RxHttp.w(getBaseUrl() + continuousStaticsGroupUrl))
                    .q(TeamDataTracking.class)
                    .as(RxLife.e(callback.getOwner()))
                    .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
        } else {
            // matchList is passed as the list object itself under "favoriteMatchIds".
            return getApi(RxHttp.w(getBaseUrl() + continuousStaticsGroupUrl))
                    .a("favoriteMatchIds",matchList)
                    .a("all",false)
                    .q(TeamDataTracking.class)
                    .as(RxLife.e(callback.getOwner()))
                    .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
        }
    }

    public Disposable getTennisMatchScore(int matchId, ScopeCallback<TennisMatchScore> callback) {
        return getApi(RxHttp.u(getBaseUrl() + tennisContrastUrl))
                .a("matchId", matchId)
                .q(TennisMatchScore.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> deliverTennisScore(callback, data), new ApiCallbackErrorHandler(callback));
    }

    //转会记录
    public Disposable getPlayerTransferRecord(String playerId, ScopeCallback<FootballPlayerTransferRecord> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerPlayerTransferUrl))
                .a("playerId", playerId)
                .q(FootballPlayerTransferRecord.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    //热门术语
    public <T> Disposable getMatchTips(int matchId, ScopeCallback<List<MatchTipsBean>> callback) {
        // String.format puts the match id into the path itself instead of sending it as a named
        // value.
        return getApi(RxHttp.u(getBaseUrl() + String.format(tipsListUrl, matchId)))
                .r(MatchTipsBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    //球员能力值
    public Disposable getPlayerAbility(String playerId, ScopeCallback<FootballPlayerAbility> callback){
        return getApi(RxHttp.u(getBaseUrl() + playerAbilityUrl))
                .a("playerId",playerId)
                .q(FootballPlayerAbility.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    //电竞赛事列表
    public Disposable getMatchLibGroups(int matchId, String date, ScopeCallback<List<MatchLibGroup>> callback) {
        // The groups are flagged through markEsportGroups before they reach the callback.
        return getApi(RxHttp.u(getBaseUrl() + esportTournamentDataListUrl))
                .a("sportId", matchId)
                .a("type", date)
                .r(MatchLibGroup.class)
                .map(list -> markEsportGroups(list))
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    //足球队伍排名
    public Disposable getFootballRank(String leagueId, ScopeCallback<FootBallRankBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + integralRankUrl2))
                .a("leagueId", leagueId)
                .q(FootBallRankBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    //足球球队球员信息
    public Disposable getSoccerSurveyInfo(String teamId, ScopeCallback<SoccerSurveyInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerSurveyInfoUrl))
                .a("seasonId", teamId)
                .q(SoccerSurveyInfo.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data),new ApiCallbackErrorHandler(callback));
    }

    //球员数据-球员最新排名
    public Disposable getMatchLibBests(String seasonId, int type, int jo, int isDouble, ScopeCallback<List<MatchLibBest>> callback) {
        // jo is sent as "type", type as "statType" and isDouble as "hostGuestType".
        return getApi(RxHttp.u(getBaseUrl() + soccerBestStatUrl))
                .a("type", jo)
                .a("seasonId", seasonId)
                .a("statType", type)
                .a("hostGuestType", isDouble)
                .r(MatchLibBest.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data),new ApiCallbackErrorHandler(callback));
    }

    //客户数据分析
    public Disposable getCusResData(ScopeCallback<CusResDataBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + myBookUrl))
                .q(CusResDataBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getGoalDistribute(Map<String, String> param, ScopeCallback<GoalDistributeResult> callback) {
        return getApi(RxHttp.u(getBaseUrl() + goalDistributeUrl))
                .c(param)
                .q(GoalDistributeResult.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    public Disposable getCusDataList(ScopeCallback<List<CusDataBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + queryUserBookUrl))
                .r(CusDataBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    //半全场数据
    public Disposable getHotScoreBottomData(Map<String, String> param, ScopeCallback<List<HotScoreBottomData>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + bestStatUrl))
                .c(param)
                .r(HotScoreBottomData.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    //首页+猜友圈接口
    public Disposable getFilterOdsAll(String date, int isAll, int leagueId, ScopeCallback<FilterOdsAllBean> callback) {
        // An isAll of 0 sends an empty status; any other value sends its digits, so 2 gives "2".
        // bookId comes from the shared score settings, not from a parameter.
        return getApi(RxHttp.u(getBaseUrl() + filterSearchUrl))
                .a("status", isAll == 0 ? "" : String.valueOf(isAll))
                .a("date", date)
                .a("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getBookId()))
                .q(FilterOdsAllBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    //关注赛事热门列表
    public Disposable getHotTournaments(ScopeCallback<List<String>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + followTournamentHotUrl)).
                r(String.class).
                as(RxLife.e(callback.getOwner())).
                b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }

    //返回用户的pt记录
    public Disposable getPtRecord(Map<String, String> param, ScopeCallback<PtRecord> callback) {
        // Binds no owner and delivers on the main thread, unlike most requests here.
        return getApi(RxHttp.u(getBaseUrl() + openaiUserRecordUrl))
                .c(param)
                .q(PtRecord.class)
                .subscribeOn(SchedulersUtils.a())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new ApiCallbackErrorHandler(callback));
    }

    //我的指数接口
    public Disposable getMatchIndexes(String matchId, String userId, Function<String, Map<String, List<MatchIndex>>> map, ScopeCallback<Map<String, List<MatchIndex>>> callback) {
        // The caller's Function parses the text body into the map; succeedWithMap only passes it
        // on.
        return getApi(RxHttp.u(getBaseUrl() + matchIndexUrl))
                .a("matchId", matchId)
                .a("userId", userId)
                .q(String.class)
                .map(map)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> succeedWithMap(callback,data), new ApiCallbackErrorHandler(callback));
    }

    //半全场详情
    public Disposable getMatchOTrend(Map<String, String> param, ScopeCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + matchOTrendUrl))
                .c(param)
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new ApiCallbackErrorHandler(callback));
    }


    /**
     * Hands the error to BaseHttpApi.handleApiError. Anything that throws, checked or not, is
     * rethrown unchanged and unwrapped through rethrow$, which lets this public method go without
     * a throws clause.
     */
    public static void fetchTaskQ0(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            // The throw keyword is only there for the compiler: rethrow$ throws before it can
            // return, so this statement never completes normally.
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskQ1(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskQ2(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskR1(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskR2(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskS(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskS0(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskS1(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskT(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskT0(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskT1(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskT2(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskU2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskV(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskV0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskV1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskW(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskW0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskW2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskY2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskZ2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskA0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskA1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskA2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskB0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskB1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskC2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskC3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskD0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskD3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same relay for an ApiCallback instead of a ScopeCallback.
     */
    public static void fetchApiTaskE0(ApiCallback apiCallback, ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(apiCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskE1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskE2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskE3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskF0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskF2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskH0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskI1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskI2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskI3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskJ3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskK1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Second relay that takes an ApiCallback; its body matches fetchApiTaskE0.
     */
    public static void fetchApiTaskK2(ApiCallback apiCallback, ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(apiCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskK3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskL2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskM0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskM3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskN0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskN1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskN3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskO0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskO1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskO2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same relay for a LifecycleCallback.
     */
    public static void fetchLifecycleTaskP0(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(lifecycleCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskP1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskP2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskQ0b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskQ1b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskQ3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskR0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskR2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskSs(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskS0b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskS3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskTt(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskT2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskU1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskU2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskV1b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskV3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskW1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskW2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX1b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskY(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskY0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskY1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskY2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskZ0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskZ2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            BaseHttpApi.handleApiError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original Throwable leaves as it is. Callers let T be inferred as RuntimeException, which
        // is why they need no throws clause. The RuntimeException return type is never produced;
        // it only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
