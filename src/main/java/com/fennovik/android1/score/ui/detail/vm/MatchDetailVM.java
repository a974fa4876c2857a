/*
 * Backs the match detail screen. It loads a match and its follow state, related league matches, a
 * video play URL and the live score, and publishes each result or error through its own
 * LiveDataWrap field for the UI to observe. Match items fetched from the server are patched with
 * newer score and status data already held in the football and basketball caches before they are
 * published. Follow state comes from a local repository lookup, and the calling thread waits on it
 * through a latch. Several subscriptions are handed to onScopeStart, which BaseScoreVM provides.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.constant.BaseAppConfig;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.response.MatchRelateResponse;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.repository.MatchListItemRepository;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.PsScore;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.common.im.iminterface.LiveDataICallback;
import com.fennovik.android1.common.im.iminterface.PushUtils;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.utils.VidLiveUtil;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.match.manager.BasketballDataManager;
import com.fennovik.android1.score.ui.match.manager.BasketballTimeManager;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.BaseScoreVM;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.ui.match.scorelist.vm.RelateMatchConsumer;
import com.fennovik.android1.score.utils.Constants;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;

/**
 * des 详情界面vm
 */
public class MatchDetailVM extends BaseScoreVM {
    /**
     * Every request in this class goes through this one instance, built once in the constructor.
     */
    private MatchHttpApi matchApi2;

    /**
     * Published by loadMatchInfo with the cache-patched match item or the request's error.
     */
    private LiveDataWrap<MatchItemBean> matchInfoLive;

    /**
     * Published by loadMatchRunningInfo: the same patching as matchInfoLive, plus the caller's
     * timeRunning on basketball matches.
     */
    private LiveDataWrap<MatchItemBean> runningMatchLive;

    /**
     * Package-private so MatchDetailCallback can publish to it directly.
     */
    LiveDataWrap<MatchItemBean> matchDetailLive;

    /**
     * Receives the playable URL from loadVideoPlayUrl. A failed lookup is published as a success
     * carrying an empty string rather than as an error, so observers must test for empty.
     */
    public LiveDataWrap<String> videoPlayUrlLive;
    /**
     * Set to an error here when the related-matches stream fails. Successful results go to
     * RelateMatchConsumer, which receives this view model.
     */
    public LiveDataWrap<String> relateLive;
    /** Live events of the related matches (score, cards...), for the related-matches list. */
    public LiveDataWrap<MatchEventListResponse> matchEventLive = new LiveDataWrap<>();

    /**
     * Fed by the LiveDataICallback that subscribePush builds around it when joining the match chat
     * room.
     */
    public LiveDataWrap<Boolean> pushStatusLive;
    /**
     * Gets the match item from loadMatchDetail once its focus flag has been set from the local
     * follow record, or an error with code 0 when the match request fails.
     */
    public LiveDataWrap<MatchItemBean> focusedMatchLive;
    /**
     * Gets the Integer returned by the tips request in loadMatchDetail. It stays unset when that
     * request fails, because its errors are swallowed.
     */
    public LiveDataWrap<Integer> followStatusLive;
    /**
     * Set to true by onLoadComplete at the end of the loadMatchDetail stream.
     */
    public LiveDataWrap<Boolean> finishLive;
    /**
     * Zero means not yet assigned; see getRequestId.
     */
    private int requestId;

    public MatchDetailVM(@NonNull Application application) {
        super(application);
        matchApi2 = new MatchHttpApi();
        matchInfoLive = new LiveDataWrap<>();
        runningMatchLive = new LiveDataWrap<>();
        matchDetailLive = new LiveDataWrap<>();
        videoPlayUrlLive = new LiveDataWrap<>();
        relateLive = new LiveDataWrap<>();

        pushStatusLive = new LiveDataWrap<>();
        focusedMatchLive = new LiveDataWrap<>();
        followStatusLive = new LiveDataWrap<>();
        finishLive = new LiveDataWrap<>();
    }

    public LiveDataWrap<MatchItemBean> getRunningMatchLive() {
        return runningMatchLive;
    }

    public LiveDataWrap<MatchItemBean> getMatchDetailLive() {
        return matchDetailLive;
    }

    /**
     * 获取比赛信息
     */
    public void loadMatchDetail(int matchId) {
        // Two requests run together. This one fetches an Integer for the match and turns any
        // failure into an empty stream, so its failure never reaches onLoadError and never stops
        // the other request.
        Observable<Integer> followStatusObservable = matchApi2
                .getApi(RxHttp.u(String.format(MatchHttpApi.tipsUrl,matchId)))
                .q(Integer.class)
                .onErrorResumeNext(Observable.empty());

        // Fetches the match item for the current user id. Unlike the request above, a failure here
        // is not swallowed.
        Observable<MatchItemBean> focusedObservable = matchApi2
                .getApi(RxHttp.u(MatchHttpApi.matchUrl))
                .a("id", matchId)
                .a("userId", BaseHttpApi.loadUserId())
                .q(MatchItemBean.class);
        // Observable.merge interleaves both results into handleFollowStatus, which tells them
        // apart by type. An error from the match request ends the merged stream, so onLoadError
        // runs instead of onLoadComplete and finishLive is never set.
        Observable.merge(followStatusObservable, focusedObservable)
                .as(RxLife.e(this))
                .c(this::handleFollowStatus,
                        this::onLoadError,
                        this::onLoadComplete);
    }

    /**
     * Picks a random six-digit id on first use and keeps it for the life of this view model.
     * nextInt(899999) yields 0 to 899998, so the id lies between 100000 and 999998. It can never
     * be 0 again, so it is drawn only once.
     */
    public int getRequestId() {
        if (requestId == 0) {
            requestId = (new Random()).nextInt(899999) + 100000;
        }
        return requestId;
    }

    /**
     * 加载赛事源接口
     */
    public void loadVideoPlayUrl(final String vid, String url) {
        // A usable URL from the caller is published unchanged. An empty URL, or the literal text
        // null in any letter case, triggers a signed lookup by vid.
        if (TextUtils.isEmpty(url) || "null".equalsIgnoreCase(url)) {
            HashMap<String, String> paramsVo = new HashMap<>();
            paramsVo.put("appid", "10002");
            paramsVo.put("vid", vid);
            // The current time in milliseconds is one of the signed parameters.
            paramsVo.put("time", String.valueOf(System.currentTimeMillis()));

            // The signature is computed over the joined appid, vid and time entries and only then
            // added to the map, so sign is never part of its own input.
            String lString = new VidLiveUtil().joinParams(paramsVo);
            paramsVo.put("sign", new VidLiveUtil().sign(lString));

            matchApi2.getApi(RxHttp.u(BaseAppConfig.getM3u8Url()))
                    .c(paramsVo)
                    .n(String.class)
                    .as(RxLife.e(this))
                    .b(this::onVideoUrlResponse, this::onVideoUrlError);
        } else {
            videoPlayUrlLive.setSuccess(url);
        }
    }

    public LiveDataWrap<String> getVideoPlayUrlLive() {
        return videoPlayUrlLive;
    }

    /**
     * 获取房间号
     */
    public Long parseRoomId(MatchItemBean bean) {
        // Returns 0 for a null bean or for a room id that Long.parseLong cannot read. For example,
        // "12345" gives 12345, while "abc" or a null id gives 0 after the stack trace is printed.
        if (bean != null) {
            try {
                String value = bean.getRoomId();
                return Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    /**
     * 订阅相关推送
     */
    public void subscribePush(MatchItemBean bean) {
        // bean must not be null, because its room id is read directly.
        PushUtils.getInstance().joinChatRoom(String.valueOf(bean.getRoomId()), new LiveDataICallback(pushStatusLive));
    }

    /**
     * 加载相关赛事
     *
     * @param leagueId 赛事联赛id
     */
    public void loadRelateMatches(String leagueId, int matchId, int sportType) {

        // The same map is later passed to getStatus, fetchPeriodAndStats, fetchOds, getSportType
        // and loadEvents, so every entry added here reaches all of them.
        HashMap<String, Object> params = new HashMap<>();
        String today = TimeUtil.formatDate(new Date(),TimeUtil.DATE_PATTERN);
        params.put("date", today);
        params.put("sportType", sportType);
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getBookId()));
        // userId is sent only for a positive uid. A null or non-positive uid leaves the key out.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);

        String selectedDropdownData = getStatus(params);
        // The status read back for these parameters counts as finished when it is empty or "0".
        boolean isFinished = "".equals(selectedDropdownData) || selectedDropdownData.equals("0");
        int isComplete = 1;
        // isComplete becomes 0 whenever today's match id list for this sport is non-empty.
        // Example: ids present and status "0" give isComplete 0 plus finishMatchIds. An empty list
        // gives isComplete 1 and no finishMatchIds, whatever the status.
        if (!MatchListItemRepository.getTodayMatchIds(sportType).isEmpty()) {
            isComplete = 0;
        }
        params.put("isComplete", isComplete);
        if (isComplete == 0 && isFinished) {
            params.put("finishMatchIds", MatchListItemRepository.getTodayMatchIds(sportType));
        }

        // Fetches the related matches of the league, subscribed on a worker thread. Of the three
        // sources, this is the only one whose failure is not replaced.
        Observable<MatchRelateResponse> matchRelateObservable = matchApi2
                .getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + MatchHttpApi.leagueListUrl))
                .a("leagueId", leagueId)
                .q(MatchRelateResponse.class)
                .subscribeOn(SchedulersUtils.workThread());

        // On failure, the period/stats and odds sources emit an empty response object instead, so
        // their errors never end the merged stream.
        Observable matchTimeObservable = fetchPeriodAndStats(params)
                .onErrorResumeNext(Observable.just(new MatchListPeriodAndStatsResponse()));

        Observable matchOdsObservable = fetchOds(params)
                .onErrorResumeNext(Observable.just(new MatchListOdsResponse()));

        Observable relateMatchResultObservable =
                Observable.merge(matchTimeObservable, matchOdsObservable, matchRelateObservable);
        // Items from all three sources arrive in any order on the main thread, where
        // RelateMatchConsumer handles them with the given matchId and sportType. An error from the
        // league request lands in the OnError below.
        relateMatchResultObservable = relateMatchResultObservable.observeOn(AndroidSchedulers.mainThread());

        Disposable relateDis = relateMatchResultObservable.subscribe(new RelateMatchConsumer(this, matchId, sportType), new OnError() {
            @Override
            public void handleError(ErrorInfo error) throws Exception {
                Logan.log("matchRelate--> onError, getThrowable=" + error.getThrowable());
                relateLive.setError(error.getErrorCode(), error.getErrorMsg());
            }
        });
        // The subscription joins this view model's other scoped requests.
        onScopeStart(relateDis);

        // Events are loaded only when getSportType returns 1 for this parameter map.
        if (getSportType(params) == 1) {
            loadEvents(params, RefreshType.NO_LOADING);
        }
    }

    /**
     * Handles both kinds of item from the merged stream in loadMatchDetail. An Integer goes to
     * followStatusLive; a MatchItemBean gets its focus flag from the local follow record and goes
     * to focusedMatchLive. Items of any other type are ignored.
     */
    private void handleFollowStatus(Object result) throws Exception {
        if (result instanceof Integer) {
            followStatusLive.setSuccess((Integer) result);
        } else if (result instanceof MatchItemBean) {

            MatchItemBean detail = (MatchItemBean) result;
            UserInfo userInfo = LoginManager.getUserInfo();
            CountDownLatch countDownLatch = new CountDownLatch(1);

            final FollowedEntity[] entitys = new FollowedEntity[1];
            // Logged-in users are looked up by uid and everyone else by device id. Both callbacks
            // fill entitys[0] and count the latch down.
            if (userInfo != null) {
                FollowedRepository.queryByUserId(detail.getMatchId(), detail.sportId, String.valueOf(userInfo.getUid()),
                        new UserFollowCallback(this, entitys, countDownLatch));
            } else {
                FollowedRepository.queryByDeviceId(detail.getMatchId(), detail.sportId, BaseHttpApi.getDeviceId(),
                        new DeviceFollowCallback(this, entitys, countDownLatch));
            }

            try {
                // Blocks for up to two seconds. The boolean result of await is not checked, so on
                // timeout the slot is still null and the match is published with focus 0, even if
                // the record arrives later.
                countDownLatch.await(2, TimeUnit.SECONDS);
                if (entitys[0] != null) {
                    detail.setFocus(1);
                } else {
                    detail.setFocus(0);
                }

                focusedMatchLive.setSuccess(detail);
                // Records the opened match's sport in the static LiveHttpApi.liveType.
                LiveHttpApi.liveType = detail.getSportId();
            } catch (InterruptedException e) {
                // 被中断时不更新关注状态
            }
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // The error code is always 0 here; only the throwable's message is passed on.
        focusedMatchLive.setError(0, throwable.getMessage());
    }

    private void onLoadComplete() throws Exception {
        finishLive.setSuccess(true);
    }

    private void onVideoUrlResponse(String s) throws Exception {
        com.scorenet.sncomponent.loglib.Logan.log("getVideoPlayUrl s:" + s);
        // The response body is read as JSON into LiveBean, and only its play URL is published.
        VidLiveUtil.LiveBean bean = new Gson().fromJson(s, VidLiveUtil.LiveBean.class);
        videoPlayUrlLive.setSuccess(bean.getPlayUrl());
    }

    private void onVideoUrlError(Throwable throwable) throws Exception {
        com.scorenet.sncomponent.loglib.Logan.log("getVideoPlayUrl throwable:" + throwable);
        videoPlayUrlLive.setSuccess("");
    }

    public LiveDataWrap<MatchItemBean> getMatchInfoLive() {
        return matchInfoLive;
    }

    /**
     * Fetches one match item and, before publishing it to matchInfoLive, overlays newer data from
     * the push caches. The cached score wins only when its updateTimestamp is strictly greater,
     * and its matchTime is used only when positive. Example: a cache stamp of 120 against an item
     * stamp of 100 takes the cached score, while equal stamps keep the server values.
     */
    public void loadMatchInfo(int matchId) {
        Disposable basketBallDis = matchApi2.loadMatchItem(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean bean) {

                if (bean.sportId == Constants.SportType.FOOTBALL) {
                    FootballDataManager dataManager = FootballDataManager.getInstance();
                    // Cached push scores are keyed by "PushScore_" followed by the match id.
                    Object data = dataManager.getScoreCache().get("PushScore_" + bean.matchId);
                    if (data instanceof PsScore) {
                        if (data != null) {
                            PsScore psScore = (PsScore) data;
                            Logan.info("---loadMatchInfo, TYPE_FOOT: data.updateTimestamp=" + psScore.updateTimestamp
                                    + ", bean.getUpdateTimestamp=" + bean.getUpdateTimestamp()
                                    + ", matchId=" + psScore.matchId);
                            if (psScore.updateTimestamp > bean.getUpdateTimestamp()) {
                                if (psScore.matchTime > 0) {
                                    bean.setMatchTime(psScore.matchTime);
                                }
                                bean.setTimePlayed(psScore.timePlayed);
                                bean.setHostTeamScore(psScore.getHostTeamScore());
                                bean.setGuestTeamScore(psScore.getGuestTeamScore());
                            }
                        }
                    }
                } else if (bean.sportId == Constants.SportType.BASKETBALL) {
                    BasketballDataManager basketballDataManager = BasketballDataManager.getInstance();
                    Object data = basketballDataManager.getScoreCache().get("PushScore_" + bean.matchId);
                    if (data instanceof PsScore) {
                        if (data != null) {
                            PsScore psScore = (PsScore) data;
                            Logan.info("---loadMatchInfo, TYPE_BASKET: data.updateTimestamp=" + psScore.updateTimestamp
                                    + ", bean.getUpdateTimestamp=" + bean.getUpdateTimestamp()
                                    + ", matchId=" + psScore.matchId);
                            if (psScore.updateTimestamp > bean.getUpdateTimestamp()) {
                                if (psScore.matchTime > 0) {
                                    bean.setMatchTime(psScore.matchTime);
                                }
                                bean.setTimePlayed(psScore.timePlayed);
                                bean.setHostTeamScore(psScore.getHostTeamScore());
                                bean.setGuestTeamScore(psScore.getGuestTeamScore());
                            }
                        }
                    }

                    // Basketball also reconciles with the stored status. Here a tie favours the
                    // stored status (>=). Because this runs after the score overlay, the status's
                    // timePlayed replaces any timePlayed just taken from the push score.
                    BasketballTimeManager basketballTimeManager = BasketballTimeManager.INSTANCE;
                    String key = basketballTimeManager.buildKey(bean.matchId);
                    PsStatus status = basketballTimeManager.findStatus(key);
                    if (status != null) {
                        if (status.getUpdateTimestamp() >= bean.getUpdateTimestamp()) {
                            bean.setTimePlayed(status.getTimePlayed());
                            bean.setMatchStatus(status.getStatus());
                            bean.setMatchStatusCode(status.getStatusCode());
                        } else {
                            // When the server item is newer, its values are written back to the
                            // store, including a timePlayed the score overlay may already have
                            // changed. Nothing is saved when no status exists yet for the key.
                            basketballTimeManager.saveStatus(bean.matchId, bean.timePlayed, bean.matchStatus, bean.matchStatusCode, bean.getUpdateTimestamp());
                        }
                    }

                }
                // Sports other than football and basketball are published without any overlay.
                matchInfoLive.setSuccess(bean);
            }

            @Override
            public void onFailed(int i, String s) {
                matchInfoLive.setError(i, s);
            }
        });
        onScopeStart(basketBallDis);

    }

    /**
     * Runs the same fetch and overlay as loadMatchInfo but publishes to runningMatchLive. For
     * basketball only, it stamps the caller's timeRunning on the item after the status merge.
     */
    public void loadMatchRunningInfo(int matchId, int timeRunning) {

        Disposable basketBallDis = matchApi2.loadMatchItem(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean bean) {

                if (bean.sportId == Constants.SportType.FOOTBALL) {
                    FootballDataManager dataManager = FootballDataManager.getInstance();
                    Object data = dataManager.getScoreCache().get("PushScore_" + bean.matchId);
                    if (data instanceof PsScore) {
                        if (data != null) {
                            PsScore psScore = (PsScore) data;
                            Logan.info("---loadMatchInfo, TYPE_FOOT: data.updateTimestamp=" + psScore.updateTimestamp
                                    + ", bean.getUpdateTimestamp=" + bean.getUpdateTimestamp()
                                    + ", matchId=" + psScore.matchId);
                            if (psScore.updateTimestamp > bean.getUpdateTimestamp()) {
                                if (psScore.matchTime > 0) {
                                    bean.setMatchTime(psScore.matchTime);
                                }
                                bean.setTimePlayed(psScore.timePlayed);
                                bean.setHostTeamScore(psScore.getHostTeamScore());
                                bean.setGuestTeamScore(psScore.getGuestTeamScore());
                            }
                        }
                    }
                } else if (bean.sportId == Constants.SportType.BASKETBALL) {
                    BasketballDataManager basketballDataManager = BasketballDataManager.getInstance();
                    Object data = basketballDataManager.getScoreCache().get("PushScore_" + bean.matchId);
                    if (data instanceof PsScore) {
                        if (data != null) {
                            PsScore psScore = (PsScore) data;
                            Logan.info("---loadMatchInfo, TYPE_BASKET: data.updateTimestamp=" + psScore.updateTimestamp
                                    + ", bean.getUpdateTimestamp=" + bean.getUpdateTimestamp()
                                    + ", matchId=" + psScore.matchId);
                            if (psScore.updateTimestamp > bean.getUpdateTimestamp()) {
                                if (psScore.matchTime > 0) {
                                    bean.setMatchTime(psScore.matchTime);
                                }
                                bean.setTimePlayed(psScore.timePlayed);
                                bean.setHostTeamScore(psScore.getHostTeamScore());
                                bean.setGuestTeamScore(psScore.getGuestTeamScore());
                            }
                        }
                    }

                    BasketballTimeManager basketballTimeManager = BasketballTimeManager.INSTANCE;
                    String key = basketballTimeManager.buildKey(bean.matchId);
                    PsStatus status = basketballTimeManager.findStatus(key);
                    if (status != null) {
                        if (status.getUpdateTimestamp() >= bean.getUpdateTimestamp()) {
                            bean.setTimePlayed(status.getTimePlayed());
                            bean.setMatchStatus(status.getStatus());
                            bean.setMatchStatusCode(status.getStatusCode());
                        } else {
                            basketballTimeManager.saveStatus(bean.matchId, bean.timePlayed, bean.matchStatus, bean.matchStatusCode, bean.getUpdateTimestamp());
                        }
                    }
                    // Football items keep whatever timeRunning the fetched item carries.
                    bean.setTimeRunning(timeRunning);
                }

                runningMatchLive.setSuccess(bean);
            }

            @Override
            public void onFailed(int i, String s) {
                runningMatchLive.setError(i, s);
            }
        });
        onScopeStart(basketBallDis);
    }

    /**
     * Forwards the success or failure of a match-item request to the matchDetailLive field of the
     * view model passed in.
     */
    static class MatchDetailCallback extends ScopeCallback<MatchItemBean> {
        MatchDetailVM detailVM;
        @Override
        public void onSuccess(MatchItemBean bean) {
            detailVM.matchDetailLive.setSuccess(bean);
        }

        @Override
        public void onFailed(int errorCode, String errMsg) {
            detailVM.matchDetailLive.setError(errorCode, errMsg);
        }

        protected MatchDetailCallback(MatchDetailVM vm) {
            super(vm);
            this.detailVM = vm;
        }
    }

    /**
     * Fills the one-element array shared with handleFollowStatus and releases its latch. onError
     * also counts down, so the waiting thread resumes at once with the slot still null, which
     * reads as not followed.
     */
    static class UserFollowCallback implements DatabaseManager.DatabaseCallback<FollowedEntity> {
        final MatchDetailVM detailVM;
        final FollowedEntity[] entitys;
        final CountDownLatch latch;

        UserFollowCallback(MatchDetailVM vm, FollowedEntity[] followedEntities, CountDownLatch countDownLatch) {
            this.detailVM = vm;
            this.entitys = followedEntities;
            this.latch = countDownLatch;
        }

        @Override
        public void onSuccess(FollowedEntity data) {
            this.entitys[0] = data;
            this.latch.countDown();
        }

        @Override
        public void onError(Exception e) {
            this.latch.countDown();
        }
    }

    /**
     * Performs the same hand-off as UserFollowCallback, for the device-id lookup used when no user
     * is logged in.
     */
    static class DeviceFollowCallback implements DatabaseManager.DatabaseCallback<FollowedEntity> {
        final MatchDetailVM detailVM;
        final FollowedEntity[] entitys;
        final CountDownLatch latch;

        DeviceFollowCallback(MatchDetailVM vm, FollowedEntity[] followedEntities, CountDownLatch countDownLatch) {
            this.detailVM = vm;
            this.entitys = followedEntities;
            this.latch = countDownLatch;
        }

        @Override
        public void onSuccess(FollowedEntity data) {
            this.entitys[0] = data;
            this.latch.countDown();
        }

        @Override
        public void onError(Exception e) {
            this.latch.countDown();
        }
    }
}
