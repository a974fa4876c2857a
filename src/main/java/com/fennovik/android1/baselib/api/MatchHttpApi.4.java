package com.fennovik.android1.baselib.api;

import capture.utils.SchedulersUtils;
import com.google.gson.Gson;
import com.fennovik.android1.anchor.MatchAnchorGroup;
import com.fennovik.android1.baselib.api.data.BasketBallExendBean;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerCareerStat;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerInfo;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerMatch;
import com.fennovik.android1.baselib.api.data.BasketBallRankBean;
import com.fennovik.android1.baselib.api.data.FifaRankData;
import com.fennovik.android1.baselib.api.data.FootballPromotionChart;
import com.fennovik.android1.baselib.api.data.IntegralAppendInfo;
import com.fennovik.android1.baselib.api.data.IntegralTabBean;
import com.fennovik.android1.baselib.api.data.LeagueInfo;
import com.fennovik.android1.baselib.api.data.MatchBasketBallLineup;
import com.fennovik.android1.baselib.api.data.MatchHalfFullInfoBean;
import com.fennovik.android1.baselib.api.data.MatchLibRankData;
import com.fennovik.android1.baselib.api.data.MatchLibSeasonResponse;
import com.fennovik.android1.baselib.api.data.PtMatchBean;
import com.fennovik.android1.baselib.api.data.RoundInfoResponse;
import com.fennovik.android1.baselib.api.data.ScheduleMatch;
import com.fennovik.android1.baselib.api.data.ScheduleMatchResponse;
import com.fennovik.android1.baselib.api.data.ScoreData;
import com.fennovik.android1.baselib.api.data.SelectItem;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.BasketFenChaBean;
import com.fennovik.android1.baselib.api.entity.LeaguePointGroup;
import com.fennovik.android1.baselib.api.entity.TennisMatchStatisticsBean;
import com.fennovik.android1.baselib.constant.CommonHttpConstant;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.BasketballPlayerInfoDetail;
import com.fennovik.android1.common.data.bean.FootballJudgeInfo;
import com.fennovik.android1.common.data.bean.FootballPlayerInfo;
import com.fennovik.android1.common.im.entity.BaseballAllScore;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.utils.YPanTransformation;
import com.fennovik.android1.utils.GreenAnchorFillerUtil;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Wraps the score endpoints. Each call returns the Disposable of its request and reports through a
 * ScopeCallback, or through a LiveDataWrap for tennis statistics. Each path is appended to
 * getBaseUrl() except the live anchor query, which uses getLiveBaseUrl().
 */
public class MatchHttpApi extends BaseHttpApi {

    public static final String matchBookUrl = StringChartEncrypt.url_qiu + "-score/v5/" + StringChartEncrypt.ods + "/match-id/book-id";
    /**
     * Package-visible prefix that most of the paths below are built on. Changing it moves every
     * endpoint derived from it.
     */
    static final String scoreBaseUrl = StringChartEncrypt.url_qiu + "-score";
    private static final String goalDistributeUrl = StringChartEncrypt.url_qiu + "-score/v4/team/goalDistribute";
    private static final String seasonsUrl = MatchHttpApi.scoreBaseUrl + "/v4/league/seasons";
    private static final String leagueTeamRankUrl = MatchHttpApi.scoreBaseUrl + "/v4/league/teamRank";
    private static final String seasonStageUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/integral/seasonStage";
    private static final String integralRankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/integral/integralRank";
    private static final String webIntegralRankUrl = MatchHttpApi.scoreBaseUrl + "/web/index/soccer/integralRank";
    private static final String soccerSeasonExtendUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/season/extend";
    private static final String promotionChartUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/integral/promotionChart";
    public static final String queryOdsBookUrl = MatchHttpApi.scoreBaseUrl + "/v9/" + StringChartEncrypt.queryOdsBook;
    private static final String baseballScoreUrl = MatchHttpApi.scoreBaseUrl + "/v5/match/baseball/score";
    public static final String tennisContrastStaticsUrl = MatchHttpApi.scoreBaseUrl + "/match/contrast/tennis/statics";
    private static final String matchLineupUrl = StringChartEncrypt.url_qiu + "-score/v4/matchLineup/getMatchLineup";
    public static final String hostAndGuestUrl = MatchHttpApi.scoreBaseUrl + "/v4/team/hostAndGuest";
    public static final String leagueRankUrl = MatchHttpApi.scoreBaseUrl + "/v8/queryMatchLeagueRank";
    public static final String quarterStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/quarterStat";
    public static final String basketballRecentRecordsUrl = MatchHttpApi.scoreBaseUrl + "/v4/team/recentRecords/basketball";
    public static final String basketballLeagueRankUrl = MatchHttpApi.scoreBaseUrl + "/v8/queryMatchLeagueRank/basketball";
    private static final String leagueInfoUrl = MatchHttpApi.scoreBaseUrl + "/v9/league/info";
    private static final String soccerRoundSelectUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/schedule/round/select";
    private static final String basketballRoundSelectUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/basketball/schedule/round/select";
    private static final String soccerRoundDetailUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/schedule/round/detail";
    private static final String basketballRoundDetailUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/basketball/schedule/round/detail";
    private static final String valueRankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/info/valueRank";
    private static final String fifaRankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/info/fifaRank";
    /**
     * Same path as soccerSeasonExtendUrl. getSeasonExtend parses it as IntegralAppendInfo and
     * getRankExtend parses it as MatchLibRankData.Extend, so both types must keep matching the one
     * response.
     */
    private static final String soccerSeasonExtendBankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/season/extend";
    private static final String basketballSeasonExtendUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/basketball/season/extend";
    private static final String clubRankSelectUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/worldRank/clubRank/select";
    private static final String soccerClubRankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/worldRank/clubRank";
    private static final String soccerCountryRankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/worldRank/countryRank";
    private static final String basketballCountryRankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/basketball/worldRank/countryRank";
    public static final String matchListExtendsUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/extends";
    public static final String matchListInfoUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/info";
    public static final String matchHotTagUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/hotTag";
    public static final String matchPushUrl = StringChartEncrypt.url_qiu + "-score/v1/set/match/push";
    public static final String basketballPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/detail";
    public static final String soccerPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/detail";
    public static final String basketballPlayerCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/career/stat";
    public static final String basketballPlayerRecentMatchUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match";
    public static final String soccerPlayerCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/career/stat";
    public static final String soccerPlayerTransferUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/transfer";
    public static String basketballHalfFullStatUrl = MatchHttpApi.scoreBaseUrl + "/match/basketball/analyze/halfFullStat";
    public static final String openAiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/user/record";
    public static final String soccerBestStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";
    public static final String basketballBestTypeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/type";
    public static final String basketballRankSeasonStageUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/seasonStage";
    public static final String basketballTeamRankUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/rank";

    private Gson gson = new Gson();

    //联赛列表
    public Disposable getLeagueSeasons(String leagueId , ScopeCallback<MatchLibSeasonResponse> callback) {
        // leagueId is sent unchanged. The response is handed straight to the callback with no
        // post-processing.
        return getApi(RxHttp.u(getBaseUrl() + seasonsUrl))
                .a("leagueId", leagueId)
                .q(MatchLibSeasonResponse.class)
                .d(RxLife.e(callback.getOwner()))
                .b(seasonResponse -> callback.onSuccess(seasonResponse)
                        , new ScopeErrorHandler(callback));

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
        String url = "";
        // Only 1 (soccer) and 2 (basketball) select a path. Any other type leaves url empty, and
        // the request goes to the bare base URL.
        if (type == 1) {
            url = soccerRoundSelectUrl;
        }else if(type == 2) {
            url = basketballRoundSelectUrl;
        }

        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("seasonId", seasonId)
                .q(RoundInfoResponse.class)
                .d(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, new RoundInfoErrorHandler(callback));


    }



    /**
     * 返回足球赛程
     *
     * @param seasonId
     * @param round
     * @return
     */
    public Disposable getScheduleMatches(String seasonId, String matchEnv, String round, String is_asia_rate, int type, ScopeCallback<ScheduleMatchResponse> callback) {
        String url = "";
        // Only type 1 selects the soccer path. Any other value, not just 2, falls through to
        // basketball.
        if (type == 1) {
            url = soccerRoundDetailUrl;
        }else {
            url = basketballRoundDetailUrl;
        }
        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("seasonId", seasonId)
                .a("bo", is_asia_rate)
                .a("groupId", matchEnv)
                .a("round", round)
                .q(ScheduleMatchResponse.class)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<ScheduleMatchResponse>() {
                    @Override
                    public void accept(ScheduleMatchResponse response) throws Exception {
                        // The rate strings are rewritten in place before the callback, so callers
                        // only ever see the transformed form. getMatches() must be non-null,
                        // because its size is read directly.
                        for (int i = 0; i < response.getMatches().size(); i++) {
                            ScheduleMatch scheduleMatch = response.getMatches().get(i);
                            String asia = scheduleMatch.getAsiaRateStr();
                            scheduleMatch.setAsiaRateStr(YPanTransformation.transform(asia));
                            String asiaR2 = scheduleMatch.getAsiaRate2ndStr();
                            scheduleMatch.setAsiaRate2ndStr(YPanTransformation.transform(asiaR2));

                        }
                        callback.onSuccess(response);
                    }
                }, new ScheduleMatchesErrorHandler(callback));

    }


    public Disposable getFifaRankByType(Map<String, Object> map, int type, ScopeCallback<List<FifaRankData>> callback) {
        String url = "";
        // Type 1 returns early. Club rank is read as a JSONObject and handled by deliverFifaRanks
        // with its own error handler.
        if (type == 1) {
            url = soccerClubRankUrl;
            return getApi(RxHttp.u(getBaseUrl() + url))
                    .c(map)
                    .q(com.alibaba.fastjson.JSONObject.class)
                    .d(RxLife.e(callback.getOwner()))
                    .b(jsonObject -> deliverFifaRanks(callback, jsonObject),
                            new ClubRankErrorHandler(callback));
        } else if (type == 2) {
            // Types 2 and 3 share the list path below and differ only in URL. Any other type
            // leaves url empty and requests the bare base URL.
            url = soccerCountryRankUrl;
        } else if (type == 3) {
            url = basketballCountryRankUrl;
        }
        return getApi(RxHttp.u(getBaseUrl() + url))
                .c(map)
                .r(FifaRankData.class)
                .d(RxLife.e(callback.getOwner()))
                .b(list -> deliverPlayerStatList(callback, list),
                        new CountryRankErrorHandler(callback));

    }


    /**
     * 国家俱乐部
     */
    public Disposable getSelectItems(ScopeCallback<List<SelectItem>> callback) {
        // Takes no parameters; the whole select list comes back from one path.
        String url = clubRankSelectUrl;
        return getApi(RxHttp.u(getBaseUrl() + url))
                .r(SelectItem.class)
                .d(RxLife.e(callback.getOwner()))
                .b(list -> deliverOddsList(callback,list),
                        new SelectItemsErrorHandler(callback));

    }


    public Disposable getBasketballLeagueRank(String seasonId, ScopeCallback<BasketBallRankBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballIntegralRankUrl))
                .a("leagueId", seasonId)
                .q(BasketBallRankBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(basketBallRankBean -> deliverBasketballRank(callback, basketBallRankBean), new BasketballRankErrorHandler(callback));

    }




    //赛季积分榜tabs
    public Disposable getIntegralTabs(String seasonId, ScopeCallback<List<IntegralTabBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + seasonStageUrl))
                .a("seasonId", seasonId)
                .r(IntegralTabBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(list -> deliverIntegralTabs(callback, list),
                        new IntegralTabsErrorHandler(callback));
    }





    //赛季积分榜
    public Disposable getGroupScores(String groupId, long seasonId, int roundType,
                                     ScopeCallback<List<ScoreData>> callback) {

        // seasonId is a long here and goes out alongside groupId; roundType is sent as "type".
        return getApi(RxHttp.u(getBaseUrl() + integralRankUrl))
                .a("groupId", groupId)
                .a("seasonId", seasonId)
                .a("type", roundType)
                .r(ScoreData.class)
                .d(RxLife.e(callback.getOwner()))
                .b(list -> deliverScoreList(callback, list),
                        new ApiErrorPort(callback));

    }



    //赛季积分榜
    public Disposable getSeasonScores(String seasonId, int roundType,
                                      ScopeCallback<List<ScoreData>> callback) {
        // Season-wide table without a group. roundType is sent as "type", as in getGroupScores.
        return getApi(RxHttp.u(getBaseUrl() + leagueTeamRankUrl))
                .a("seasonId", seasonId)
                .a("type", roundType)
                .r(ScoreData.class)
                .d(RxLife.e(callback.getOwner()))
                .b(list -> deliverSeasonScores(callback, list),
                        new SeasonScoresErrorHandler(callback));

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
                .d(RxLife.e(callback.getOwner()))
                .b(analysis -> {
                    deliverAnalysisHistory(callback, analysis);
                }, new AnalysisHistoryErrorHandler(callback));

    }


    public Disposable getRecentRecords(Map<String, String> map, ScopeCallback<AnalysisHistory> callback) {
        String url = basketballRecentRecordsUrl;
        return getApi(RxHttp.u(getBaseUrl() + url))
                .c(map)
                .q(AnalysisHistory.class)
                .d(RxLife.e(callback.getOwner()))
                .b(analysis -> deliverRecentRecords(callback, analysis),
                        new RecentRecordsErrorHandler(callback));

    }

    //积分赛制
    public Disposable getLeaguePointGroup(Map<String, String> map, ScopeCallback<LeaguePointGroup> callback) {
        String url = "";
        // Always the basketball league-rank path, whatever the map holds.
        url = basketballLeagueRankUrl;
        return getApi(RxHttp.u(getBaseUrl() + url))
                .c(map)
                .q(LeaguePointGroup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(leaguePointGroup -> deliverLeaguePointGroup(callback, leaguePointGroup), new ApiErrorPipe(callback));

    }


    public Disposable getSeasonExtend(long seasonId, ScopeCallback<IntegralAppendInfo> callback) {
        // seasonId is a long here, while getRankExtend takes the same id as a String against the
        // same path.
        return getApi(RxHttp.u(getBaseUrl() + soccerSeasonExtendUrl))
                .a("seasonId", seasonId)
                .q(IntegralAppendInfo.class)
                .d(RxLife.e(callback.getOwner()))

                .b((IntegralAppendInfo integralAppend) -> {
                    deliverIntegralAppend(callback, integralAppend);
                }, new SeasonExtendErrorHandler(callback));

    }



    public Disposable getRankExtend(String seasonId, ScopeCallback<MatchLibRankData.Extend> callback) {
        return getApi(RxHttp.u(getBaseUrl() + soccerSeasonExtendBankUrl))
                .a("seasonId", seasonId)
                .q(MatchLibRankData.Extend.class)
                .d(RxLife.e(callback.getOwner()))
                .b(integral -> deliverRankExtend(callback,integral),
                        new RankExtendErrorHandler(callback));

    }

    public Disposable getBasketballSeasonExtend(String seasonId, ScopeCallback<BasketBallExendBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballSeasonExtendUrl))
                .a("seasonId", seasonId)
                .q(BasketBallExendBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(basketBallExendBean -> deliverBasketballSeasonExtend(callback, basketBallExendBean), new BasketballSeasonExtendErrorHandler(callback));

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
                .d(RxLife.e(callback.getOwner()))
                .b(list -> deliverPromotionChart(callback, list)
                        , new PromotionChartErrorHandler(callback));

    }

    /**
     * (rana 排名)
     */
    public Disposable getFifaRank(String seasonId, ScopeCallback<List<MatchLibRankData.FifaRank>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + fifaRankUrl))
                .a("seasonId", seasonId)
                .r(MatchLibRankData.FifaRank.class)
                .d(RxLife.e(callback.getOwner()))
                .b(list -> deliverSeasonRecordList(callback, list), new FifaRankErrorHandler(callback));

    }

    //球员身价排名
    public Disposable getPlayerValueRank(String seasonId, ScopeCallback<List<MatchLibRankData.PlayerRank>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + valueRankUrl))
                .a("seasonId", seasonId)
                .r(MatchLibRankData.PlayerRank.class)
                .d(RxLife.e(callback.getOwner()))
                .b(list -> succeedWithItems(callback, list), new PlayerRankErrorHandler(callback));

    }

    public Disposable getPlayerInfo(String playerId, boolean isBasketball, ScopeCallback<BasketBallPlayerInfo> callback) {
        String url = "";
        if (isBasketball) {
            url = basketballPlayerDetailUrl;
        } else {
            url = soccerPlayerDetailUrl;
        }
        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("playerId", playerId)
                .q(BasketBallPlayerInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(basketBallPlayerInfo -> callback.onSuccess(basketBallPlayerInfo), new PlayerInfoErrorHandler(callback));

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
        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("playerId", playerId)
                .b("stageType", stage_type, isBasketball)
                .b("tournamentType", stage_type, !isBasketball)
                .r(BasketBallPlayerCareerStat.class)
                .d(RxLife.e(callback.getOwner()))
                .b(basketBallPlayerCareerStat -> callback.onSuccess(basketBallPlayerCareerStat), new PlayerCareerStatsErrorHandler(callback));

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
            url = basketballPlayerRecentMatchUrl;
        } else {
            url = soccerPlayerRecentMatchUrl;
        }
        return getApi(RxHttp.u(getBaseUrl() + url))
                .a("playerId", playerId)
                .a("seasonIdArray", seasonIds)
                .r(BasketBallPlayerMatch.class)
                .d(RxLife.e(callback.getOwner()))
                .b(basketBallPlayerMatches -> callback.onSuccess(basketBallPlayerMatches)
                        , new PlayerMatchesErrorHandler(callback));

    }

    //篮球人员详情
    public Disposable getPlayerDetail(int matchId, int playerId, int teamId, int playerType, ScopeCallback<BasketballPlayerInfoDetail> callback) {
        // Both requests carry the same matchId, playerId and teamId. Only the second also sends
        // playerType, as "sportId".
        Observable<FootballPlayerInfo> dataObservable = getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.matchPlayerAuthorDetailUrl))
                .a("matchId", matchId)
                .a("playerId", playerId)
                .a("teamId", teamId)
                .q(FootballPlayerInfo.class)
                .P(Observable.s());
        Observable<BasketballPlayerInfoDetail> rankingsObservable = getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.matchPlayerDetailUrl))
                .a("matchId", matchId)
                .a("playerId", playerId)
                .a("sportId", playerType)
                .a("teamId", teamId)
                .q(BasketballPlayerInfoDetail.class)
                .P(Observable.s());
        return Observable
                .K(dataObservable, rankingsObservable)
                .d(RxLife.e(callback.getOwner()))
                .b(new Consumer<Object>() {
                    // 两个请求都返回后再合并结果
                    int count = 0;

                    // Per-subscription state. This Consumer instance belongs to a single request
                    // pair and must not be shared.
                    FootballPlayerInfo footballPlayerInfo;
                    BasketballPlayerInfoDetail basketballPlayerInfo;

                    @Override
                    public void accept(Object o) throws Exception {
                        // count counts arrivals, not distinct sources. Two items of the same type
                        // also reach 2, leaving the other field null.
                        count += 1;
                        if (o instanceof FootballPlayerInfo) {
                            footballPlayerInfo = (FootballPlayerInfo) o;
                        } else if (o instanceof BasketballPlayerInfoDetail) {
                            basketballPlayerInfo = (BasketballPlayerInfoDetail) o;
                        }
                        // Acts only on the second arrival. If fewer than two items arrive, the
                        // callback is never called.
                        if (count == 2) {
                            // Both present: the author-detail fields (age, weight, height,
                            // picture) are copied onto the basketball detail, which is what gets
                            // delivered.
                            if (footballPlayerInfo != null && basketballPlayerInfo != null) {
                                basketballPlayerInfo.age = footballPlayerInfo.getAge();
                                basketballPlayerInfo.weight = footballPlayerInfo.getWeight();
                                basketballPlayerInfo.height = footballPlayerInfo.getHeight();
                                basketballPlayerInfo.urlPic = footballPlayerInfo.getPicUrl();

                                callback.onSuccess(basketballPlayerInfo);
                                return;
                            }
                            // Only one present: a basketball detail is delivered as it came. A
                            // lone football info is turned into a new detail carrying just the
                            // four copied fields. If neither is present, nothing is delivered.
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
                }, new PlayerDetailErrorHandler(callback));

    }

    public Disposable getJudgeInfo(int matchId, int refereeId, int playerType, ScopeCallback<FootballJudgeInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.matchRefereeDetailUrl))
                .a("matchId", matchId)
                .a("refereeId", refereeId)
                .a("teamId", playerType)
                .q(FootballJudgeInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(judgeInfo -> deliverJudgeInfo(callback, judgeInfo), new JudgeInfoErrorHandler(callback));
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
        // userId goes out with leagueId, so the response can differ per user.
        return getApi(RxHttp.u(getBaseUrl() + leagueInfoUrl))
                .a("leagueId", leagueId)
                .a("userId", userId)
                .q(LeagueInfo.class)
                .d(RxLife.e(callback.getOwner()))
                .b(leagueInfo -> callback.onSuccess(leagueInfo), new LeagueInfoErrorHandler(callback));

    }

    /**
     * 实况直播，播报
     */
    public Disposable getLiveAnchorGroup(String mid,ScopeCallback<MatchAnchorGroup> callback) {
        // Uses the live base URL, not the score base. listType is read from GreenAnchorFillerUtil
        // on every call, so it reflects that object's state at request time.
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/app/query/match/live")
        ).a("matchId",mid).a("listType", GreenAnchorFillerUtil.INSTANCE.getListType()).q( MatchAnchorGroup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(matchAnchorGroup -> {
                    deliverAnchorGroup(callback,matchAnchorGroup);
                }, new ApiErrorFunnel(callback));

    }

    public Disposable getBaseballScore(int matchId, ScopeCallback<BaseballAllScore> callback) {
        // matchId is sent as an int; the full score comes back as one BaseballAllScore.
        return getApi(RxHttp.u(getBaseUrl() + baseballScoreUrl))
                .a("matchId", matchId)
                .q(BaseballAllScore.class)
                .d(RxLife.e(callback.getOwner()))
                .b(baseballAllScore -> deliverBaseballScore(callback, baseballAllScore), new BaseballScoreErrorHandler(callback));
    }

    public <T> Disposable getPtMatch(String matchId, ScopeCallback<PtMatchBean> callback) {
        // matchId is formatted into the URL path rather than sent as a parameter. The body is read
        // as a raw String and parsed in deliverPtMatch.
        return getApi(RxHttp.u(getBaseUrl() + String.format(ptMatchUrlFormat, matchId)))
                .q(String.class)
                .d(RxLife.e(callback.getOwner()))
                .b(result -> deliverPtMatch(callback, result), new PtMatchErrorHandler(callback));
    }

    public Disposable getLineup(int mid, ScopeCallback<MatchBasketBallLineup> callback) {
        // Parsed as MatchBasketBallLineup and passed through deliverBasketballLineup before
        // reaching the callback.
        return getApi(RxHttp.u(getBaseUrl() + matchLineupUrl))
                .a("matchId", mid)
                .q(MatchBasketBallLineup.class)
                .d(RxLife.e(callback.getOwner()))
                .b(matchBasketBallLineup -> {
                    deliverBasketballLineup(callback, matchBasketBallLineup);
                }, new LineupErrorHandler(callback));
    }

    public Disposable getBasketballFenCha(Map<String, String> map, ScopeCallback<List<BasketFenChaBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + basketballFenChaUrl))
                .c(map)
                .r(BasketFenChaBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(list -> deliverFenChaList(callback, list), new FenChaErrorHandler(callback));
    }

    public Disposable getBasketballHalfFullStat(Map<String,String> params,ScopeCallback<List<MatchHalfFullInfoBean>> callback) {

        return getApi(RxHttp.u(getBaseUrl() + basketballHalfFullStatUrl))
                .c(params)
                .r(MatchHalfFullInfoBean.class)
                .d(RxLife.e(callback.getOwner()))
                .b(matchHalfFullInfoBeans -> deliverHalfFullInfos(callback,matchHalfFullInfoBeans), new HalfFullStatErrorHandler(callback));
    }

    /**
     * 网球数据对比
     * @param map
     * @return
     */
    public Disposable getTennisStatistics(Map<String,Object> map, LiveDataWrap<List<TennisMatchStatisticsBean>> liveDataWrap) {
        // Unlike the other calls, this one is not bound to a callback owner. Results and errors go
        // to the LiveDataWrap, and the raw String body is handed to deliverTennisStatistics.
        MatchHttpApi api = this;
        return getApi(RxHttp.u(getBaseUrl() + tennisContrastStaticsUrl))
                .c(map)
                .q(String.class)
                .e0(SchedulersUtils.ioScheduler())
                .N(AndroidSchedulers.mainThread())
                .b0(str->{
                    api.deliverTennisStatistics(liveDataWrap,str);
                },new TennisStatisticsErrorHandler(liveDataWrap));
    }

}
