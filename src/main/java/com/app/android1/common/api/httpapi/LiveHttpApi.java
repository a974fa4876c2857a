/*
 * Issues the app's HTTP requests for live rooms, anchors, gifts, boxes, rankings, notifications,
 * match appointments, posts and file uploads. Each request is built on BaseHttpApi's getApi,
 * getUserApi or getUpApi, and the reply is parsed into one of the imported entity types. Most
 * public methods follow one path: a base URL getter plus a static path, request keys taken from
 * the arguments, a parsed entity, the callback's owner handed to RxLife.e or RxLife.d, and on
 * failure an ErrorInfo whose code and message go to onFailed. A few methods return an Observable
 * instead, and getLiveDetail merges three of those and assembles the result once three items have
 * arrived. State is shared through the static liveType, which getRoomBasicInfo writes and the gift
 * list requests send; through the gift cache kept in SpUtil under LIVEGIFTLIST_KEY; and through
 * UserResourceRepository.userResources, which getUserResources fills and getMatchAppointments
 * reads to mark booked matches.
 */
package com.app.android1.common.api.httpapi;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.anchor.AnchorHotInfo;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.baselib.data.Gift;
import com.fennovik.android1.baselib.data.RegisterMoneyActivities;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.UserWealth;
import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.GiftPointLive;
import com.fennovik.android1.baselib.data.live.GiftPointMatch;
import com.fennovik.android1.baselib.data.live.HornBean;
import com.fennovik.android1.baselib.data.live.NoticeBean;
import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.fennovik.android1.baselib.data.live.data.LiveAboutVideo;
import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorVipSeatList;
import com.fennovik.android1.baselib.data.live.data.anchor.data.MatchAppointment;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.fennovik.android1.baselib.data.live.data.entity.Anchor;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorAppointment;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorDetailEntity;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorGroup;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatch;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotNum;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorPublish;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorResponse;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionEntity;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionLivingEntity;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionResult;
import com.fennovik.android1.baselib.data.live.data.entity.Audience;
import com.fennovik.android1.baselib.data.live.data.entity.BtBalance;
import com.fennovik.android1.baselib.data.live.data.entity.BtInfo;
import com.fennovik.android1.baselib.data.live.data.entity.BtResultGiftData;
import com.fennovik.android1.baselib.data.live.data.entity.BtingInfo;
import com.fennovik.android1.baselib.data.live.data.entity.BtingRequest;
import com.fennovik.android1.baselib.data.live.data.entity.HotMatchEntity;
import com.fennovik.android1.baselib.data.live.data.entity.LiveActivities;
import com.fennovik.android1.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.fennovik.android1.baselib.data.live.data.entity.LiveAd;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailBasicEntity;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailRecommendEntity;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailRoomEntity;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchPopular;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyBox;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyBoxGroup;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyPkg;
import com.fennovik.android1.baselib.data.live.data.entity.NextNoticeMatch;
import com.fennovik.android1.baselib.data.live.data.entity.NotificationCount;
import com.fennovik.android1.baselib.data.live.data.entity.NotificationEntity;
import com.fennovik.android1.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.fennovik.android1.baselib.data.live.data.entity.UserResources;
import com.fennovik.android1.baselib.data.live.data.entity.VipConfig;
import com.fennovik.android1.baselib.data.live.data.itemdata.HornData;
import com.fennovik.android1.baselib.data.live.data.itemdata.LoginGift;
import com.fennovik.android1.baselib.data.live.data.response.HotMatchResponse;
import com.fennovik.android1.baselib.data.match.BarrageList;
import com.fennovik.android1.baselib.data.match.ChatTxtColor;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AppendFile;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.vm.LiveSearchNewsHandler;
import com.fennovik.android1.information.data.ChatRoomIdentity;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.routerApi.IInfoHttpAPIProvider;
import com.fennovik.android1.score.data.ExchangeLimit;
import com.fennovik.android1.score.data.FileDataBean;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.utils.GreenAnchorFillerUtil;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.PageList;

/**
 * Lint's CheckResult check is silenced for the whole class. Several void methods, such as
 * giveEnvelope, getBtInfos and getNotifications, end their request chains without keeping the
 * value the chain returns.
 */
@SuppressLint("CheckResult")
public class LiveHttpApi extends BaseHttpApi {

    /**
     * Shared by every instance and every caller. getRoomBasicInfo overwrites it with the room's
     * live type. getGiftsForSport and getGiftList send it as sportId, first writing 7 back into it
     * when it is above 100. It starts at 1, so a gift request made before any room has loaded
     * sends sportId 1.
     */
    public static int liveType = 1;
    /**
     * Built only from StringChartEncrypt.url_qiu. getMatchItemObservable and getMatchDetail pass
     * it to RxHttp as it stands, without the getBaseUrl() prefix that the other url_qiu paths here
     * receive.
     */
    public static final String matchDetailUrl = StringChartEncrypt.url_qiu + "-score/score/match/detail/lite";
    private static final String bannerPositionUrl = StringChartEncrypt.url_qiu + "-news/banner/find/position";
    /**
     * Declared before the static finals that concatenate it, so they see its initial value during
     * class initialization. Those finals are computed once, so a later assignment to livePrefix
     * reaches none of them.
     */
    private static String livePrefix = "";
    private static final String anchorListUrl = LiveHttpApi.livePrefix + "/v1/anchors/anchorList";
    private static final String roomMatchListUrl = LiveHttpApi.livePrefix + "/v1/rooms/getRoomMatchList";
    /**
     * getUserResources prefixes this with getBaseUrl(). The parsed reply ends up in
     * UserResourceRepository.userResources.
     */
    private static final String userResourcesUrl = StringChartEncrypt.url_qiu + "-usercenter/user/resources";
    /**
     * Combines livePrefix with url_qiu. getUserWealth and getUserWealthScope both place
     * getBaseUrl() in front of it, so the two methods hit the same address.
     */
    private static final String wealthLevelUrl = LiveHttpApi.livePrefix + StringChartEncrypt.url_qiu + "-usercenter/v1/wealth/level";
    private static final String anchorContributionUrl = LiveHttpApi.livePrefix + "/2.0/gift/queryAnchorContribution";
    private static final String recommendListUrl = LiveHttpApi.livePrefix + "/v2.0/live/recommend/list";
    private static final String attentionListUrl = LiveHttpApi.livePrefix + "/attentions/v2.0/list";
    private static final String attentionLivingListUrl = LiveHttpApi.livePrefix + "/anonymous/new/app/live/attentionList";
    private static final String anchorDetailUrl = LiveHttpApi.livePrefix + "/v1/anchors/anchorDetail";
    private static final String anchorDetailByIdUrl = LiveHttpApi.livePrefix + "/v1/anchors/anchorDetailById";
    private static final String hornPageUrl = LiveHttpApi.livePrefix + "/horn/my/page";
    private static final String regReceiveUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/reg/receive";
    private static final String regRuleUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/reg/rule";
    public static final String anchorTypeListUrl = LiveHttpApi.livePrefix + "/anonymous/v1/anchor/all/type/list";
    public static final String multiGroupUrl = LiveHttpApi.livePrefix + "/v2.0/live/multi/group";
    public static final String indexBannerUrl = LiveHttpApi.livePrefix + "/anonymous/v1/index/banner";
    public static final String randomAnchorUrl = LiveHttpApi.livePrefix + "/v1/find/random/anchor";
    public static final String liveListUrl = LiveHttpApi.livePrefix + "/anonymous/v6/app/live/list";
    public static final String rookieLiveListUrl = LiveHttpApi.livePrefix + "/anonymous/v5/app/live/list/rookie";
    public static final String anchorChatByChannelUrl = LiveHttpApi.livePrefix + "/anonymous/getAnchorChatByChannel";
    public static final String hotAnchorListUrl = LiveHttpApi.livePrefix + "/anonymous/v1/anchor/hot/list";
    public static final String addBrownUrl = LiveHttpApi.livePrefix + "/v1/rooms/addBrown";
    public static final String anchorMatchListUrl = LiveHttpApi.livePrefix + "/anonymous/v3/Anchor/match/List";
    public static final String liveListV3Url = LiveHttpApi.livePrefix + "/anonymous/v3/live/list";
    public static final String matchPoolUrl = LiveHttpApi.livePrefix + "/anonymous/v1/find/match/pool";
    public static final String newLiveListUrl = LiveHttpApi.livePrefix + "/anonymous/new/app/live/list";
    public static final String newLiveListV2Url = LiveHttpApi.livePrefix + "/anonymous/new/app/live/list/v2";
    private static final String anchorRecordUrl = LiveHttpApi.livePrefix + "/anonymous/v3/anchor/record";
    public static final String barrageCreateUrl = LiveHttpApi.livePrefix + "/v2.0/barrage/create";
    public static final String giftListUrl = LiveHttpApi.livePrefix + "/v1/gift/getGiftList";
    public static final String packageListUrl = LiveHttpApi.livePrefix + "/v1/package/list";
    public static final String chatBlockUrl = LiveHttpApi.livePrefix + "/v2.0/chat/getBlock";
    public static final String userInfoUrl = StringChartEncrypt.url_qiu + "-usercenter/v1/user/info/{userId}";
    private static final String dayRankUrl = LiveHttpApi.livePrefix + "/anonymous/day/rank";
    private static final String weekRankUrl = LiveHttpApi.livePrefix + "/anonymous/week/rank";
    private static final String onlineAmountUrl = LiveHttpApi.livePrefix + "/v1/room/online/amount";
    private static final String userWatchUrl = LiveHttpApi.livePrefix + "/v1/user/watch";
    private static final String postingUrl = StringChartEncrypt.url_qiu + "-news/app/post/posting";
    private static final String inspectionUrl = StringChartEncrypt.url_qiu + "-news/app/prophecy/inspection/comment";
    /**
     * Holds a %s that getAttentionResult and cancelAttentionResult fill with the post id through
     * String.format. The cancel variant adds /cancel after the id. Example: post id 42 gives a
     * path ending in /app/post/attention/42/cancel. A null id is formatted as the text null.
     */
    private static final String postAttentionUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s";
    private static final String postAttentionCancelUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s/cancel";
    /**
     * These live-product paths splice StringChartEncrypt.gsing and bting in as path segments.
     * getBtInfos, getBtResultGift, getBtBalance and submitBtBet prefix them with getBaseUrl()
     * rather than getLiveBaseUrl().
     */
    private static final String roomMatchPath = "/live-product/get/room/match/" + StringChartEncrypt.gsing;
    private static final String recentlyEndedPath = "/live-product/get/recently/ended/" + StringChartEncrypt.gsing;
    private static final String userQzPath = "/live-product/get/" + StringChartEncrypt.gsing + "/" + StringChartEncrypt.bting
            + "/user/qz";
    private static final String gsingBtingPath = "/live-product/" + StringChartEncrypt.gsing + "/" + StringChartEncrypt.bting;
    public static final String addBlockUrl = LiveHttpApi.livePrefix + "/v3.0/chat/addBlock";
    public static final String chatPopupUrl = LiveHttpApi.livePrefix + "/v3.0/chat/chatPopup";
    public static final String boxListUrl = LiveHttpApi.livePrefix + "/v1/box/list";
    public static final String boxOpenUrl = LiveHttpApi.livePrefix + "/v1/box/open";
    public static final String boxOnlineUrl = LiveHttpApi.livePrefix + "/v1/box/live/online";
    public static final String applyResultUrl = LiveHttpApi.livePrefix + "/v1/apply/result";
    /**
     * Like wealthLevelUrl, it joins livePrefix with url_qiu. getNoticeBean places getBaseUrl() in
     * front of it.
     */
    public static final String systemNoticeUrl = LiveHttpApi.livePrefix + StringChartEncrypt.url_qiu + "-support/cms/config/system/notice";
    /**
     * getChatTxtColor requests this under getBaseUrl(). getNobilityColor reaches
     * /nobility/user/color under getLiveBaseUrl() instead.
     */
    public static final String nobilityColorUrl = LiveHttpApi.livePrefix + "/live-product/nobility/page/system/color";
    public static final String appointmentAddUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";
    public static final String appointmentCancelUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/cancel";
    public static final String activityTopUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/top";
    public static final String shareListUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/share/list";
    public static final String shareReceiveUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/share/receive";
    public static final String cashActivityUrl = StringChartEncrypt.url_qiu + "-usercenter/v1/query/cash/activity";
    /**
     * The three bells URLs serve getNotifications, getNotificationCount and markNoticeRead. All
     * three are prefixed with getBaseUrl().
     */
    private static final String bellsListUrl = StringChartEncrypt.url_qiu + "-sms/api/notice/bells/v1/list";
    private static final String bellsUnreadCountUrl = StringChartEncrypt.url_qiu + "-sms/api/notice/bells/v1/unread/count";
    private static final String bellsReadUrl = StringChartEncrypt.url_qiu + "-sms/api/notice/bells/v1/read";
    private static final String emulatorReportUrl = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";
    /**
     * Filled lazily by getInfoProvider through ARouter. It stays null, and is looked up again on
     * the next call, for as long as navigation returns null.
     */
    private IInfoHttpAPIProvider infoProvider;

    /**
     * Takes one of two subscription paths. When the callback has an owner, the chain goes through
     * RxLife.e with that owner. When there is no owner, delivery only moves to the Android main
     * thread and the chain is subscribed directly, so the returned Disposable is then the caller's
     * only handle for stopping it. On both paths a Throwable is wrapped in ErrorInfo and its code
     * and message reach onFailed.
     */
    public Disposable getAnchorResponse(Map<String, String> params, ScopeCallback<AnchorResponse> scopeCallback) {
        if (scopeCallback.getOwner() != null) {
            return getAnchorListObservable(params)
                    .as(RxLife.e(scopeCallback.getOwner()))
                    .b(anchorResponse -> scopeCallback.onSuccess(anchorResponse),
                            throwable -> {
                                ErrorInfo errorInfo = new ErrorInfo(throwable);
                                scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            });
        }
        return getAnchorListObservable(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(anchorResponse -> scopeCallback.onSuccess(anchorResponse),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Sends the caller's params plus listType, which is read from GreenAnchorFillerUtil on each
     * call, to newLiveListUrl under getLiveBaseUrl(). The Observable is returned without being
     * subscribed, so callers such as getAnchorResponse decide how it is consumed.
     */
    public Observable<AnchorResponse> getAnchorListObservable(Map<String, String> params) {
        return getApi(RxHttp.u(getLiveBaseUrl() + newLiveListUrl))
                .c(params)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .q(AnchorResponse.class);
    }

    /**
     * Same owner and no-owner split as getAnchorResponse, but the request comes from
     * getAnchorListNew and its v2 list URL.
     */
    public Disposable getAnchorResponseV2(Map<String, String> params, ScopeCallback<AnchorResponse> scopeCallback) {
        if (scopeCallback.getOwner() != null) {
            return getAnchorListNew(params)
                    .as(RxLife.e(scopeCallback.getOwner()))
                    .b(anchorResponse -> scopeCallback.onSuccess(anchorResponse),
                            throwable -> {
                                ErrorInfo errorInfo = new ErrorInfo(throwable);
                                scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            });
        }
        return getAnchorListNew(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(anchorResponse -> scopeCallback.onSuccess(anchorResponse),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Identical to getAnchorListObservable except that it targets newLiveListV2Url.
     */
    public Observable<AnchorResponse> getAnchorListNew(Map<String, String> params) {
        return getApi(RxHttp.u(getLiveBaseUrl() + newLiveListV2Url))
                .c(params)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .q(AnchorResponse.class);
    }

    /**
     * Pages through attentionLivingListUrl six anchors at a time. pageNum is sent exactly as
     * given, so the caller decides where numbering starts. getAttentionLiving hits the same URL
     * with page 1 and a size of 1000.
     */
    public Observable<PageList<AnchorInfo>> getAttentionAnchorPage(int pageNum) {
        Map params = new HashMap();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "6");
        return getApi(RxHttp.u(getLiveBaseUrl() + attentionLivingListUrl))
                .c(params)
                .s(AnchorInfo.class);
    }

    /**
     * Same paging shape as getAttentionAnchorPage, but four anchors per page from the inline
     * recommendList path.
     */
    public Observable<PageList<AnchorInfo>> getRecommendAnchors(int pageNum) {
        Map params = new HashMap();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "4");
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/new/app/live/recommendList"))
                .c(params)
                .s(AnchorInfo.class);
    }

    /**
     * Takes no parameters and returns the unsubscribed Observable of the anchor type list.
     */
    public Observable<Anchor> getAnchorTypeList() {
        return getApi(RxHttp.u(getLiveBaseUrl() + anchorTypeListUrl)).q(Anchor.class);
    }

    /**
     * Uses getUserApi rather than getApi and requests dayRankUrl. currentUserId is
     * LoginManager.getUid2() passed through String.valueOf. The callback's owner is handed to
     * RxLife.e with no fallback for a missing owner, unlike getAnchorResponse.
     */
    public Disposable getAnchorContributions(String anchorId, ScopeCallback<List<AnchorContribution>> scopeCallback) {
        return getUserApi(RxHttp.u(getLiveBaseUrl() + dayRankUrl))
                .a("anchorId", anchorId)
                .a("currentUserId", String.valueOf(LoginManager.getUid2()))
                .r(AnchorContribution.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Identical to getAnchorContributions except that it requests weekRankUrl.
     */
    public Disposable getAnchorContributionsByDay(String anchorId, ScopeCallback<List<AnchorContribution>> scopeCallback) {
        return getUserApi(RxHttp.u(getLiveBaseUrl() + weekRankUrl))
                .a("anchorId", anchorId)
                .a("currentUserId", String.valueOf(LoginManager.getUid2()))
                .r(AnchorContribution.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Built on getBaseUrl() with a full /live-product path instead of getLiveBaseUrl(). It sends
     * roomId and userId and delivers the parsed Audience list.
     */
    public Disposable getRoomAudience(String roomId, String userId, ScopeCallback<List<Audience>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + "/live-product/anonymous/v1/room/online/list"))
                .a("roomId", roomId)
                .a("userId", userId)
                .r(Audience.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Sends anchorId under the key userId to anchorDetailByIdUrl. The LifecycleCallback's owner
     * goes to RxLife.d.
     */
    public Disposable getAnchorDetail(String anchorId, LifecycleCallback<AnchorDetailEntity> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + anchorDetailByIdUrl))
                .a("userId", anchorId)
                .q(AnchorDetailEntity.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(anchorDetailEntity -> lifecycleCallback.onSuccess(anchorDetailEntity),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Requests the box list for userId and turns it into a LuckyBoxGroup before delivery. A null
     * or empty list gives a group holding a new empty list, with the counts, next and current left
     * unset.
     */
    public Disposable getLuckyBoxes(String userId, ScopeCallback<LuckyBoxGroup> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + boxListUrl))
                .a("userId", userId)
                .r(LuckyBox.class)
                .map(new Function<List<LuckyBox>, LuckyBoxGroup>() {

                    // Counts opened and enabled boxes; the first box with status "3" is the next one,
                    // the box before it the current one.
                    public LuckyBoxGroup apply(@NonNull List<LuckyBox> list) {
                        LuckyBoxGroup luckyBoxGroup = new LuckyBoxGroup();
                        if (list == null || list.isEmpty()) {
                            luckyBoxGroup.setBoxes(new ArrayList());
                        } else {
                            LuckyBox current = null;
                            LuckyBox next = null;
                            int enableCount = 0;
                            int openCount = 0;
                            LuckyBox previous = null;
                            // Example: statuses 1, 1, 3, 3 give openCount 2 and enableCount 0.
                            // Index 2 is the first 3, so it is marked next and index 1 becomes
                            // current; index 3 fails the next == null test and is left alone.
                            // Statuses 3, 3 make the first box both current and next. With no 3 at
                            // all, both stay null.
                            for (int index = 0; index < list.size(); index++) {
                                LuckyBox box = list.get(index);
                                // Null entries are skipped completely: they are not counted, get
                                // no index and never become previous. current is therefore the
                                // nearest non-null box before next, and if the final slot is null
                                // no box is marked last.
                                if (box != null) {
                                    // The index is the position in the server's list, so it counts
                                    // any null slots that were skipped.
                                    box.setIndex(index);
                                    // getOpenStatus() is dereferenced here, so every non-null box
                                    // needs a status. A missing one throws inside map and reaches
                                    // the callback as onFailed.
                                    if (box.getOpenStatus().equals("1")) {
                                        openCount++;
                                    } else if (box.getOpenStatus().equals("2")) {
                                        enableCount++;
                                    } else if (box.getOpenStatus().equals("3") && next == null) {
                                        box.setNext(true);
                                        if (previous == null) {
                                            next = box;
                                            current = box;
                                        } else {
                                            current = previous;
                                            next = box;
                                        }
                                    }
                                    // The last flag depends only on position, not on status, so
                                    // the final box is flagged whether it is open, enabled or
                                    // pending.
                                    if (index == list.size() - 1) {
                                        box.setLast(true);
                                    }
                                    previous = box;
                                }
                            }
                            // The group holds the list it was given, now carrying the index, next
                            // and last flags set above.
                            luckyBoxGroup.setBoxes(list);
                            luckyBoxGroup.setNext(next);
                            luckyBoxGroup.setEnableCount(enableCount);
                            luckyBoxGroup.setOpentCount(openCount);
                            luckyBoxGroup.setCurrent(current);
                        }
                        return luckyBoxGroup;
                    }
                })
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(luckyBoxGroup -> scopeCallback.onSuccess(luckyBoxGroup),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable openBox(String userId, String boxId, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + boxOpenUrl))
                .a("userId", userId)
                .a("boxId", boxId)
                .n(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> scopeCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable reportOnline(String userId, int duration, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + boxOnlineUrl))
                .a("userId", userId)
                .a("duration", duration)
                .n(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(s -> lifecycleCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Only refreshes the gift cache. It subscribes on SchedulersUtils.io() with no owner, passes
     * the result to cacheGifts and drops failures. The clamp writes back to the static liveType.
     * Example: a value of 120 is sent as 7 and stays 7 for every later caller.
     */
    public Disposable getGiftsForSport() {
        if (liveType > 100) {
            liveType = 7;
        }
        return getApi(RxHttp.u(getLiveBaseUrl() + giftListUrl))
                .a("sportId", liveType)
                .r(Gift.class)
                .subscribeOn(SchedulersUtils.io())
                .subscribe(list -> {
                    cacheGifts(list);
                }, throwable -> {
                    // Failures are ignored.
                });
    }

    /**
     * Same clamp and request as getGiftsForSport. The callback receives the list before cacheGifts
     * stores it.
     */
    public Disposable getGiftList(ScopeCallback<List<Gift>> scopeCallback) {
        if (liveType > 100) {
            liveType = 7;
        }
        return getApi(RxHttp.u(getLiveBaseUrl() + giftListUrl))
                .a("sportId", liveType)
                .r(Gift.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> {
                    scopeCallback.onSuccess(list);
                    cacheGifts(list);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * Null or empty lists are not written, so the last non-empty list stays cached. Each write
     * replaces the JSON under LIVEGIFTLIST_KEY.
     */
    public void cacheGifts(List<Gift> list) {
        if (list != null && !list.isEmpty()) {
            SpUtil.putString("LIVEGIFTLIST_KEY", JsonUtil.toJson(list));
        }
    }

    /**
     * Reads back what cacheGifts stored. Any exception during the read or the parse is printed and
     * turns into a new empty list. What JsonUtil.parseList returns when the key was never written
     * is left to JsonUtil.
     */
    public List<Gift> getCachedGifts() {
        List<Gift> emptyList = new ArrayList<>();
        try {
            return JsonUtil.parseList(SpUtil.getString("LIVEGIFTLIST_KEY"), Gift.class);
        } catch (Exception e) {
            e.printStackTrace();
            return emptyList;
        }
    }

    /**
     * Bare match request for callers that compose it themselves. Unlike getMatchDetail, it neither
     * sets the focus flag nor writes to AppendFile.
     */
    public Observable<MatchItemBean> getMatchItemObservable(String matchId) {
        return getApi(RxHttp.u(matchDetailUrl))
                .a("id", matchId)
                .a("userId", loadUserId())
                .q(MatchItemBean.class);
    }

    /**
     * Returns the logged-in uid as a string, or the empty string when the user is logged out or
     * LoginManager throws. Unlike getUserIdOrDeviceId, it has no device-id fallback.
     */
    private String getLoginUid() {
        String fallback = "";
        try {
            if (LoginManager.isLoggedIn()) {
                return "" + LoginManager.getUid2();
            }
            return fallback;
        } catch (Exception e) {
            e.printStackTrace();
            return fallback;
        }
    }

    /**
     * One of the three sources that getLiveDetail merges. As a side effect, the map stores the
     * room's live type in the static liveType, which later gift list requests send as sportId. A
     * failed request is replaced by a new empty LiveDetailBasicEntity, so this source emits an
     * item instead of an error, and liveType keeps its old value in that case.
     */
    public Observable<LiveDetailBasicEntity> getRoomBasicInfo(Map<String, String> params) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v1/room/basic/info"))
                .c(params)
                .q(LiveDetailBasicEntity.class)
                .map(new Function<LiveDetailBasicEntity, LiveDetailBasicEntity>() {
                    @Override
                    public LiveDetailBasicEntity apply(@NonNull LiveDetailBasicEntity liveDetailBasicEntity) throws Exception {
                        liveType = liveDetailBasicEntity.getLiveType();
                        return liveDetailBasicEntity;
                    }
                })
                .onErrorResumeNext(Observable.just(new LiveDetailBasicEntity()));
    }

    /**
     * A failure becomes a new empty LiveDetailRoomEntity, so getLiveDetail still counts an item
     * from this source.
     */
    public Observable<LiveDetailRoomEntity> getRoomPullInfo(Map<String, String> params) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v1/room/pull/info"))
                .c(params)
                .q(LiveDetailRoomEntity.class)
                .onErrorResumeNext(Observable.just(new LiveDetailRoomEntity()));
    }

    /**
     * A failure becomes emptyList, which is created fresh on each call. The raw List type lets an
     * untyped ArrayList be returned as a List of LiveDetailRecommendEntity.
     */
    public Observable<List<LiveDetailRecommendEntity>> getRecommendInfo(Map<String, String> params) {
        List emptyList = new ArrayList();
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v2/room/recommend/info"))
                .c(params)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .r(LiveDetailRecommendEntity.class)
                .onErrorReturnItem(emptyList);
    }

    /**
     * Fires the three room requests with the same params from buildParams and merges them, so they
     * run side by side and arrive in any order. The anonymous Consumer holds the pieces in its own
     * fields. Each call creates a new Consumer, so nothing carries over between calls.
     */
    public Disposable getLiveDetail(String anchorId, Long currentUserId, String recordId, ScopeCallback<LiveDetailEntityV4> scopeCallback) {
        Map<String, String> params = buildParams(anchorId, currentUserId, recordId);
        return Observable.merge(getRoomBasicInfo(params), getRoomPullInfo(params), getRecommendInfo(params))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(new Consumer<Object>() {
                    // Per-subscription state: one slot for each source plus a count of the items
                    // seen.
                    LiveDetailBasicEntity liveDetailBasicEntity = null;
                    LiveDetailRoomEntity liveDetailRoomEntity = null;
                    List<LiveDetailRecommendEntity> recommends = null;
                    int count = 0;

                    // Builds the detail once all three responses have arrived.
                    public void accept(Object response) {
                        // The count rises for every item, not for every distinct type, so the
                        // build waits for a third item no matter which sources sent them.
                        this.count++;
                        if (response instanceof LiveDetailBasicEntity) {
                            this.liveDetailBasicEntity = (LiveDetailBasicEntity) response;
                        } else if (response instanceof LiveDetailRoomEntity) {
                            this.liveDetailRoomEntity = (LiveDetailRoomEntity) response;
                        } else if (response instanceof List) {
                            // The recommend source is the only one that emits a List, which is how
                            // instanceof tells it apart. The list is passed through limitToFour
                            // before it is kept.
                            this.recommends = (List) response;
                            this.recommends = GreenAnchorFillerUtil.INSTANCE.limitToFour(this.recommends);
                        }
                        // If any slot is filled when the third item arrives,
                        // LiveDetailEntityV4.build runs and receives null for the others. Only
                        // when all three slots are still null does the callback fail, with code -1
                        // and a fixed message.
                        if (this.count == 3 && this.liveDetailBasicEntity == null && this.liveDetailRoomEntity == null && this.recommends == null) {
                            scopeCallback.onFailed(-1, "网络开了小差~");
                        } else if (this.count == 3) {
                            scopeCallback.onSuccess(LiveDetailEntityV4.build(this.liveDetailBasicEntity, this.liveDetailRoomEntity, this.recommends));
                        }
                    }
                }, new Consumer<Throwable>() {

                    // Receives errors that the per-source fallbacks did not absorb and reports
                    // them through ErrorInfo.
                    public void accept(Throwable throwable) {
                        ErrorInfo errorInfo = new ErrorInfo(throwable);
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * Serializes btingRequest with Gson and hands the string to the builder. Unlike most
     * LifecycleCallback methods here, it attaches no RxLife owner and no observeOn, so the
     * returned Disposable is the only handle for stopping it.
     */
    public Disposable submitBting(BtingRequest btingRequest, LifecycleCallback<Object> lifecycleCallback) {
        return getApi(RxHttp.w(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v1/" + StringChartEncrypt.bting))
                .C(new Gson().toJson(btingRequest))
                .q(Object.class)
                .subscribe(result -> {
                    lifecycleCallback.onSuccess(result);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * Argument order differs from the key order: content comes first, then articleId and then
     * anchorId.
     */
    public Disposable useBarrage(String content, String articleId, String anchorId, String chatId, String linkUserId, String linkNickname, LifecycleCallback<String> lifecycleCallback) {
        // Sends linkNickname with a lowercase n, while useHorn sends the same kind of value under
        // linkNickName.
        return getApi(RxHttp.u(getLiveBaseUrl() + "/v1/use/barrage"))
                .a("content", content)
                .a("anchorId", anchorId)
                .a("articleId", articleId)
                .a("chatId", chatId)
                .a("linkUserId", linkUserId)
                .a("linkNickname", linkNickname)
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(s -> lifecycleCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * orderId is appended directly after StringChartEncrypt.cancelBting, and no separator is added
     * here, so any slash must already be part of that segment.
     */
    public Disposable cancelBting(String orderId, LifecycleCallback<Object> lifecycleCallback) {
        return getApi(RxHttp.u(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v1/" + StringChartEncrypt.cancelBting + orderId))
                .q(Object.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(result -> lifecycleCallback.onSuccess(result),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * The caller's params, such as paging keys, are sent unchanged. The reply arrives as a
     * PageList of BtingInfo.
     */
    public Disposable getBtingList(Map<String, String> params, LifecycleCallback<PageList<BtingInfo>> lifecycleCallback) {
        return getApi(RxHttp.u(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v1/" + StringChartEncrypt.bttingList))
                .c(params)
                .s(BtingInfo.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(pageList -> lifecycleCallback.onSuccess(pageList),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Sends matchType to roomMatchListUrl and delivers the HotMatchEntity list through the
     * LifecycleCallback.
     */
    public Disposable getHotMatchList(int matchType, LifecycleCallback<List<HotMatchEntity>> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + roomMatchListUrl))
                .a("matchType", matchType)
                .r(HotMatchEntity.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(list -> lifecycleCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Takes no request keys. The whole index arrives as one HotMatchResponse.
     */
    public Disposable getRoomIndex(LifecycleCallback<HotMatchResponse> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/v1/rooms/index"))
                .q(HotMatchResponse.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(hotMatchResponse -> lifecycleCallback.onSuccess(hotMatchResponse),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Requests recommendListUrl for anchorId, adding listType from GreenAnchorFillerUtil as the
     * anchor list requests do.
     */
    public Disposable getAboutVideos(String anchorId, ScopeCallback<List<LiveAboutVideo>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + recommendListUrl))
                .a("anchorId", anchorId)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .r(LiveAboutVideo.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * userId is the logged-in uid, or the empty string for a guest, so one anonymous endpoint
     * serves both. rankType is passed through unchanged.
     */
    public Disposable getAnchorRankList(int rankType, ScopeCallback<List<AnchorRankBean>> scopeCallback) {
        String userId = "";
        if (LoginManager.isLoggedIn()) {
            userId = "" + LoginManager.getUid2();
        }
        return getApi(RxHttp.u(getBaseUrl() + "/live-product/anonymous/v1/rank/anchor/list"))
                .a("rankType", rankType)
                .a("userId", userId)
                .r(AnchorRankBean.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Same userId rule as getAnchorRankList, on the price rank endpoint.
     */
    public Disposable getPriceRankList(int rankType, ScopeCallback<List<AnchorRankBean>> scopeCallback) {
        String userId = "";
        if (LoginManager.isLoggedIn()) {
            userId = "" + LoginManager.getUid2();
        }
        return getApi(RxHttp.u(getBaseUrl() + "/live-product/anonymous/v1/price/rank/anchor/list"))
                .a("rankType", rankType)
                .a("userId", userId)
                .r(AnchorRankBean.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * matchKey is sent under the key liveType, together with listType from GreenAnchorFillerUtil.
     */
    public Disposable getLiveAnchorList(String matchKey, ScopeCallback<List<AnchorInfo>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + liveListUrl))
                .a("liveType", matchKey)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .r(AnchorInfo.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Generic fetch for any absolute url, which is used as given with no base URL prefix and is
     * built with RxHttp.w like submitBting and searchLives. Null params become an empty map, and
     * the body is parsed into cls.
     */
    public <T> Disposable getTypedData(String url, Map<String, String> params, Class<T> cls, ScopeCallback<T> scopeCallback) {
        if (params == null) {
            params = new HashMap();
        }
        return getApi(RxHttp.w(url))
                .c(params)
                .q(cls)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(data -> scopeCallback.onSuccess(data),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * A null or empty time becomes "0" before sending. Every other argument goes out under its own
     * name.
     */
    public Disposable setUserOperator(String chatId, String roomId, String operatorType, String operatorUserId, String setUserId, String time, ScopeCallback<String> scopeCallback) {
        if (TextUtils.isEmpty(time)) {
            time = "0";
        }
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v2/room/online/user/operator"))
                .a("chatId", chatId)
                .a("roomId", roomId)
                .a("operatorType", operatorType)
                .a("operatorUserId", operatorUserId)
                .a("setUserId", setUserId)
                .a("time", time)
                .q(String.class).as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> scopeCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Every argument is shifted by one compared with setUserOperator. chatContent comes first, and
     * chatId through time follow.
     */
    public Disposable setUserOperatorWithContent(String chatContent, String chatId, String roomId, String operatorType, String operatorUserId, String setUserId, String time, ScopeCallback<String> scopeCallback) {
        if (TextUtils.isEmpty(time)) {
            time = "0";
        }
        // Sends the same keys as setUserOperator, with chatContent added last.
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v2/room/online/user/operator"))
                .a("chatId", chatId)
                .a("roomId", roomId)
                .a("operatorType", operatorType)
                .a("operatorUserId", operatorUserId)
                .a("setUserId", setUserId)
                .a("time", time)
                .a("chatContent", chatContent)
                .q(String.class).as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> scopeCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Forwards the list unchanged and is getLuckyPkgs' success path. Like the other private static
     * helpers below, it declares throws Exception, which RxJava's Consumer.accept permits, so the
     * lambdas can call it without a try block.
     */
    private static void deliverScope3(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    /**
     * userId is a long here, not a string. The reply is the AttentionEntity list.
     */
    public Disposable getAttentionEntities(long userId, ScopeCallback<List<AttentionEntity>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + attentionListUrl))
                .a("userId", userId)
                .r(AttentionEntity.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Fetches the whole followed-and-living list in one page of up to 1000.
     */
    public Disposable getAttentionLiving(ScopeCallback<AttentionLivingEntity> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + attentionLivingListUrl))
                .a("pageNum", "1")
                .a("pageSize", "1000")
                .q(AttentionLivingEntity.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(attentionLivingEntity -> scopeCallback.onSuccess(attentionLivingEntity),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * The caller's params go to hornPageUrl as they are.
     */
    public Disposable getHornData(Map<String, String> params, ScopeCallback<HornData> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + hornPageUrl))
                .c(params)
                .q(HornData.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(hornData -> scopeCallback.onSuccess(hornData),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Uses an ApiCallback, so there is no owner and no scheduler. The returned Disposable is the
     * caller's only handle.
     */
    public Disposable getPrivateChatSwitch(ApiCallback<PrivateChateSwitchEntity> apiCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + anchorChatByChannelUrl))
                .q(PrivateChateSwitchEntity.class)
                .subscribe(privateChateSwitchEntity -> apiCallback.onSuccess(privateChateSwitchEntity),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Subscribes on SchedulersUtils.io() and delivers on the Android main thread. With an
     * ApiCallback there is no owner, so the returned Disposable is the only way to stop the
     * request.
     */
    public Disposable getNextNoticeMatch(String anchorId, ApiCallback<NextNoticeMatch> apiCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/next/notice/match"))
                .a("anchorId", anchorId)
                .q(NextNoticeMatch.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nextNoticeMatch -> apiCallback.onSuccess(nextNoticeMatch),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Same scheduling and ownership as getNextNoticeMatch. It lists the AnchorAppointment entries
     * for anchorId.
     */
    public Disposable getAnchorOrderList(String anchorId, ApiCallback<List<AnchorAppointment>> apiCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/v1/anchor/order/list"))
                .a("anchorId", anchorId)
                .r(AnchorAppointment.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> apiCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * userId is filled only for a logged-in user, and in that case getUserIdOrDeviceId returns the
     * uid. Guests send the empty string, not their device id. claimShare, by contrast, calls
     * getUserIdOrDeviceId unconditionally.
     */
    public Disposable claimActivityReward(String activityId, String rewardType, ScopeCallback<String> scopeCallback) {
        String userId = "";
        if (LoginManager.isLoggedIn()) {
            userId = getUserIdOrDeviceId();
        }
        return getApi(RxHttp.u(getBaseUrl() + regReceiveUrl))
                .a("activityId", activityId)
                .a("rewardType", rewardType)
                .a("userId", userId)
                .q(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> scopeCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Chains two requests. activityTopUrl lists the activities, and the first one whose type is
     * "2" supplies the activityId for a regRuleUrl request whose LoginGift list reaches the
     * callback. loginUid is read once before the chain starts, so logging in during the first
     * request does not change the uid sent in the second.
     */
    public Disposable getLoginGifts(ScopeCallback<List<LoginGift>> scopeCallback) {
        String loginUid = getLoginUid();
        return getApi(RxHttp.u(getBaseUrl() + activityTopUrl))
                .r(LiveActivities.class)
                .flatMap(new Function<List<LiveActivities>, ObservableSource<List<LoginGift>>>() {

                    public ObservableSource<List<LoginGift>> apply(@NonNull List<LiveActivities> list) throws Exception {
                        Iterator<LiveActivities> it = list.iterator();
                        String activityId = "";
                        // The loop stops at the first match, so later type "2" activities are
                        // ignored. An empty list, or one with no such activity, leaves activityId
                        // empty.
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            LiveActivities next = it.next();
                            if ("2".equals(next.getActivityType())) {
                                activityId = next.getId();
                                break;
                            }
                        }
                        // A missing qualifying activity yields an empty list as a success, not a
                        // failure, and skips the second request.
                        if (TextUtils.isEmpty(activityId)) {
                            return Observable.just(new ArrayList());
                        }
                        // The inner request sits inside flatMap, so its failure becomes the outer
                        // chain's error and reaches onFailed.
                        return getApi(RxHttp.u(getBaseUrl() + regRuleUrl))
                                .a("activityId", activityId)
                                .a("userId", loginUid)
                                .H().r(LoginGift.class);
                    }
                })
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Every value, including count, is sent as the caller's string. The server's GiftPointLive
     * reply goes to onSuccess.
     */
    public Disposable giveGift(String giftId, String anchorId, String chatId, String count, String type, String continuityStatus, ScopeCallback<GiftPointLive> scopeCallback) {
        return getApi(RxHttp.v(getBaseUrl() + "/live-product/v1/gift/giveGift"))
                .a("giftId", giftId)
                .a("anchorId", anchorId)
                .a("chatId", chatId)
                .a("count", count)
                .a("type", type)
                .a("continuityStatus", continuityStatus)
                .q(GiftPointLive.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(giftPointLive -> scopeCallback.onSuccess(giftPointLive),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * The match-room counterpart of giveGift. It sends matchId instead of anchorId and type, goes
     * to the scoreLive path, and is built with RxHttp.w instead of RxHttp.v.
     */
    public Disposable sendMatchGift(String chatId, String continuityStatus, String count, String giftId, String matchId, ScopeCallback<GiftPointMatch> scopeCallback) {
        return getApi(RxHttp.w(getBaseUrl() + "/live-product/v1/scoreLive/sendGift"))
                .a("chatId", chatId)
                .a("continuityStatus", continuityStatus)
                .a("count", count)
                .a("giftId", giftId)
                .a("matchId", matchId)
                .q(GiftPointMatch.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(giftPointMatch -> scopeCallback.onSuccess(giftPointMatch),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Direct form of getLoginGifts' second request for a known activityId. Guests send an empty
     * userId, as in claimActivityReward.
     */
    public Disposable getLoginGiftsByActivity(String activityId, ScopeCallback<List<LoginGift>> scopeCallback) {
        String userId = "";
        if (LoginManager.isLoggedIn()) {
            userId = getUserIdOrDeviceId();
        }
        return getApi(RxHttp.u(getBaseUrl() + regRuleUrl))
                .a("activityId", activityId)
                .a("userId", userId)
                .r(LoginGift.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Builds a JSON body of text, code and the user's nickname, using the empty string when
     * LoginManager has no user info. A failure while filling the JSONObject is only printed, and
     * whatever keys were set by then are still sent. The value emitted after t() is what onSuccess
     * receives.
     */
    public Disposable inspection(String text, String code, LifecycleCallback<String> lifecycleCallback) {
        JSONObject body = new JSONObject();
        try {
            body.put("text", text);
            body.put("code", code);
            body.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getUserApi(RxHttp.w(inspectionUrl))
                .C(body.toString())
                .t()
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(s -> lifecycleCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * type is fixed at 2. replyId and circleId are added only when positive, so 0 or a negative
     * value leaves the key out. Example: replyId 0 with circleId 15 sends circleId=15 and no
     * replyId.
     */
    public Disposable publishPost(AnchorPublish anchorPublish, ScopeCallback<CommunityPost> scopeCallback) {
        RxHttp rxHttp = getUserApi(RxHttp.w(postingUrl))
                .a("content", anchorPublish.content)
                .a("imgUrl", anchorPublish.imgUrl)
                .a("postImgLists", anchorPublish.postImgLists)
                .a("userId", anchorPublish.userId)
                .a("videoUrl", anchorPublish.videoUrl)
                .a("type", 2);
        int replyId = anchorPublish.replyId;
        if (replyId > 0) {
            rxHttp.a("replyId", replyId);
        }
        long circleId = anchorPublish.circleId;
        if (circleId > 0) {
            rxHttp.a("circleId", circleId);
        }
        return rxHttp.q(CommunityPost.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(communityPost -> {
                    scopeCallback.onSuccess(communityPost);
                    // After the direct callback, the same post is published on LiveEventBus under
                    // KEY_LIVE_ANCHOR_PUBLISH, so observers of that key hear of it after the
                    // caller does.
                    LiveEventBus.get("KEY_LIVE_ANCHOR_PUBLISH", CommunityPost.class)
                            .post(communityPost);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * giveEnvelope's success path. It is overloaded with the MatchAppointment version used by
     * getMatchAppointments, and Java chooses between them by argument type.
     */
    private static void deliverScope8(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    /**
     * Returns nothing, so the chain's Disposable is not handed back. amount, num, isLucky and type
     * are ints sent as given, together with roomId, chatId and anchorId.
     */
    public void giveEnvelope(String roomId, String chatId, String anchorId, int amount, int num, int isLucky, int type, ScopeCallback<String> scopeCallback) {
        getApi(RxHttp.w(getLiveBaseUrl() + "/v1/envelope/give"))
                .a("amount", amount)
                .a("anchorId", anchorId)
                .a("chatId", chatId)
                .a("isLucky", isLucky)
                .a("num", num)
                .a("roomId", roomId)
                .a("type", type)
                .q(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        s -> deliverScope8(scopeCallback, s),
                        throwable -> notifyScopeFailed8(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * giveEnvelope's failure path. It forwards ErrorInfo's code and message unchanged.
     */
    private static void notifyScopeFailed8(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Takes no request keys. The reply is parsed as ExchangeLimit.
     */
    public Disposable getExchangeLimit(LifecycleCallback<ExchangeLimit> lifecycleCallback) {
        return getApi(RxHttp.u(getBaseUrl() + StringChartEncrypt.url_qiu + "-integral/integral/exchange/privilege/detail/get"))
                .q(ExchangeLimit.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(exchangeLimit -> lifecycleCallback.onSuccess(exchangeLimit),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * exchangeAmount and exchangeRate travel as the caller's strings, and nothing here checks or
     * converts them.
     */
    public Disposable exchangeCoins(String exchangeAmount, String exchangeRate, LifecycleCallback<Object> lifecycleCallback) {
        return getApi(RxHttp.w(getBaseUrl() + StringChartEncrypt.url_qiu + "-integral/integral/exchange"))
                .a("exchangeAmount", exchangeAmount)
                .a("exchangeRate", exchangeRate)
                .q(Object.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(result -> lifecycleCallback.onSuccess(result),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Fills postAttentionUrl through String.format and uses getUserApi. The result is parsed as
     * AttentionResult.
     */
    public Disposable getAttentionResult(String postId, LifecycleCallback<AttentionResult> lifecycleCallback) {
        return getUserApi(RxHttp.v(String.format(postAttentionUrl, postId)))
                .q(AttentionResult.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(attentionResult -> lifecycleCallback.onSuccess(attentionResult),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Same as getAttentionResult on the cancel form of the URL.
     */
    public Disposable cancelAttentionResult(String postId, LifecycleCallback<AttentionResult> lifecycleCallback) {
        return getUserApi(RxHttp.v(String.format(postAttentionCancelUrl, postId)))
                .q(AttentionResult.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(attentionResult -> lifecycleCallback.onSuccess(attentionResult),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Same request as fetchApplyResult. It takes a LifecycleCallback, whose owner goes to
     * RxLife.d.
     */
    public Disposable getApplyResult(LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + applyResultUrl))
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(s -> lifecycleCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Same request as getApplyResult. It takes a ScopeCallback, whose owner goes to RxLife.e.
     */
    public Disposable fetchApplyResult(ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + applyResultUrl))
                .q(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> scopeCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Returns void. cashActivityUrl is requested under getBaseUrl() and the reply is parsed as
     * RegisterMoneyActivities.
     */
    public void getRegisterActivities(ScopeCallback<RegisterMoneyActivities> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + cashActivityUrl))
                .q(RegisterMoneyActivities.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(registerMoneyActivities -> scopeCallback.onSuccess(registerMoneyActivities),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * requestTime is taken once, when the method is called. It tags the AppendFile line written
     * after the response, pairing the call time with its result.
     */
    public Disposable getMatchDetail(String matchId, ScopeCallback<MatchItemBean> scopeCallback) {
        String requestTime = System.currentTimeMillis() + "";
        return getApi(RxHttp.u(matchDetailUrl))
                .a("id", matchId)
                .a("userId", loadUserId())
                .q(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {

                    // The focus value is recomputed locally for each response from
                    // FollowedRepository, using match id, sport id, user id and device id, and
                    // overrides whatever the server sent: 1 when followed, 0 otherwise.
                    public MatchItemBean apply(@NonNull MatchItemBean matchItemBean) {
                        if (FollowedRepository.isFollowed(matchItemBean.getMatchId(), matchItemBean.sportId, loadUserId(), getDeviceId())) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {

                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Logging happens only while AppendFile.enabled is set. The whole bean is
                        // serialized with Gson into one line ending in a newline.
                        if (AppendFile.enabled) {
                            if (matchItemBean == null) {
                                AppendFile.append(requestTime + ", end matchItemBean: is null\n");
                            } else {
                                AppendFile.append(requestTime + ", end matchItemBean:" + new Gson().toJson(matchItemBean) + "\n");
                            }
                        }
                        return matchItemBean;
                    }
                })
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(matchItemBean -> scopeCallback.onSuccess(matchItemBean),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }


    /**
     * Delegates to the info module's provider, passing anchorId through StringParser.toInt to
     * requestDetail. Without a provider, it reports onFailed with code 0 and a fixed message when
     * a callback was given, then returns null, so callers must allow for a null Disposable.
     */
    public Disposable follow(String anchorId, ScopeCallback scopeCallback) {
        if (getInfoProvider() != null) {
            return getInfoProvider().requestDetail(StringParser.toInt(anchorId), scopeCallback);
        } else if (scopeCallback != null) {
            scopeCallback.onFailed(0, "关注失败");
        }
        return null;
    }

    /**
     * Same shape as follow, but the provider's requestList is called and the fixed failure message
     * differs.
     */
    public Disposable cancelAttention(String anchorId, ScopeCallback scopeCallback) {
        if (getInfoProvider() != null) {
            return getInfoProvider().requestList(StringParser.toInt(anchorId), scopeCallback);
        } else if (scopeCallback != null) {
            scopeCallback.onFailed(0, "取消关注失败");
        }
        return null;
    }

    /**
     * Looks up the provider under the route /INFORMATION/info_http_api_provider on first use and
     * caches it. A null result is not cached, so the lookup is repeated on the next call.
     */
    private IInfoHttpAPIProvider getInfoProvider() {
        if (this.infoProvider == null) {
            this.infoProvider = (IInfoHttpAPIProvider) ARouter.getInstance().build("/INFORMATION/info_http_api_provider").navigation();
        }
        return this.infoProvider;
    }

    /**
     * Returns void. roomId and matchId go to roomMatchPath, and the BtInfo list reaches the
     * callback through deliverScope21.
     */
    public void getBtInfos(String roomId, String matchId, ScopeCallback<List<BtInfo>> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + roomMatchPath))
                .a("roomId", roomId)
                .a("matchId", matchId)
                .r(BtInfo.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope21(scopeCallback, list),
                        throwable -> notifyScopeFailed10(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getBtInfos' success path. It forwards the list unchanged.
     */
    private static void deliverScope21(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    /**
     * getBtInfos' failure path.
     */
    private static void notifyScopeFailed10(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Returns void. It requests recentlyEndedPath for roomId and delivers one BtResultGiftData.
     */
    public void getBtResultGift(String roomId, ScopeCallback<BtResultGiftData> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + recentlyEndedPath))
                .a("roomId", roomId)
                .q(BtResultGiftData.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        btResultGiftData -> deliverScope23(scopeCallback, btResultGiftData),
                        throwable -> notifyScopeFailed11(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getBtResultGift's success path.
     */
    private static void deliverScope23(ScopeCallback scopeCallback, BtResultGiftData btResultGiftData) throws Exception {
        scopeCallback.onSuccess(btResultGiftData);
    }

    /**
     * getBtResultGift's failure path.
     */
    private static void notifyScopeFailed11(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Takes no request keys. The reply is parsed as BtBalance and delivered through
     * deliverScope20.
     */
    public void getBtBalance(ScopeCallback<BtBalance> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + userQzPath))
                .q(BtBalance.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        btBalance -> deliverScope20(scopeCallback, btBalance),
                        throwable -> notifyScopeFailed12(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getBtBalance's failure path.
     */
    private static void notifyScopeFailed12(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The key for recordId comes from StringChartEncrypt.gsingId.
     */
    public void submitBtBet(String recordId, int money, int type, ScopeCallback<BtBalance> scopeCallback) {
        // money and type are sent as ints, and recordId goes under the key held in
        // StringChartEncrypt.gsingId. The reply is parsed as BtBalance and shares deliverScope20
        // with getBtBalance.
        getApi(RxHttp.w(getBaseUrl() + gsingBtingPath))
                .a(StringChartEncrypt.gsingId, recordId)
                .a("money", money)
                .a("type", type)
                .q(BtBalance.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        btBalance -> deliverScope20(scopeCallback, btBalance),
                        throwable -> notifyScopeFailed13(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * submitBtBet's failure path.
     */
    private static void notifyScopeFailed13(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Requests systemNoticeUrl, which already contains livePrefix and url_qiu, under getBaseUrl().
     */
    public Disposable getNoticeBean(ScopeCallback<NoticeBean> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + systemNoticeUrl))
                .q(NoticeBean.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(noticeBean -> scopeCallback.onSuccess(noticeBean),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Asks only for the first page, with 100 entries; the page key is pageno in lowercase. Callers
     * therefore see at most what one such page holds.
     */
    public void getNotifications(ScopeCallback<NotificationEntity> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + bellsListUrl))
                .a("pageSize", 100)
                .a("pageno", 1)
                .q(NotificationEntity.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(notificationEntity -> deliverScope12(scopeCallback, notificationEntity),
                        throwable -> notifyScopeFailed16(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getNotifications' failure path.
     */
    private static void notifyScopeFailed16(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Takes no request keys. The unread count is parsed as NotificationCount and delivered through
     * deliverScope15.
     */
    public void getNotificationCount(ScopeCallback<NotificationCount> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + bellsUnreadCountUrl))
                .q(NotificationCount.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(notificationCount -> deliverScope15(scopeCallback, notificationCount),
                        throwable -> notifyScopeFailed17(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * Serializes the id list with Gson into the request body. A null list serializes to the text
     * null. If serialization throws, an empty string is sent instead, so the request still goes
     * out.
     */
    public void markNoticeRead(List<String> list, ScopeCallback<String> scopeCallback) {
        String json;
        try {
            json = new Gson().toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        getApi(RxHttp.w(getBaseUrl() + bellsReadUrl))
                .C(json)
                .q(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> deliverScope36(scopeCallback, s),
                        throwable -> notifyScopeFailed18(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * markNoticeRead's success path.
     */
    private static void deliverScope36(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    /**
     * markNoticeRead's failure path.
     */
    private static void notifyScopeFailed18(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Shared success path of getBtBalance and submitBtBet.
     */
    private static void deliverScope20(ScopeCallback scopeCallback, BtBalance btBalance) throws Exception {
        scopeCallback.onSuccess(btBalance);
    }

    /**
     * Package-private, unlike its neighbours. getChatRoomIdentity uses it as its failure path.
     */
    static void notifyScopeFailed1(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * getActivityInvites' success path.
     */
    private static void deliverScope11(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    /**
     * getNotifications' success path.
     */
    private static void deliverScope12(ScopeCallback scopeCallback, NotificationEntity notificationEntity) throws Exception {
        scopeCallback.onSuccess(notificationEntity);
    }

    /**
     * uuId holds the uid when logged in and the device id otherwise, and limit is fixed at 30.
     * Each response list goes through saveUserResourceList before it reaches the subscriber.
     */
    public Observable<List<AnchorHotMatch>> getHotMatches() {
        Map params = new HashMap();
        params.put("uuId", getUserIdOrDeviceId());
        params.put("limit", "30");
        return getApi(RxHttp.u(getLiveBaseUrl() + matchPoolUrl))
                .c(params)
                .r(AnchorHotMatch.class)
                .map(list -> saveUserResourceList(list));
    }

    /**
     * Calls UserResourceRepository.markUserAppointments on the list, then returns that same list.
     */
    private static List<AnchorHotMatch> saveUserResourceList(List<AnchorHotMatch> list) throws Exception {
        UserResourceRepository.markUserAppointments(list);
        return list;
    }

    /**
     * Takes no request keys. The popular search entries are delivered as a list.
     */
    public Disposable getPopularSearch(ScopeCallback<List<LiveSearchPopular>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/popular/search/list"))
                .r(LiveSearchPopular.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> {
                    scopeCallback.onSuccess(list);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * Sends keyword, searchType and listType. Before delivery, a non-null handler builds the news
     * list from the search result and stores it with setNewsList. With a null handler, the result
     * passes through untouched.
     */
    public Disposable searchLives(String keyword, String searchType, LiveSearchNewsHandler liveSearchNewsHandler, ScopeCallback<LiveSearch> scopeCallback) {
        return getApi(RxHttp.w(getLiveBaseUrl() + "/anonymous/v1/search"))
                .a("keyword", keyword)
                .a("searchType", searchType)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .q(LiveSearch.class)
                .map(new Function<LiveSearch, LiveSearch>() {

                    @Override
                    public LiveSearch apply(@NonNull LiveSearch liveSearch) throws Exception {
                        if (!(liveSearch == null || liveSearchNewsHandler == null)) {
                            liveSearch.setNewsList(liveSearchNewsHandler.buildNewsList(liveSearch));
                        }
                        return liveSearch;
                    }
                })
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        liveSearch -> deliverScope39(scopeCallback, liveSearch),
                        throwable -> notifyScopeFailed19(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * searchLives' success path.
     */
    private static void deliverScope39(ScopeCallback scopeCallback, LiveSearch liveSearch) throws Exception {
        scopeCallback.onSuccess(liveSearch);
    }

    /**
     * searchLives' failure path.
     */
    private static void notifyScopeFailed19(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * userId from getUid() is added before the caller's params. The parsed page is then marked
     * against the booked match ids that getUserResources stored in UserResourceRepository.
     */
    public Disposable getMatchAppointments(Map<String, String> params, ScopeCallback<MatchAppointment> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v2/app/appointment/page"))
                .a("userId", getUid())
                .c(params)
                .q(MatchAppointment.class)
                .map(new Function<MatchAppointment, MatchAppointment>() {

                    // Marks the matches the user has already booked.
                    public MatchAppointment apply(@NonNull MatchAppointment matchAppointment) throws Exception {
                        // Nothing is marked if resources have not been stored yet or carry no
                        // booked ids. Each booked int is turned into a string and compared with
                        // the match id string. Example: booked ids 101 and 205 mark a match whose
                        // id is "205", but not one whose id is "0205". Matches are only set to
                        // true here, never cleared.
                        UserResources userResources = UserResourceRepository.userResources;
                        if (!(userResources == null || userResources.getBookMatchIds() == null)) {
                            for (MatchInfo matchInfo : matchAppointment.list) {
                                int[] bookMatchIds = UserResourceRepository.userResources.getBookMatchIds();
                                for (int bookMatchId : bookMatchIds) {
                                    if (("" + bookMatchId).equals(matchInfo.getMatchId())) {
                                        matchInfo.setUserIsAppointment(true);
                                    }
                                }
                            }
                        }
                        return matchAppointment;
                    }
                })
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        matchAppointment -> deliverScope8(scopeCallback, matchAppointment),
                        throwable -> notifyScopeFailed21(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getMatchAppointments' success path. It is the MatchAppointment overload of deliverScope8.
     */
    private static void deliverScope8(ScopeCallback scopeCallback, MatchAppointment matchAppointment) throws Exception {
        scopeCallback.onSuccess(matchAppointment);
    }

    /**
     * getMatchAppointments' failure path.
     */
    private static void notifyScopeFailed21(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Sends userId from getUid() with matchId. The LifecycleCallback's owner goes to RxLife.d.
     */
    public Disposable bookAppointment(String matchId, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.w(getBaseUrl() + appointmentAddUrl))
                .a("userId", getUid())
                .a("matchId", matchId)
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        s -> lifecycleCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Subscribes on SchedulersUtils.io() and delivers on the main thread. When the ErrorInfo code
     * is 200, the callback gets neither onSuccess nor onFailed.
     */
    public Disposable cancelAppointment(String matchId, ApiCallback<String> apiCallback) {
        return getApi(RxHttp.w(getBaseUrl() + appointmentCancelUrl))
                .a("userId", getUid())
                .a("matchId", matchId)
                .q(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> apiCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            // A code of 200 is not reported as a failure.
                            if (errorInfo.getErrorCode() != 200) {
                                apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            }
                        });
    }

    /**
     * Same endpoint as bookAppointment, plus anchorId, and the same error rule as
     * cancelAppointment: a swallowed code 200 leaves the ApiCallback with no call at all.
     */
    public Disposable bookMatchForAnchor(String matchId, String anchorId, ApiCallback<String> apiCallback) {
        return getApi(RxHttp.w(getBaseUrl() + appointmentAddUrl))
                .a("userId", getUid())
                .a("matchId", matchId)
                .a("anchorId", anchorId)
                .q(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> apiCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            // A code of 200 is not reported as a failure.
                            if (errorInfo.getErrorCode() != 200) {
                                apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            }
                        });
    }

    /**
     * client is fixed at "APP/H5", and position comes from the caller.
     */
    public Disposable getBanners(String position, ScopeCallback<List<CommonBannerInfo>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + bannerPositionUrl))
                .a("client", "APP/H5")
                .a("position", position)
                .r(CommonBannerInfo.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope32(scopeCallback, list),
                        throwable -> notifyScopeFailed4(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getBanners' success path.
     */
    private static void deliverScope32(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    /**
     * getBanners' failure path.
     */
    private static void notifyScopeFailed4(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Same request as getUserWealth. It takes a ScopeCallback and fails through
     * notifyScopeFailed22.
     */
    public Disposable getUserWealthScope(ScopeCallback<UserWealth> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + wealthLevelUrl))
                .q(UserWealth.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(userWealth -> scopeCallback.onSuccess(userWealth),
                        throwable -> notifyScopeFailed22(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getUserWealthScope's failure path.
     */
    private static void notifyScopeFailed22(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Keys go out in argument order. linkNickName carries a capital N, unlike useBarrage's
     * linkNickname. The reply is a list of HornBean.
     */
    public Disposable useHorn(String anchorId, String articleId, String chatId, String content, String linkUserId, String linkNickName, LifecycleCallback<List<HornBean>> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/horn/use"))
                .a("anchorId", anchorId)
                .a("articleId", articleId)
                .a("chatId", chatId)
                .a("content", content)
                .a("linkUserId", linkUserId)
                .a("linkNickName", linkNickName)
                .r(HornBean.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        list -> deliverLifecycle4(lifecycleCallback, list),
                        throwable -> notifyLifecycleFailed11(lifecycleCallback, new ErrorInfo(throwable)));
    }

    /**
     * useHorn's success path.
     */
    private static void deliverLifecycle4(LifecycleCallback lifecycleCallback, List list) throws Exception {
        lifecycleCallback.onSuccess(list);
    }

    /**
     * useHorn's failure path. It is package-private.
     */
    static void notifyLifecycleFailed11(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) throws Exception {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The arguments arrive as articleId, anchorId, chatId, while the keys are added with anchorId
     * first. cancelPackage has the same shape on /v1/package/cancel.
     */
    public Disposable usePackage(String articleId, String anchorId, String chatId, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/v1/package/use"))
                .a("anchorId", anchorId)
                .a("articleId", articleId)
                .a("chatId", chatId)
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        s -> deliverLifecycle5(lifecycleCallback, s),
                        throwable -> notifyLifecycleFailed12(lifecycleCallback, new ErrorInfo(throwable)));
    }

    /**
     * usePackage's success path.
     */
    private static void deliverLifecycle5(LifecycleCallback lifecycleCallback, String s) throws Exception {
        lifecycleCallback.onSuccess(s);
    }

    /**
     * usePackage's failure path.
     */
    private static void notifyLifecycleFailed12(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) throws Exception {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Mirror of usePackage on the cancel path, with the same argument and key order.
     */
    public Disposable cancelPackage(String articleId, String anchorId, String chatId, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/v1/package/cancel"))
                .a("anchorId", anchorId)
                .a("articleId", articleId)
                .a("chatId", chatId)
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        s -> deliverLifecycle6(lifecycleCallback, s),
                        throwable -> notifyLifecycleFailed23(lifecycleCallback, new ErrorInfo(throwable)));
    }

    /**
     * cancelPackage's success path.
     */
    private static void deliverLifecycle6(LifecycleCallback lifecycleCallback, String s) throws Exception {
        lifecycleCallback.onSuccess(s);
    }

    /**
     * cancelPackage's failure path.
     */
    private static void notifyLifecycleFailed23(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) throws Exception {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Returns void. It lists the envelopes of roomId, delivering through deliverScope3 and failing
     * through notifyScopeFailed5.
     */
    public void getLuckyPkgs(String roomId, ScopeCallback<List<LuckyPkg>> scopeCallback) {
        getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v1/envelope/list"))
                .a("roomId", roomId)
                .r(LuckyPkg.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope3(scopeCallback, list),
                        throwable -> notifyScopeFailed5(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getLuckyPkgs' failure path.
     */
    private static void notifyScopeFailed5(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Takes no request keys. The groups arrive as a list of AnchorGroup.
     */
    public Disposable getAnchorGroups(ScopeCallback<List<AnchorGroup>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + multiGroupUrl))
                .r(AnchorGroup.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope38(scopeCallback, list),
                        throwable -> notifyScopeFailed6(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getAnchorGroups' success path.
     */
    private static void deliverScope38(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    /**
     * getAnchorGroups' failure path.
     */
    private static void notifyScopeFailed6(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Takes the reply as raw text and hands it to parseUserResources. No owner or scheduler is
     * attached, so the returned Disposable is the only handle. getMatchAppointments reads the
     * stored result, so its booked marks reflect the last successful run here.
     */
    public Disposable getUserResources() {
        return getApi(RxHttp.u(getBaseUrl() + userResourcesUrl))
                .t()
                .subscribe(
                        s -> parseUserResources(s),
                        throwable -> {
                            // Failures are ignored.
                        });
    }

    /**
     * Parses with org.json. A missing data object, ip or either blocking flag throws inside the
     * try, is printed, and leaves the repository unchanged, because the new UserResources is
     * stored only after every field has been read.
     */
    private void parseUserResources(String json) throws Exception {
        if (json != null) {
            try {
                JSONObject response = new JSONObject(json);
                JSONObject data = response.getJSONObject("data");
                UserResources userResources = new UserResources();
                if (data != null) {
                    userResources.setIp(data.getString("ip"));
                    userResources.setBlockingByDeviceId(data.getBoolean("blockingByDeviceId"));
                    userResources.setBlockingByIp(data.getBoolean("blockingByIp"));
                    // org.json returns JSONObject.NULL for a JSON null, and its toString is
                    // "null", so this test skips explicit nulls. An absent key makes get throw,
                    // which aborts the whole parse just as a missing ip does.
                    if (!(data.get("blockingLeagueIds") == null || "null".equalsIgnoreCase(data.get("blockingLeagueIds").toString()))) {
                        userResources.setBlockingLeagueIds(toIntArray(data.getJSONArray("blockingLeagueIds")));
                    }
                    if (!(data.get("bookMatchIds") == null || "null".equalsIgnoreCase(data.get("bookMatchIds").toString()))) {
                        userResources.setBookMatchIds(toIntArray(data.getJSONArray("bookMatchIds")));
                    }
                    if (!(data.get("followingAnchors") == null || "null".equalsIgnoreCase(data.get("followingAnchors").toString()))) {
                        userResources.setFollowingAnchors(toIntArray(data.getJSONArray("followingAnchors")));
                    }
                    if (!(data.get("interestedMatchIds") == null || "null".equalsIgnoreCase(data.get("interestedMatchIds").toString()))) {
                        userResources.setInterestedMatchIds(toIntArray(data.getJSONArray("interestedMatchIds")));
                    }
                    if (!(data.get("managerOfRooms") == null || "null".equalsIgnoreCase(data.get("managerOfRooms").toString()))) {
                        userResources.setManagerOfRooms(toIntArray(data.getJSONArray("managerOfRooms")));
                    }
                    // userRoles is the only list read as strings; the other lists become int
                    // arrays.
                    if (!(data.get("userRoles") == null || "null".equalsIgnoreCase(data.get("userRoles").toString()))) {
                        userResources.setUserRoles(toStringArray(data.getJSONArray("userRoles")));
                    }
                }
                UserResourceRepository.userResources = userResources;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies each element with getInt. An element that cannot be read as an int is printed and
     * leaves 0 in its slot, so the result has the same length as the array. Example: [3, "x", 7]
     * becomes {3, 0, 7}.
     */
    private int[] toIntArray(JSONArray array) {
        int[] result = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            try {
                result[i] = array.getInt(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Works like toIntArray, except that a slot whose read fails stays null.
     */
    private String[] toStringArray(JSONArray array) {
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            try {
                result[i] = array.getString(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Takes no request keys. The horn entries arrive as a list of HornBean.
     */
    public Disposable getHornBeans(ScopeCallback<List<HornBean>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/horn/info"))
                .r(HornBean.class).as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope13(scopeCallback, list),
                        throwable -> notifyScopeFailed7(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getHornBeans' success path.
     */
    private static void deliverScope13(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    /**
     * getHornBeans' failure path.
     */
    private static void notifyScopeFailed7(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Sends roomId. The reply is delivered as a String, not parsed into a number.
     */
    public Disposable getOnlineCount(String roomId, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + onlineAmountUrl))
                .a("roomId", roomId)
                .q(String.class).as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> deliverScope33(scopeCallback, s),
                        throwable -> notifyScopeFailed23(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getOnlineCount's success path.
     */
    private static void deliverScope33(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    /**
     * getOnlineCount's failure path.
     */
    private static void notifyScopeFailed23(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * seconds is turned into a string and sent under the singular key second, together with
     * anchorId and userId.
     */
    public Disposable watchUser(String userId, String anchorId, long seconds, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + userWatchUrl))
                .a("anchorId", anchorId)
                .a("second", seconds + "")
                .a("userId", userId)
                .n(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> deliverScope35(scopeCallback, s),
                        throwable -> notifyScopeFailed24(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * watchUser's success path.
     */
    private static void deliverScope35(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    /**
     * watchUser's failure path.
     */
    private static void notifyScopeFailed24(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Requests /nobility/user/color under getLiveBaseUrl() and parses a BarrageList.
     * getChatTxtColor fetches nobilityColorUrl under getBaseUrl() instead.
     */
    public Disposable getNobilityColor(ScopeCallback<BarrageList> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/nobility/user/color"))
                .q(BarrageList.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(barrageList -> scopeCallback.onSuccess(barrageList),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * anchorId is added before the caller's params.
     */
    public Disposable getVipSeats(String anchorId, Map<String, String> params, ScopeCallback<AnchorVipSeatList> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/nobility/vip/seats"))
                .a("anchorId", anchorId)
                .c(params)
                .q(AnchorVipSeatList.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(anchorVipSeatList -> scopeCallback.onSuccess(anchorVipSeatList),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * str is sent as anchorId, str2 as chatId and str3 as nobilityId.
     */
    public Disposable openNobility(String str, String str2, String str3, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/nobility/open"))
                .a("anchorId", str)
                .a("chatId", str2)
                .a("nobilityId", str3)
                .q(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        s -> scopeCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Takes no request keys. The reply is parsed as VipConfig.
     */
    public Disposable getNobilityInfo(ScopeCallback<VipConfig> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/nobility/info"))
                .q(VipConfig.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        vipConfig -> scopeCallback.onSuccess(vipConfig),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Returns the uid when logged in. Otherwise it returns AppUtils.getDeviceId(), or the empty
     * string when that is null or anything throws. getHotMatches and claimShare send this value,
     * so guests are identified by device id there.
     */
    private String getUserIdOrDeviceId() {
        String fallback = "";
        try {
            if (LoginManager.isLoggedIn()) {
                return "" + LoginManager.getUid2();
            }
            String deviceId = AppUtils.getDeviceId();
            return deviceId != null ? deviceId : fallback;
        } catch (Exception e) {
            e.printStackTrace();
            return fallback;
        }
    }

    /**
     * Parses the raw response text itself rather than asking for a typed class. The url is used as
     * given, and null params become an empty map. The expected shape is a root object with a keys
     * array; each key names a group holding finished, going and uncoming sections, and each
     * section holds a matches array.
     */
    public Disposable getMatchInfoGroup(String url, Map<String, String> params, ScopeCallback<MatchInfoGroup> scopeCallback) {
        if (params == null) {
            params = new HashMap();
        }
        return getApi(RxHttp.u(url))
                .c(params)
                .q(String.class)
                .map(
                        new Function<String, MatchInfoGroup>() {

                            // Stamps every match with the group key, so each carries the date key
                            // it came from. A null list is ignored.
                            private void applyMatchDate(List<MatchInfo> list, String matchDate) {
                                if (list != null) {
                                    for (MatchInfo matchInfo : list) {
                                        matchInfo.setMatchDate(matchDate);
                                    }
                                }
                            }

                            // Reads matches as text with optString, which yields an empty string
                            // when the key is absent; that and the literal [] are both skipped.
                            // Otherwise Gson parses the text into MatchInfo objects, which receive
                            // the date and are appended. A null section adds nothing.
                            private void addMatches(List<MatchInfo> list, JSONObject section, String matchDate) {
                                if (section != null) {
                                    Gson gson = new Gson();
                                    String matchesJson = section.optString("matches");
                                    if (!TextUtils.isEmpty(matchesJson) && !matchesJson.equals("[]")) {
                                        List parsed = (List) gson.fromJson(matchesJson, new TypeToken<ArrayList<MatchInfo>>() {
                                        }.getType());
                                        if (parsed != null && !parsed.isEmpty()) {
                                            applyMatchDate(parsed, matchDate);
                                            list.addAll(parsed);
                                        }
                                    }
                                }
                            }

                            @Override
                            public MatchInfoGroup apply(String json) throws Exception {
                                MatchInfoGroup matchInfoGroup = new MatchInfoGroup();
                                ArrayList matchInfos = new ArrayList();
                                // An empty body returns a group on which setMatchInfos was never
                                // called.
                                if (!TextUtils.isEmpty(json)) {
                                    JSONObject root = new JSONObject(json);
                                    JSONArray keys = root.optJSONArray("keys");
                                    if (keys != null && keys.length() > 0) {
                                        // Groups are read in the order of the keys array, and
                                        // within each group finished comes first, then going, then
                                        // uncoming. Each section has its own try, so a malformed
                                        // section loses only its own matches. Failures in uncoming
                                        // are dropped without being printed.
                                        for (int i = 0; i < keys.length(); i++) {
                                            String key = keys.optString(i);
                                            JSONObject group = root.optJSONObject(key);
                                            if (group != null) {
                                                try {
                                                    addMatches(matchInfos, group.optJSONObject("finished"), key);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    addMatches(matchInfos, group.optJSONObject("going"), key);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    addMatches(matchInfos, group.optJSONObject("uncoming"), key);
                                                } catch (Exception unused) {
                                                }
                                                // The last flag goes on whatever is last in the
                                                // accumulated list after each group, which marks the
                                                // end of every group. Example: key d1 with 3 matches
                                                // and d2 with 2 flag the third and fifth items; if
                                                // d2 adds none, the third item is flagged again and
                                                // stays the only flagged one.
                                                try {
                                                    if (!matchInfos.isEmpty()) {
                                                        MatchInfo matchInfo = (MatchInfo) matchInfos.get(matchInfos.size() - 1);
                                                        if (matchInfo != null) {
                                                            matchInfo.setLast(true);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    // startTime is kept only when no group produced a single
                                    // match.
                                    if (matchInfos.isEmpty()) {
                                        try {
                                            matchInfoGroup.setStartTime(root.optString("startTime"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    matchInfoGroup.setMatchInfos(matchInfos);
                                }
                                return matchInfoGroup;
                            }
                        })
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        matchInfoGroup -> deliverScope5(scopeCallback, matchInfoGroup),
                        throwable -> notifyScopeFailed9(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getMatchInfoGroup's success path.
     */
    private static void deliverScope5(ScopeCallback scopeCallback, MatchInfoGroup matchInfoGroup) throws Exception {
        scopeCallback.onSuccess(matchInfoGroup);
    }

    /**
     * getMatchInfoGroup's failure path.
     */
    private static void notifyScopeFailed9(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * bookId is fixed at "31", and matchId comes from the caller. The Observable is returned
     * without being subscribed.
     */
    public Observable<List<MatchIndex>> getMatchIndex(String matchId) {
        Map params = new HashMap();
        params.put("bookId", "31");
        params.put("matchId", matchId);
        return getApi(RxHttp.u(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v8/queryO"))
                .c(params)
                .r(MatchIndex.class);
    }

    /**
     * Requests nobilityColorUrl under getBaseUrl() and delivers a ChatTxtColor through anonymous
     * Consumers.
     */
    public Disposable getChatTxtColor(ScopeCallback<ChatTxtColor> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + nobilityColorUrl))
                .q(ChatTxtColor.class).as(RxLife.e(scopeCallback.getOwner())).b(new Consumer<ChatTxtColor>() {

                    public void accept(ChatTxtColor chatTxtColor) {
                        scopeCallback.onSuccess(chatTxtColor);
                    }
                }, new Consumer<Throwable>() {

                    public void accept(Throwable throwable) {
                        ErrorInfo errorInfo = new ErrorInfo(throwable);
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * Appends the current time in milliseconds as _tt, so each call uses a distinct URL. The file
     * goes under the key file, together with uid, type and isNeedWater; uid is read from
     * LoginManager.getUid2() when the method is called.
     */
    public Disposable uploadFile(File file, String type, int isNeedWater, final ScopeCallback<FileDataBean> scopeCallback) {
        return getUpApi(RxHttp.v(getUpBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .f("file", file)
                .a("uid", LoginManager.getUid2())
                .a("type", type)
                .a("isNeedWater", isNeedWater)
                .q(FileDataBean.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(new Consumer<FileDataBean>() {

                    public void accept(FileDataBean fileDataBean) {
                        scopeCallback.onSuccess(fileDataBean);
                    }
                }, new Consumer<Throwable>() {

                    public void accept(Throwable throwable) {
                        ErrorInfo errorInfo = new ErrorInfo(throwable);
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * Same upload as the ScopeCallback overload. Java selects this one when a LifecycleCallback is
     * passed, and its owner goes to RxLife.d.
     */
    public Disposable uploadFile(File file, String type, int isNeedWater, final LifecycleCallback<FileDataBean> lifecycleCallback) {
        return getUpApi(RxHttp.v(getUpBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .f("file", file)
                .a("uid", LoginManager.getUid2())
                .a("type", type)
                .a("isNeedWater", isNeedWater)
                .q(FileDataBean.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(new Consumer<FileDataBean>() {

                    public void accept(FileDataBean fileDataBean) {
                        lifecycleCallback.onSuccess(fileDataBean);
                    }
                }, new Consumer<Throwable>() {

                    public void accept(Throwable throwable) {
                        ErrorInfo errorInfo = new ErrorInfo(throwable);
                        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * Same request as getUserWealthScope, delivered through a LifecycleCallback.
     */
    public Disposable getUserWealth(LifecycleCallback<UserWealth> lifecycleCallback) {
        return getApi(RxHttp.u(getBaseUrl() + wealthLevelUrl))
                .q(UserWealth.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        new Consumer<UserWealth>() {

                            public void accept(UserWealth userWealth) {
                                lifecycleCallback.onSuccess(userWealth);
                            }
                        },
                        new Consumer<Throwable>() {

                            public void accept(Throwable throwable) {
                                ErrorInfo errorInfo = new ErrorInfo(throwable);
                                lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            }
                        });
    }

    /**
     * Reads the raw body as text and builds the LiveAd by hand. The contains check is only a
     * prefilter; the outcome rests on the parsed code field equalling "200". Example: code 500 in
     * a body that contains 200 elsewhere still yields a hidden LiveAd. A body that contains 200
     * but is not valid JSON makes the JSONObject constructor throw, and that reaches onFailed.
     */
    public void selectInteractive(String anchorId, final ScopeCallback<LiveAd> scopeCallback) {
        getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/rooms/selectInteractive"))
                .a("anchorId", anchorId)
                .n(String.class)
                .map(new Function<String, LiveAd>() {

                    @Override
                    public LiveAd apply(@NonNull String body) throws Exception {
                        LiveAd liveAd;
                        if (!TextUtils.isEmpty(body) && body.contains("200")) {
                            JSONObject response = new JSONObject(body);
                            if ("200".equals(response.optString("code"))) {
                                try {
                                    // A Gson failure or a null result also ends in a hidden
                                    // LiveAd, so every path through this function returns a
                                    // non-null LiveAd.
                                    liveAd = new Gson().fromJson(response.optString("data"), LiveAd.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    liveAd = null;
                                }
                                if (liveAd == null) {
                                    liveAd = new LiveAd();
                                    liveAd.setHidden(true);
                                }
                                return liveAd;
                            }
                        }
                        // An empty body or a code other than "200" also yields a LiveAd with
                        // hidden set.
                        liveAd = new LiveAd();
                        liveAd.setHidden(true);
                        return liveAd;
                    }
                })
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        liveAd -> deliverScope17(scopeCallback, liveAd),
                        throwable -> notifyScopeFailed26(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * selectInteractive's success path.
     */
    private static void deliverScope17(ScopeCallback scopeCallback, LiveAd liveAd) throws Exception {
        scopeCallback.onSuccess(liveAd);
    }

    /**
     * selectInteractive's failure path.
     */
    private static void notifyScopeFailed26(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Returns void. luckyPkgId is sent under the key id, next to roomId.
     */
    public void getEnvelope(String roomId, String luckyPkgId, ScopeCallback<String> scopeCallback) {
        getApi(RxHttp.w(getLiveBaseUrl() + "/v1/envelope/get"))
                .a("roomId", roomId)
                .a("id", luckyPkgId)
                .q(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> deliverScope26(scopeCallback, s),
                        throwable -> notifyScopeFailed27(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getEnvelope's success path.
     */
    private static void deliverScope26(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    /**
     * getEnvelope's failure path.
     */
    private static void notifyScopeFailed27(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void recallChat(String adminId, String userId, String chatRoomId, String msgId, int type, String sentTime, ScopeCallback<String> scopeCallback) {
        // A null or empty sentTime becomes the current time in milliseconds. Both branches share
        // the same success and failure helpers.
        if (TextUtils.isEmpty(sentTime)) {
            sentTime = System.currentTimeMillis() + "";
        }
        // Type 1 recalls a single message under msgId. Any other value uses the user endpoint,
        // which sends the same msgId under msgIds.
        if (type == 1) {
            getApi(RxHttp.u(getLiveBaseUrl() + "/v2.0/chat/recallChatRoom"))
                    .a("adminId", adminId)
                    .a("userId", userId)
                    .a("chatRoomId", chatRoomId)
                    .a("msgId", msgId)
                    .a("sentTime", sentTime)
                    .q(String.class)
                    .as(RxLife.e(scopeCallback.getOwner()))
                    .b(s -> deliverScope25(scopeCallback, s),
                            throwable -> notifyScopeFailed28(scopeCallback, new ErrorInfo(throwable)));
        } else {
            getApi(RxHttp.u(getLiveBaseUrl() + "/v2.0/chat/recallChatRoom/user"))
                    .a("adminId", adminId)
                    .a("userId", userId)
                    .a("chatRoomId", chatRoomId)
                    .a("msgIds", msgId)
                    .a("sentTime", sentTime)
                    .q(String.class)
                    .as(RxLife.e(scopeCallback.getOwner()))
                    .b(s -> deliverScope25(scopeCallback, s),
                            throwable -> notifyScopeFailed28(scopeCallback, new ErrorInfo(throwable)));
        }
    }

    /**
     * recallChat's success path, used by both of its branches.
     */
    private static void deliverScope25(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    /**
     * recallChat's failure path, used by both of its branches.
     */
    private static void notifyScopeFailed28(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Sends adminId and userId to addBlockUrl. The reply is delivered as a String.
     */
    public Disposable addBlock(String adminId, String userId, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + addBlockUrl))
                .a("adminId", adminId)
                .a("userId", userId)
                .n(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> deliverScope1(scopeCallback, s),
                        throwable -> notifyScopeFailed29(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * addBlock's success path.
     */
    private static void deliverScope1(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    /**
     * addBlock's failure path.
     */
    private static void notifyScopeFailed29(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Sends userId before roomId and parses a ChatUserInfo.
     */
    public Disposable getChatUserInfo(String userId, String roomId, ScopeCallback<ChatUserInfo> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + chatPopupUrl))
                .a("userId", userId)
                .a("roomId", roomId)
                .q(ChatUserInfo.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        chatUserInfo -> deliverScope18(scopeCallback, chatUserInfo),
                        throwable -> notifyScopeFailed30(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getChatUserInfo's success path.
     */
    private static void deliverScope18(ScopeCallback scopeCallback, ChatUserInfo chatUserInfo) throws Exception {
        scopeCallback.onSuccess(chatUserInfo);
    }

    /**
     * getChatUserInfo's failure path.
     */
    private static void notifyScopeFailed30(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Lists the invite records for activityId, delivering through deliverScope11.
     */
    public Disposable getActivityInvites(String activityId, ScopeCallback<List<LiveActivitiesInvite>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + shareListUrl))
                .a("activityId", activityId)
                .r(LiveActivitiesInvite.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope11(scopeCallback, list),
                        throwable -> notifyScopeFailed31(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * getActivityInvites' failure path.
     */
    private static void notifyScopeFailed31(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * userId comes from getUserIdOrDeviceId on every call, so a guest sends the device id here,
     * unlike in claimActivityReward.
     */
    public Disposable claimShare(String activityId, String ruleId, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.u(getBaseUrl() + shareReceiveUrl))
                .a("activityId", activityId)
                .a("ruleId", ruleId)
                .a("userId", getUserIdOrDeviceId())
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        s -> deliverLifecycle7(lifecycleCallback, s),
                        throwable -> notifyLifecycleFailed24(lifecycleCallback, new ErrorInfo(throwable)));
    }

    /**
     * claimShare's success path.
     */
    private static void deliverLifecycle7(LifecycleCallback lifecycleCallback, String s) throws Exception {
        lifecycleCallback.onSuccess(s);
    }

    /**
     * claimShare's failure path.
     */
    private static void notifyLifecycleFailed24(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) throws Exception {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Sends tournamentId and delivers one AnchorHotInfo.
     */
    public Disposable getTournamentLives(String tournamentId, ScopeCallback<AnchorHotInfo> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/match/lives"))
                .a("tournamentId", tournamentId)
                .q(AnchorHotInfo.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(anchorHotInfo -> scopeCallback.onSuccess(anchorHotInfo),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * userId comes first and roomId second, as in getChatUserInfo, but the keys are put in the
     * reverse order.
     */
    public Disposable getChatRoomIdentity(String userId, String roomId, ScopeCallback<ChatRoomIdentity> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + "/live-product/anonymous/v1/room/online/user/rights"))
                .a("roomId", roomId)
                .a("userId", userId)
                .q(ChatRoomIdentity.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        chatRoomIdentity -> deliverScope16(scopeCallback, chatRoomIdentity),
                        throwable -> notifyScopeFailed1(scopeCallback, new ErrorInfo(throwable)));
    }

    /**
     * Returns void. recordId goes to /app/getAnchorRecordQz and the reply is parsed as
     * AnchorHotNum.
     */
    public void getAnchorRecord(String recordId, ScopeCallback<AnchorHotNum> scopeCallback) {
        getApi(RxHttp.u(getLiveBaseUrl() + "/app/getAnchorRecordQz"))
                .a("recordId", recordId)
                .q(AnchorHotNum.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(new Consumer<AnchorHotNum>() {

                    public void accept(AnchorHotNum anchorHotNum) {
                        scopeCallback.onSuccess(anchorHotNum);
                    }
                }, new Consumer<Throwable>() {

                    public void accept(Throwable throwable) {
                        ErrorInfo errorInfo = new ErrorInfo(throwable);
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * getNotificationCount's failure path.
     */
    private static void notifyScopeFailed17(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * getChatRoomIdentity's success path.
     */
    private static void deliverScope16(ScopeCallback scopeCallback, ChatRoomIdentity chatRoomIdentity) throws Exception {
        scopeCallback.onSuccess(chatRoomIdentity);
    }

    /**
     * Builds the shared keys for getLiveDetail's three requests. anchorId is always put, even when
     * null, since HashMap accepts null values. Example: anchorId "88", currentUserId null, a
     * logged-in uid of 5 and an empty recordId give {anchorId=88, userId=5}.
     */
    public Map<String, String> buildParams(String anchorId, Long currentUserId, String recordId) {
        HashMap params = new HashMap();
        params.put("anchorId", anchorId);
        // currentUserId is added only when it is non-null.
        if (currentUserId != null) {
            params.put("currentUserId", "" + currentUserId);
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            if (uid != null) {
                params.put("userId", "" + uid);
            }
        }
        // recordId is left out when it is null or empty, so no empty key is sent.
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
        }
        return params;
    }

    /**
     * getNotificationCount's success path.
     */
    private static void deliverScope15(ScopeCallback scopeCallback, NotificationCount notificationCount) throws Exception {
        scopeCallback.onSuccess(notificationCount);
    }

    // Failure bodies of the request chains, for the error-handler classes beside this one.
    public static void handleApiErrorB1(ApiCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleLifecycleError5(LifecycleCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleLifecycleErrorB3(LifecycleCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleLifecycleErrorC1(LifecycleCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    /**
     * Each handler forwards ErrorInfo's code and message to onFailed unchanged. The handlers
     * differ only in callback type and name.
     */
    public static void handleScopeError0(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeError1(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeError4(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeErrorB0(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeErrorB2(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeErrorBTwo(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeErrorC4(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeErrorC5(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeErrorCTwo(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeErrorD0(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeErrorD2(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeErrorD3(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleScopeErrorD4(ScopeCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
}
