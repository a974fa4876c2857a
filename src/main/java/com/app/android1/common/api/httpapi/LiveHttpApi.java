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
 * API calls for live rooms, anchors, gifts, matches and notices. Results go to a ScopeCallback or
 * LifecycleCallback, whose owner is handed to RxLife, or to a plain ApiCallback, which takes no
 * owner. CheckResult is suppressed because several void methods drop the Disposable that the chain
 * returns.
 */
@SuppressLint("CheckResult")
public class LiveHttpApi extends BaseHttpApi {

    /**
     * This is static and mutable, so every instance shares it. getRoomBasicInfo overwrites it with
     * each room's live type, and both gift list calls send it as sportId.
     */
    public static int liveType = 1;
    /**
     * This is used as it stands, without getBaseUrl(), whereas bannerPositionUrl is joined to
     * getBaseUrl() when it is used.
     */
    public static final String matchDetailUrl = StringChartEncrypt.url_qiu + "-score/score/match/detail/lite";
    private static final String bannerPositionUrl = StringChartEncrypt.url_qiu + "-news/banner/find/position";
    /**
     * Static initializers run in textual order, so this must stay above every constant that reads
     * it. Those constants copy its value once, when the class loads, and assigning livePrefix
     * afterwards does not change them. They use the qualified name, so if this field were moved
     * below them they would still compile, but would read null and contain the text "null".
     */
    private static String livePrefix = "";
    private static final String anchorListUrl = LiveHttpApi.livePrefix + "/v1/anchors/anchorList";
    private static final String roomMatchListUrl = LiveHttpApi.livePrefix + "/v1/rooms/getRoomMatchList";
    private static final String userResourcesUrl = StringChartEncrypt.url_qiu + "-usercenter/user/resources";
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
    private static final String postAttentionUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s";
    private static final String postAttentionCancelUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s/cancel";
    /**
     * These paths are put together from StringChartEncrypt fields and are joined to getBaseUrl()
     * when they are used.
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
    public static final String systemNoticeUrl = LiveHttpApi.livePrefix + StringChartEncrypt.url_qiu + "-support/cms/config/system/notice";
    public static final String nobilityColorUrl = LiveHttpApi.livePrefix + "/live-product/nobility/page/system/color";
    public static final String appointmentAddUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";
    public static final String appointmentCancelUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/cancel";
    public static final String activityTopUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/top";
    public static final String shareListUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/share/list";
    public static final String shareReceiveUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/share/receive";
    public static final String cashActivityUrl = StringChartEncrypt.url_qiu + "-usercenter/v1/query/cash/activity";
    private static final String bellsListUrl = StringChartEncrypt.url_qiu + "-sms/api/notice/bells/v1/list";
    private static final String bellsUnreadCountUrl = StringChartEncrypt.url_qiu + "-sms/api/notice/bells/v1/unread/count";
    private static final String bellsReadUrl = StringChartEncrypt.url_qiu + "-sms/api/notice/bells/v1/read";
    private static final String emulatorReportUrl = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";
    private IInfoHttpAPIProvider infoProvider;

    public Disposable getAnchorResponse(Map<String, String> map, ScopeCallback<AnchorResponse> scopeCallback) {
        // The owner may be null. Only a non-null owner is passed to RxLife. Otherwise the chain
        // gets the main-thread scheduler instead, and the returned Disposable is all the caller
        // holds.
        if (scopeCallback.getOwner() != null) {
            return getAnchorListObservable(map)
                    .as(RxLife.e(scopeCallback.getOwner()))
                    .b(anchorResponse -> scopeCallback.onSuccess(anchorResponse),
                            throwable -> {
                                ErrorInfo errorInfo = new ErrorInfo(throwable);
                                scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            });
        }
        return getAnchorListObservable(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(anchorResponse -> scopeCallback.onSuccess(anchorResponse),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * listType is taken from GreenAnchorFillerUtil on each call, after the caller's map.
     */
    public Observable<AnchorResponse> getAnchorListObservable(Map<String, String> map) {
        return getApi(RxHttp.u(getLiveBaseUrl() + newLiveListUrl))
                .c(map)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .q(AnchorResponse.class);
    }

    /**
     * This matches getAnchorResponse, but it goes through newLiveListV2Url.
     */
    public Disposable getAnchorResponseV2(Map<String, String> map, ScopeCallback<AnchorResponse> scopeCallback) {
        if (scopeCallback.getOwner() != null) {
            return getAnchorListNew(map)
                    .as(RxLife.e(scopeCallback.getOwner()))
                    .b(anchorResponse -> scopeCallback.onSuccess(anchorResponse),
                            throwable -> {
                                ErrorInfo errorInfo = new ErrorInfo(throwable);
                                scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            });
        }
        return getAnchorListNew(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(anchorResponse -> scopeCallback.onSuccess(anchorResponse),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Observable<AnchorResponse> getAnchorListNew(Map<String, String> map) {
        return getApi(RxHttp.u(getLiveBaseUrl() + newLiveListV2Url))
                .c(map)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .q(AnchorResponse.class);
    }

    /**
     * Page numbers are passed through as given, with a fixed page size of 6.
     */
    public Observable<PageList<AnchorInfo>> getAttentionAnchorPage(int i) {
        Map hashMap = new HashMap();
        hashMap.put("pageNum", String.valueOf(i));
        hashMap.put("pageSize", "6");
        return getApi(RxHttp.u(getLiveBaseUrl() + attentionLivingListUrl))
                .c(hashMap)
                .s(AnchorInfo.class);
    }

    /**
     * Page numbers are passed through as given, with a fixed page size of 4.
     */
    public Observable<PageList<AnchorInfo>> getRecommendAnchors(int i) {
        Map hashMap = new HashMap();
        hashMap.put("pageNum", String.valueOf(i));
        hashMap.put("pageSize", "4");
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/new/app/live/recommendList"))
                .c(hashMap)
                .s(AnchorInfo.class);
    }

    public Observable<Anchor> getAnchorTypeList() {
        return getApi(RxHttp.u(getLiveBaseUrl() + anchorTypeListUrl)).q(Anchor.class);
    }

    /**
     * This method uses the day rank URL. currentUserId is taken from getUid2 whether or not the
     * user is logged in.
     */
    public Disposable getAnchorContributions(String str, ScopeCallback<List<AnchorContribution>> scopeCallback) {
        return getUserApi(RxHttp.u(getLiveBaseUrl() + dayRankUrl))
                .a("anchorId", str)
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
     * Despite the name, this method requests weekRankUrl.
     */
    public Disposable getAnchorContributionsByDay(String str, ScopeCallback<List<AnchorContribution>> scopeCallback) {
        return getUserApi(RxHttp.u(getLiveBaseUrl() + weekRankUrl))
                .a("anchorId", str)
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
     * The path already carries "/live-product" and is joined to getBaseUrl(), not to
     * getLiveBaseUrl().
     */
    public Disposable getRoomAudience(String str, String str2, ScopeCallback<List<Audience>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + "/live-product/anonymous/v1/room/online/list"))
                .a("roomId", str)
                .a("userId", str2)
                .r(Audience.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * The id passed in is sent under the userId key to the by-id detail URL.
     */
    public Disposable getAnchorDetail(String str, LifecycleCallback<AnchorDetailEntity> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + anchorDetailByIdUrl))
                .a("userId", str)
                .q(AnchorDetailEntity.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(anchorDetailEntity -> lifecycleCallback.onSuccess(anchorDetailEntity),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Box order follows the server list. On a null or empty list the group gets an empty box list,
     * and next, current and both counts are never set.
     */
    public Disposable getLuckyBoxes(String str, ScopeCallback<LuckyBoxGroup> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + boxListUrl))
                .a("userId", str)
                .r(LuckyBox.class)
                .map(new Function<List<LuckyBox>, LuckyBoxGroup>() {

                    // Counts opened and enabled boxes; the first box with status "3" is the next one,
                    // the box before it the current one.
                    public LuckyBoxGroup apply(@NonNull List<LuckyBox> list) {
                        LuckyBoxGroup luckyBoxGroup = new LuckyBoxGroup();
                        if (list == null || list.isEmpty()) {
                            luckyBoxGroup.setBoxes(new ArrayList());
                        } else {
                            LuckyBox luckyBox = null;
                            LuckyBox luckyBox2 = null;
                            int i = 0;
                            int i2 = 0;
                            LuckyBox luckyBox3 = null;
                            // Example: boxes [A "1", B "2", null, C "3", D "3"] give opentCount 1,
                            // enableCount 1, next C (index 3) and current B. D is neither counted
                            // nor marked next, and it is marked last.
                            for (int i3 = 0; i3 < list.size(); i3++) {
                                LuckyBox luckyBox4 = list.get(i3);
                                // A null entry is skipped without being counted, but the index
                                // still follows the list position, and the previous box stays the
                                // last non-null one.
                                if (luckyBox4 != null) {
                                    luckyBox4.setIndex(i3);
                                    // The open status must not be null, because equals is called
                                    // on it directly.
                                    if (luckyBox4.getOpenStatus().equals("1")) {
                                        i2++;
                                    } else if (luckyBox4.getOpenStatus().equals("2")) {
                                        i++;
                                    } else if (luckyBox4.getOpenStatus().equals("3") && luckyBox2 == null) {
                                        luckyBox4.setNext(true);
                                        // When the first "3" box has no non-null box before it,
                                        // current and next are the same box.
                                        if (luckyBox3 == null) {
                                            luckyBox2 = luckyBox4;
                                            luckyBox = luckyBox4;
                                        } else {
                                            luckyBox = luckyBox3;
                                            luckyBox2 = luckyBox4;
                                        }
                                    }
                                    // This flag goes only on the final list position, so it is
                                    // never set when the final entry is null.
                                    if (i3 == list.size() - 1) {
                                        luckyBox4.setLast(true);
                                    }
                                    luckyBox3 = luckyBox4;
                                }
                            }
                            luckyBoxGroup.setBoxes(list);
                            luckyBoxGroup.setNext(luckyBox2);
                            luckyBoxGroup.setEnableCount(i);
                            luckyBoxGroup.setOpentCount(i2);
                            luckyBoxGroup.setCurrent(luckyBox);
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

    public Disposable openBox(String str, String str2, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + boxOpenUrl))
                .a("userId", str)
                .a("boxId", str2)
                .n(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(str3 -> scopeCallback.onSuccess(str3),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable reportOnline(String str, int i, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + boxOnlineUrl))
                .a("userId", str)
                .a("duration", i)
                .n(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(str2 -> lifecycleCallback.onSuccess(str2),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * The result is only written to the cache, and there is no callback, so failures go unseen.
     */
    public Disposable getGiftsForSport() {
        // The shared field itself is rewritten to 7, so every later read, including getGiftList,
        // also sees 7.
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

    public Disposable getGiftList(ScopeCallback<List<Gift>> scopeCallback) {
        // The shared field itself is rewritten to 7, so every later read, including
        // getGiftsForSport, also sees 7.
        if (liveType > 100) {
            liveType = 7;
        }
        return getApi(RxHttp.u(getLiveBaseUrl() + giftListUrl))
                .a("sportId", liveType)
                .r(Gift.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> {
                    // The caller is told first and the cache is written afterwards, so the cache
                    // write does not hold up the caller.
                    scopeCallback.onSuccess(list);
                    cacheGifts(list);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    public void cacheGifts(List<Gift> list) {
        // A null or empty list never overwrites the cache, so an earlier non-empty list is kept.
        if (list != null && !list.isEmpty()) {
            SpUtil.putString("LIVEGIFTLIST_KEY", JsonUtil.toJson(list));
        }
    }

    public List<Gift> getCachedGifts() {
        List<Gift> arrayList = new ArrayList<>();
        try {
            // The empty list is returned only when parsing throws. Otherwise whatever parseList
            // gives back is returned as it is.
            return JsonUtil.parseList(SpUtil.getString("LIVEGIFTLIST_KEY"), Gift.class);
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        }
    }

    public Observable<MatchItemBean> getMatchItemObservable(String str) {
        return getApi(RxHttp.u(matchDetailUrl))
                .a("id", str)
                .a("userId", loadUserId())
                .q(MatchItemBean.class);
    }

    /**
     * Returns "" when nobody is logged in, or if the login lookup throws.
     */
    private String getLoginUid() {
        String str = "";
        try {
            if (LoginManager.isLoggedIn()) {
                return "" + LoginManager.getUid2();
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public Observable<LiveDetailBasicEntity> getRoomBasicInfo(Map<String, String> map) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v1/room/basic/info"))
                .c(map)
                .q(LiveDetailBasicEntity.class)
                .map(new Function<LiveDetailBasicEntity, LiveDetailBasicEntity>() {
                    @Override
                    public LiveDetailBasicEntity apply(@NonNull LiveDetailBasicEntity liveDetailBasicEntity) throws Exception {
                        // Every successful room info response overwrites the shared liveType,
                        // which later gift requests send as sportId.
                        liveType = liveDetailBasicEntity.getLiveType();
                        return liveDetailBasicEntity;
                    }
                })
                .onErrorResumeNext(Observable.just(new LiveDetailBasicEntity()));
    }

    public Observable<LiveDetailRoomEntity> getRoomPullInfo(Map<String, String> map) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v1/room/pull/info"))
                .c(map)
                .q(LiveDetailRoomEntity.class)
                .onErrorResumeNext(Observable.just(new LiveDetailRoomEntity()));
    }

    public Observable<List<LiveDetailRecommendEntity>> getRecommendInfo(Map<String, String> map) {
        // This is the empty default given for the recommend source.
        List arrayList = new ArrayList();
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v2/room/recommend/info"))
                .c(map)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .r(LiveDetailRecommendEntity.class)
                .onErrorReturnItem(arrayList);
    }

    public Disposable getLiveDetail(String str, Long l, String str2, ScopeCallback<LiveDetailEntityV4> scopeCallback) {
        Map<String, String> buildParams = buildParams(str, l, str2);
        // The consumer below assumes exactly one emission from each of these three sources. They
        // may arrive in any order, because each one is matched by its runtime type rather than by
        // its position.
        return Observable.merge(getRoomBasicInfo(buildParams), getRoomPullInfo(buildParams), getRecommendInfo(buildParams))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(new Consumer<Object>() {
                    // This state belongs to the consumer instance, and each call creates a fresh
                    // one, so separate calls do not share counts.
                    LiveDetailBasicEntity liveDetailBasicEntity = null;
                    LiveDetailRoomEntity liveDetailRoomEntity = null;
                    List<LiveDetailRecommendEntity> recommends = null;
                    int count = 0;

                    // Builds the detail once all three responses have arrived.
                    public void accept(Object obj) {
                        // The count rises on every emission, so a fourth emission would not
                        // rebuild the result, and fewer than three never delivers anything.
                        this.count++;
                        if (obj instanceof LiveDetailBasicEntity) {
                            this.liveDetailBasicEntity = (LiveDetailBasicEntity) obj;
                        } else if (obj instanceof LiveDetailRoomEntity) {
                            this.liveDetailRoomEntity = (LiveDetailRoomEntity) obj;
                        } else if (obj instanceof List) {
                            // Any List counts as the recommend list, and it is cut down by
                            // limitToFour before the result is built.
                            this.recommends = (List) obj;
                            this.recommends = GreenAnchorFillerUtil.INSTANCE.limitToFour(this.recommends);
                        }
                        // This reports a failure only if none of the three emissions matched a
                        // known type. Otherwise the entity is built from whatever was set, and the
                        // missing parts are passed as null.
                        if (this.count == 3 && this.liveDetailBasicEntity == null && this.liveDetailRoomEntity == null && this.recommends == null) {
                            scopeCallback.onFailed(-1, "网络开了小差~");
                        } else if (this.count == 3) {
                            LiveDetailEntityV4 build = LiveDetailEntityV4.build(this.liveDetailBasicEntity, this.liveDetailRoomEntity, this.recommends);
                            scopeCallback.onSuccess(build);
                        }
                    }
                }, new Consumer<Throwable>() {

                    public void accept(Throwable th) {
                        ErrorInfo errorInfo = new ErrorInfo(th);
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * This is one of the few methods that takes no owner from its callback. The whole request
     * object is serialized with Gson.
     */
    public Disposable submitBting(BtingRequest btingRequest, LifecycleCallback<Object> lifecycleCallback) {
        return getApi(RxHttp.w(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v1/" + StringChartEncrypt.bting))
                .C(new Gson().toJson(btingRequest))
                .q(Object.class)
                .subscribe(obj -> {
                    lifecycleCallback.onSuccess(obj);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * Argument order differs from the key order: str is content, str2 is articleId and str3 is
     * anchorId.
     */
    public Disposable useBarrage(String str, String str2, String str3, String str4, String str5, String str6, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/v1/use/barrage"))
                .a("content", str)
                .a("anchorId", str3)
                .a("articleId", str2)
                .a("chatId", str4)
                .a("linkUserId", str5)
                .a("linkNickname", str6)
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(str7 -> lifecycleCallback.onSuccess(str7),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable cancelBting(String str, LifecycleCallback<Object> lifecycleCallback) {
        // The id is appended directly after StringChartEncrypt.cancelBting, and no separator is
        // added.
        return getApi(RxHttp.u(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v1/" + StringChartEncrypt.cancelBting + str))
                .q(Object.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(obj -> lifecycleCallback.onSuccess(obj),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable getBtingList(Map<String, String> map, LifecycleCallback<PageList<BtingInfo>> lifecycleCallback) {
        return getApi(RxHttp.u(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v1/" + StringChartEncrypt.bttingList))
                .c(map)
                .s(BtingInfo.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(pageList -> lifecycleCallback.onSuccess(pageList),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable getHotMatchList(int i, LifecycleCallback<List<HotMatchEntity>> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + roomMatchListUrl))
                .a("matchType", i)
                .r(HotMatchEntity.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(list -> lifecycleCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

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

    public Disposable getAboutVideos(String str, ScopeCallback<List<LiveAboutVideo>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + recommendListUrl))
                .a("anchorId", str)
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
     * A logged-out user sends an empty userId.
     */
    public Disposable getAnchorRankList(int i, ScopeCallback<List<AnchorRankBean>> scopeCallback) {
        String str = "";
        if (LoginManager.isLoggedIn()) {
            str = "" + LoginManager.getUid2();
        }
        return getApi(RxHttp.u(getBaseUrl() + "/live-product/anonymous/v1/rank/anchor/list"))
                .a("rankType", i)
                .a("userId", str)
                .r(AnchorRankBean.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * A logged-out user sends an empty userId.
     */
    public Disposable getPriceRankList(int i, ScopeCallback<List<AnchorRankBean>> scopeCallback) {
        String str = "";
        if (LoginManager.isLoggedIn()) {
            str = "" + LoginManager.getUid2();
        }
        return getApi(RxHttp.u(getBaseUrl() + "/live-product/anonymous/v1/price/rank/anchor/list"))
                .a("rankType", i)
                .a("userId", str)
                .r(AnchorRankBean.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable getLiveAnchorList(String str, ScopeCallback<List<AnchorInfo>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + liveListUrl))
                .a("liveType", str)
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
     * The URL is used as given, with no base URL joined in. A null map becomes an empty one.
     */
    public <T> Disposable getTypedData(String str, Map<String, String> map, Class<T> cls, ScopeCallback<T> scopeCallback) {
        if (map == null) {
            map = new HashMap();
        }
        return getApi(RxHttp.w(str))
                .c(map)
                .q(cls)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(data -> scopeCallback.onSuccess(data),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable setUserOperator(String str, String str2, String str3, String str4, String str5, String str6, ScopeCallback<String> scopeCallback) {
        // An empty or null time is sent as "0".
        if (TextUtils.isEmpty(str6)) {
            str6 = "0";
        }
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v2/room/online/user/operator"))
                .a("chatId", str)
                .a("roomId", str2)
                .a("operatorType", str3)
                .a("operatorUserId", str4)
                .a("setUserId", str5)
                .a("time", str6)
                .q(String.class).as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> scopeCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Every argument is shifted by one compared with setUserOperator. str is chatContent, and str2
     * through str7 map to chatId through time.
     */
    public Disposable setUserOperatorWithContent(String str, String str2, String str3, String str4, String str5, String str6, String str7, ScopeCallback<String> scopeCallback) {
        if (TextUtils.isEmpty(str7)) {
            str7 = "0";
        }
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v2/room/online/user/operator"))
                .a("chatId", str2)
                .a("roomId", str3)
                .a("operatorType", str4)
                .a("operatorUserId", str5)
                .a("setUserId", str6)
                .a("time", str7)
                .a("chatContent", str)
                .q(String.class).as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> scopeCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    private static void deliverScope3(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    public Disposable getAttentionEntities(long j, ScopeCallback<List<AttentionEntity>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + attentionListUrl))
                .a("userId", j)
                .r(AttentionEntity.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * This asks for page 1 with size 1000 to get the whole list in one request. Entries beyond
     * 1000 are not fetched.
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

    public Disposable getHornData(Map<String, String> map, ScopeCallback<HornData> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + hornPageUrl))
                .c(map)
                .q(HornData.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(hornData -> scopeCallback.onSuccess(hornData),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * There is no owner here, so the caller has to keep the Disposable.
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
     * There is no owner here, so the caller has to keep the Disposable.
     */
    public Disposable getNextNoticeMatch(String str, ApiCallback<NextNoticeMatch> apiCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/next/notice/match"))
                .a("anchorId", str)
                .q(NextNoticeMatch.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nextNoticeMatch -> apiCallback.onSuccess(nextNoticeMatch),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable getAnchorOrderList(String str, ApiCallback<List<AnchorAppointment>> apiCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/v1/anchor/order/list"))
                .a("anchorId", str)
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
     * Because the id is read only while logged in, the device id fallback in getUserIdOrDeviceId
     * is never used here. A logged-out user sends "".
     */
    public Disposable claimActivityReward(String str, String str2, ScopeCallback<String> scopeCallback) {
        String str3 = "";
        if (LoginManager.isLoggedIn()) {
            str3 = getUserIdOrDeviceId();
        }
        return getApi(RxHttp.u(getBaseUrl() + regReceiveUrl))
                .a("activityId", str)
                .a("rewardType", str2)
                .a("userId", str3)
                .q(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> scopeCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable getLoginGifts(ScopeCallback<List<LoginGift>> scopeCallback) {
        // The uid is read once, before the first request, so a login change while the request is
        // in flight is not seen by the second request.
        String loginUid = getLoginUid();
        return getApi(RxHttp.u(getBaseUrl() + activityTopUrl))
                .r(LiveActivities.class)
                .flatMap(new Function<List<LiveActivities>, ObservableSource<List<LoginGift>>>() {

                    public ObservableSource<List<LoginGift>> apply(@NonNull List<LiveActivities> list) throws Exception {
                        // The activity list must not be null, because it is iterated directly.
                        Iterator<LiveActivities> it = list.iterator();
                        String str = "";
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            LiveActivities next = it.next();
                            // Only the first activity of type "2" is used. A null type simply does
                            // not match.
                            if ("2".equals(next.getActivityType())) {
                                str = next.getId();
                                break;
                            }
                        }
                        // If there is no such activity, or its id is empty, an empty list is given
                        // and the rule request is skipped.
                        if (TextUtils.isEmpty(str)) {
                            return Observable.just(new ArrayList());
                        }
                        return getApi(RxHttp.u(getBaseUrl() + regRuleUrl))
                                .a("activityId", str)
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

    public Disposable giveGift(String str, String str2, String str3, String str4, String str5, String str6, ScopeCallback<GiftPointLive> scopeCallback) {
        return getApi(RxHttp.v(getBaseUrl() + "/live-product/v1/gift/giveGift"))
                .a("giftId", str)
                .a("anchorId", str2)
                .a("chatId", str3)
                .a("count", str4)
                .a("type", str5)
                .a("continuityStatus", str6)
                .q(GiftPointLive.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(giftPointLive -> scopeCallback.onSuccess(giftPointLive),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable sendMatchGift(String str, String str2, String str3, String str4, String str5, ScopeCallback<GiftPointMatch> scopeCallback) {
        return getApi(RxHttp.w(getBaseUrl() + "/live-product/v1/scoreLive/sendGift"))
                .a("chatId", str)
                .a("continuityStatus", str2)
                .a("count", str3)
                .a("giftId", str4)
                .a("matchId", str5)
                .q(GiftPointMatch.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(giftPointMatch -> scopeCallback.onSuccess(giftPointMatch),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * Because the id is read only while logged in, the device id fallback in getUserIdOrDeviceId
     * is never used here. A logged-out user sends "".
     */
    public Disposable getLoginGiftsByActivity(String str, ScopeCallback<List<LoginGift>> scopeCallback) {
        String str2 = "";
        if (LoginManager.isLoggedIn()) {
            str2 = getUserIdOrDeviceId();
        }
        return getApi(RxHttp.u(getBaseUrl() + regRuleUrl))
                .a("activityId", str)
                .a("userId", str2)
                .r(LoginGift.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(list -> scopeCallback.onSuccess(list),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable inspection(String str, String str2, LifecycleCallback<String> lifecycleCallback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("text", str);
            jSONObject.put("code", str2);
            // getUserInfo is read twice, and nickname falls back to "" when there is no user.
            jSONObject.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getUserApi(RxHttp.w(inspectionUrl))
                .C(jSONObject.toString())
                .t()
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(str3 -> lifecycleCallback.onSuccess(str3),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable publishPost(AnchorPublish anchorPublish, ScopeCallback<CommunityPost> scopeCallback) {
        RxHttp rxHttp = getUserApi(RxHttp.w(postingUrl))
                .a("content", anchorPublish.content)
                .a("imgUrl", anchorPublish.imgUrl)
                .a("postImgLists", anchorPublish.postImgLists)
                .a("userId", anchorPublish.userId)
                .a("videoUrl", anchorPublish.videoUrl)
                .a("type", 2);
        // replyId is sent only when it is positive. circleId below follows the same rule. type is
        // always 2.
        int i = anchorPublish.replyId;
        if (i > 0) {
            rxHttp.a("replyId", i);
        }
        long j = anchorPublish.circleId;
        if (j > 0) {
            rxHttp.a("circleId", j);
        }
        return rxHttp.q(CommunityPost.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(communityPost -> {
                    // The caller is notified first, and then the same post is published on
                    // LiveEventBus under "KEY_LIVE_ANCHOR_PUBLISH".
                    scopeCallback.onSuccess(communityPost);
                    LiveEventBus.get("KEY_LIVE_ANCHOR_PUBLISH", CommunityPost.class)
                            .post(communityPost);
                }, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    private static void deliverScope8(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    /**
     * This returns void, so nothing but the callback's owner can stop the request.
     */
    public void giveEnvelope(String str, String str2, String str3, int i, int i2, int i3, int i4, ScopeCallback<String> scopeCallback) {
        getApi(RxHttp.w(getLiveBaseUrl() + "/v1/envelope/give"))
                .a("amount", i)
                .a("anchorId", str3)
                .a("chatId", str2)
                .a("isLucky", i3)
                .a("num", i2)
                .a("roomId", str)
                .a("type", i4)
                .q(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        s -> deliverScope8(scopeCallback, s),
                        throwable -> notifyScopeFailed8(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void notifyScopeFailed8(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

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

    public Disposable exchangeCoins(String str, String str2, LifecycleCallback<Object> lifecycleCallback) {
        return getApi(RxHttp.w(getBaseUrl() + StringChartEncrypt.url_qiu + "-integral/integral/exchange"))
                .a("exchangeAmount", str)
                .a("exchangeRate", str2)
                .q(Object.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(obj -> lifecycleCallback.onSuccess(obj),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable getAttentionResult(String str, LifecycleCallback<AttentionResult> lifecycleCallback) {
        // The post id replaces the %s in the path.
        return getUserApi(RxHttp.v(String.format(postAttentionUrl, str)))
                .q(AttentionResult.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(attentionResult -> lifecycleCallback.onSuccess(attentionResult),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable cancelAttentionResult(String str, LifecycleCallback<AttentionResult> lifecycleCallback) {
        return getUserApi(RxHttp.v(String.format(postAttentionCancelUrl, str)))
                .q(AttentionResult.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(attentionResult -> lifecycleCallback.onSuccess(attentionResult),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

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
     * This returns void, so nothing but the callback's owner can stop the request.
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

    public Disposable getMatchDetail(String str, ScopeCallback<MatchItemBean> scopeCallback) {
        // This timestamp is taken when the call starts, and it prefixes both log lines so that
        // they can be matched to this request.
        String str2 = System.currentTimeMillis() + "";
        return getApi(RxHttp.u(matchDetailUrl))
                .a("id", str)
                .a("userId", loadUserId())
                .q(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {

                    public MatchItemBean apply(@NonNull MatchItemBean matchItemBean) {
                        // Focus is worked out locally from FollowedRepository, using the user id
                        // and the device id. The server's value is overwritten.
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
                        // The bean is serialized only while logging is enabled, and it is passed
                        // on unchanged either way.
                        if (AppendFile.enabled) {
                            if (matchItemBean == null) {
                                AppendFile.append(str2 + ", end matchItemBean: is null\n");
                            } else {
                                AppendFile.append(str2 + ", end matchItemBean:" + new Gson().toJson(matchItemBean) + "\n");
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


    public Disposable follow(String str, ScopeCallback scopeCallback) {
        if (getInfoProvider() != null) {
            // The id is converted by StringParser.toInt, and this method calls requestDetail on
            // the provider.
            return getInfoProvider().requestDetail(StringParser.toInt(str), scopeCallback);
        } else if (scopeCallback != null) {
            scopeCallback.onFailed(0, "关注失败");
        }
        return null;
    }

    public Disposable cancelAttention(String str, ScopeCallback scopeCallback) {
        if (getInfoProvider() != null) {
            // Despite the method name, this calls requestList on the provider.
            return getInfoProvider().requestList(StringParser.toInt(str), scopeCallback);
        } else if (scopeCallback != null) {
            scopeCallback.onFailed(0, "取消关注失败");
        }
        return null;
    }

    /**
     * The provider is resolved through ARouter on first use and then cached. A null result is not
     * cached, so the lookup repeats on the next call.
     */
    private IInfoHttpAPIProvider getInfoProvider() {
        if (this.infoProvider == null) {
            this.infoProvider = (IInfoHttpAPIProvider) ARouter.getInstance().build("/INFORMATION/info_http_api_provider").navigation();
        }
        return this.infoProvider;
    }

    public void getBtInfos(String str, String str2, ScopeCallback<List<BtInfo>> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + roomMatchPath))
                .a("roomId", str)
                .a("matchId", str2)
                .r(BtInfo.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope21(scopeCallback, list),
                        throwable -> notifyScopeFailed10(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope21(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    private static void notifyScopeFailed10(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void getBtResultGift(String str, ScopeCallback<BtResultGiftData> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + recentlyEndedPath))
                .a("roomId", str)
                .q(BtResultGiftData.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        btResultGiftData -> deliverScope23(scopeCallback, btResultGiftData),
                        throwable -> notifyScopeFailed11(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope23(ScopeCallback scopeCallback, BtResultGiftData btResultGiftData) throws Exception {
        scopeCallback.onSuccess(btResultGiftData);
    }

    private static void notifyScopeFailed11(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void getBtBalance(ScopeCallback<BtBalance> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + userQzPath))
                .q(BtBalance.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        btBalance -> deliverScope20(scopeCallback, btBalance),
                        throwable -> notifyScopeFailed12(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void notifyScopeFailed12(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The key for str comes from StringChartEncrypt.gsingId.
     */
    public void submitBtBet(String str, int i, int i2, ScopeCallback<BtBalance> scopeCallback) {
        getApi(RxHttp.w(getBaseUrl() + gsingBtingPath))
                .a(StringChartEncrypt.gsingId, str)
                .a("money", i)
                .a("type", i2)
                .q(BtBalance.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        btBalance -> deliverScope20(scopeCallback, btBalance),
                        throwable -> notifyScopeFailed13(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void notifyScopeFailed13(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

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
     * Only the first page of at most 100 notices is requested. Note that the page key here is
     * "pageno".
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

    private static void notifyScopeFailed16(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void getNotificationCount(ScopeCallback<NotificationCount> scopeCallback) {
        getApi(RxHttp.u(getBaseUrl() + bellsUnreadCountUrl))
                .q(NotificationCount.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(notificationCount -> deliverScope15(scopeCallback, notificationCount),
                        throwable -> notifyScopeFailed17(scopeCallback, new ErrorInfo(throwable)));
    }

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

    private static void deliverScope36(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    private static void notifyScopeFailed18(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void deliverScope20(ScopeCallback scopeCallback, BtBalance btBalance) throws Exception {
        scopeCallback.onSuccess(btBalance);
    }

    static void notifyScopeFailed1(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void deliverScope11(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    private static void deliverScope12(ScopeCallback scopeCallback, NotificationEntity notificationEntity) throws Exception {
        scopeCallback.onSuccess(notificationEntity);
    }

    public Observable<List<AnchorHotMatch>> getHotMatches() {
        Map hashMap = new HashMap();
        // uuId is the uid when logged in and the device id otherwise, and the pool is capped at
        // 30.
        hashMap.put("uuId", getUserIdOrDeviceId());
        hashMap.put("limit", "30");
        return getApi(RxHttp.u(getLiveBaseUrl() + matchPoolUrl))
                .c(hashMap)
                .r(AnchorHotMatch.class)
                .map(list -> saveUserResourceList(list));
    }

    /**
     * Entries are marked against the user's appointments before the list reaches the subscriber.
     */
    private static List<AnchorHotMatch> saveUserResourceList(List<AnchorHotMatch> list) throws Exception {
        UserResourceRepository.markUserAppointments(list);
        return list;
    }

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

    public Disposable searchLives(String str, String str2, LiveSearchNewsHandler liveSearchNewsHandler, ScopeCallback<LiveSearch> scopeCallback) {
        return getApi(RxHttp.w(getLiveBaseUrl() + "/anonymous/v1/search"))
                .a("keyword", str)
                .a("searchType", str2)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .q(LiveSearch.class)
                .map(new Function<LiveSearch, LiveSearch>() {

                    @Override
                    public LiveSearch apply(@NonNull LiveSearch liveSearch) throws Exception {
                        // News items are attached only when both the result and the handler are
                        // present.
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

    private static void deliverScope39(ScopeCallback scopeCallback, LiveSearch liveSearch) throws Exception {
        scopeCallback.onSuccess(liveSearch);
    }

    private static void notifyScopeFailed19(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable getMatchAppointments(Map<String, String> map, ScopeCallback<MatchAppointment> scopeCallback) {
        // userId is set before the caller's map is applied.
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v2/app/appointment/page"))
                .a("userId", getUid())
                .c(map)
                .q(MatchAppointment.class)
                .map(new Function<MatchAppointment, MatchAppointment>() {

                    // Marks the matches the user has already booked.
                    public MatchAppointment apply(@NonNull MatchAppointment matchAppointment) throws Exception {
                        UserResources userResources = UserResourceRepository.userResources;
                        // Nothing is marked until user resources have been loaded with book ids.
                        // matchAppointment.list must not be null.
                        if (!(userResources == null || userResources.getBookMatchIds() == null)) {
                            for (MatchInfo matchInfo : matchAppointment.list) {
                                int[] bookMatchIds = UserResourceRepository.userResources.getBookMatchIds();
                                for (int i : bookMatchIds) {
                                    // Book ids are ints and match ids are strings, so each id is
                                    // turned into a string before the comparison.
                                    if (("" + i).equals(matchInfo.getMatchId())) {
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
     * This is an overload of the String version. The argument type decides which one runs.
     */
    private static void deliverScope8(ScopeCallback scopeCallback, MatchAppointment matchAppointment) throws Exception {
        scopeCallback.onSuccess(matchAppointment);
    }

    private static void notifyScopeFailed21(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable bookAppointment(String str, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.w(getBaseUrl() + appointmentAddUrl))
                .a("userId", getUid())
                .a("matchId", str)
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        s -> lifecycleCallback.onSuccess(s),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    public Disposable cancelAppointment(String str, ApiCallback<String> apiCallback) {
        return getApi(RxHttp.w(getBaseUrl() + appointmentCancelUrl))
                .a("userId", getUid())
                .a("matchId", str)
                .q(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> apiCallback.onSuccess(s),
                        throwable -> {
                            // When the code is 200, neither onSuccess nor onFailed is called, so
                            // the caller hears nothing back.
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            // A code of 200 is not reported as a failure.
                            if (errorInfo.getErrorCode() != 200) {
                                apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            }
                        });
    }

    public Disposable bookMatchForAnchor(String str, String str2, ApiCallback<String> apiCallback) {
        return getApi(RxHttp.w(getBaseUrl() + appointmentAddUrl))
                .a("userId", getUid())
                .a("matchId", str)
                .a("anchorId", str2)
                .q(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> apiCallback.onSuccess(s),
                        throwable -> {
                            // When the code is 200, neither onSuccess nor onFailed is called, so
                            // the caller hears nothing back.
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            // A code of 200 is not reported as a failure.
                            if (errorInfo.getErrorCode() != 200) {
                                apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            }
                        });
    }

    /**
     * client is always "APP/H5".
     */
    public Disposable getBanners(String str, ScopeCallback<List<CommonBannerInfo>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + bannerPositionUrl))
                .a("client", "APP/H5")
                .a("position", str)
                .r(CommonBannerInfo.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope32(scopeCallback, list),
                        throwable -> notifyScopeFailed4(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope32(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    private static void notifyScopeFailed4(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable getUserWealthScope(ScopeCallback<UserWealth> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + wealthLevelUrl))
                .q(UserWealth.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(userWealth -> scopeCallback.onSuccess(userWealth),
                        throwable -> notifyScopeFailed22(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void notifyScopeFailed22(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable useHorn(String str, String str2, String str3, String str4, String str5, String str6, LifecycleCallback<List<HornBean>> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/horn/use"))
                .a("anchorId", str)
                .a("articleId", str2)
                .a("chatId", str3)
                .a("content", str4)
                .a("linkUserId", str5)
                .a("linkNickName", str6)
                .r(HornBean.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        list -> deliverLifecycle4(lifecycleCallback, list),
                        throwable -> notifyLifecycleFailed11(lifecycleCallback, new ErrorInfo(throwable)));
    }

    private static void deliverLifecycle4(LifecycleCallback lifecycleCallback, List list) throws Exception {
        lifecycleCallback.onSuccess(list);
    }

    static void notifyLifecycleFailed11(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) throws Exception {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable usePackage(String str, String str2, String str3, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/v1/package/use"))
                .a("anchorId", str2)
                .a("articleId", str)
                .a("chatId", str3)
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        s -> deliverLifecycle5(lifecycleCallback, s),
                        throwable -> notifyLifecycleFailed12(lifecycleCallback, new ErrorInfo(throwable)));
    }

    private static void deliverLifecycle5(LifecycleCallback lifecycleCallback, String s) throws Exception {
        lifecycleCallback.onSuccess(s);
    }

    private static void notifyLifecycleFailed12(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) throws Exception {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable cancelPackage(String str, String str2, String str3, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/v1/package/cancel"))
                .a("anchorId", str2)
                .a("articleId", str)
                .a("chatId", str3)
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        s -> deliverLifecycle6(lifecycleCallback, s),
                        throwable -> notifyLifecycleFailed23(lifecycleCallback, new ErrorInfo(throwable)));
    }

    private static void deliverLifecycle6(LifecycleCallback lifecycleCallback, String s) throws Exception {
        lifecycleCallback.onSuccess(s);
    }

    private static void notifyLifecycleFailed23(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) throws Exception {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void getLuckyPkgs(String str, ScopeCallback<List<LuckyPkg>> scopeCallback) {
        getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/v1/envelope/list"))
                .a("roomId", str)
                .r(LuckyPkg.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope3(scopeCallback, list),
                        throwable -> notifyScopeFailed5(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void notifyScopeFailed5(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable getAnchorGroups(ScopeCallback<List<AnchorGroup>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + multiGroupUrl))
                .r(AnchorGroup.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope38(scopeCallback, list),
                        throwable -> notifyScopeFailed6(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope38(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    private static void notifyScopeFailed6(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The raw body goes to parseUserResources, and failures are ignored.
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
     * UserResourceRepository.userResources is replaced only after every field has parsed. If any
     * step throws, the catch leaves the previous value in place.
     */
    private void parseUserResources(String str) throws Exception {
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // org.json's getJSONObject throws when "data" is missing or is not an object,
                // rather than returning null. The same goes for getString and getBoolean on "ip"
                // and the two blocking flags.
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                UserResources userResources = new UserResources();
                if (jSONObject2 != null) {
                    userResources.setIp(jSONObject2.getString("ip"));
                    userResources.setBlockingByDeviceId(jSONObject2.getBoolean("blockingByDeviceId"));
                    userResources.setBlockingByIp(jSONObject2.getBoolean("blockingByIp"));
                    // A JSON null reads back as JSONObject.NULL, whose toString is "null", so
                    // explicit nulls are skipped and the setter is not called. A key that is
                    // absent entirely makes get throw, which aborts the whole parse.
                    if (!(jSONObject2.get("blockingLeagueIds") == null || "null".equalsIgnoreCase(jSONObject2.get("blockingLeagueIds").toString()))) {
                        userResources.setBlockingLeagueIds(toIntArray(jSONObject2.getJSONArray("blockingLeagueIds")));
                    }
                    if (!(jSONObject2.get("bookMatchIds") == null || "null".equalsIgnoreCase(jSONObject2.get("bookMatchIds").toString()))) {
                        userResources.setBookMatchIds(toIntArray(jSONObject2.getJSONArray("bookMatchIds")));
                    }
                    if (!(jSONObject2.get("followingAnchors") == null || "null".equalsIgnoreCase(jSONObject2.get("followingAnchors").toString()))) {
                        userResources.setFollowingAnchors(toIntArray(jSONObject2.getJSONArray("followingAnchors")));
                    }
                    if (!(jSONObject2.get("interestedMatchIds") == null || "null".equalsIgnoreCase(jSONObject2.get("interestedMatchIds").toString()))) {
                        userResources.setInterestedMatchIds(toIntArray(jSONObject2.getJSONArray("interestedMatchIds")));
                    }
                    if (!(jSONObject2.get("managerOfRooms") == null || "null".equalsIgnoreCase(jSONObject2.get("managerOfRooms").toString()))) {
                        userResources.setManagerOfRooms(toIntArray(jSONObject2.getJSONArray("managerOfRooms")));
                    }
                    if (!(jSONObject2.get("userRoles") == null || "null".equalsIgnoreCase(jSONObject2.get("userRoles").toString()))) {
                        userResources.setUserRoles(toStringArray(jSONObject2.getJSONArray("userRoles")));
                    }
                }
                UserResourceRepository.userResources = userResources;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result always has the JSON array's length. An element that cannot be read as an int
     * stays 0.
     */
    private int[] toIntArray(JSONArray jSONArray) {
        int[] iArr = new int[jSONArray.length()];
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                iArr[i] = jSONArray.getInt(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iArr;
    }

    /**
     * An element that cannot be read as a string stays null in the result.
     */
    private String[] toStringArray(JSONArray jSONArray) {
        String[] strArr = new String[jSONArray.length()];
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                strArr[i] = jSONArray.getString(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strArr;
    }

    public Disposable getHornBeans(ScopeCallback<List<HornBean>> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/horn/info"))
                .r(HornBean.class).as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope13(scopeCallback, list),
                        throwable -> notifyScopeFailed7(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope13(ScopeCallback scopeCallback, List list) throws Exception {
        scopeCallback.onSuccess(list);
    }

    private static void notifyScopeFailed7(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable getOnlineCount(String str, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + onlineAmountUrl))
                .a("roomId", str)
                .q(String.class).as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> deliverScope33(scopeCallback, s),
                        throwable -> notifyScopeFailed23(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope33(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    private static void notifyScopeFailed23(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The seconds value is sent as a string.
     */
    public Disposable watchUser(String str, String str2, long j, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + userWatchUrl))
                .a("anchorId", str2)
                .a("second", j + "")
                .a("userId", str)
                .n(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> deliverScope35(scopeCallback, s),
                        throwable -> notifyScopeFailed24(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope35(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    private static void notifyScopeFailed24(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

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

    public Disposable getVipSeats(String str, Map<String, String> map, ScopeCallback<AnchorVipSeatList> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/nobility/vip/seats"))
                .a("anchorId", str)
                .c(map)
                .q(AnchorVipSeatList.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(anchorVipSeatList -> scopeCallback.onSuccess(anchorVipSeatList),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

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
     * Logged in, this is the uid. Otherwise it is the device id, and "" when that id is null or
     * the lookup throws.
     */
    private String getUserIdOrDeviceId() {
        String str = "";
        try {
            if (LoginManager.isLoggedIn()) {
                return "" + LoginManager.getUid2();
            }
            String deviceId = AppUtils.getDeviceId();
            return deviceId != null ? deviceId : str;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * The URL is used as given, with no base URL joined in. A null map is replaced by an empty
     * one.
     */
    public Disposable getMatchInfoGroup(String str, Map<String, String> map, ScopeCallback<MatchInfoGroup> scopeCallback) {
        if (map == null) {
            map = new HashMap();
        }
        return getApi(RxHttp.u(str))
                .c(map)
                .q(String.class)
                .map(
                        new Function<String, MatchInfoGroup>() {

                            // Every match in the list is stamped with the same group key as its
                            // date.
                            private void applyMatchDate(List<MatchInfo> list, String str) {
                                if (list != null) {
                                    for (MatchInfo matchInfo : list) {
                                        matchInfo.setMatchDate(str);
                                    }
                                }
                            }

                            private void addMatches(List<MatchInfo> list, JSONObject jSONObject, String str) {
                                if (jSONObject != null) {
                                    Gson gson = new Gson();
                                    String optString = jSONObject.optString("matches");
                                    // A missing, empty or "[]" matches value adds nothing, and
                                    // neither does a list that parses empty.
                                    if (!TextUtils.isEmpty(optString) && !optString.equals("[]")) {
                                        List list2 = (List) gson.fromJson(optString, new TypeToken<ArrayList<MatchInfo>>() {
                                        }.getType());
                                        if (list2 != null && !list2.isEmpty()) {
                                            applyMatchDate(list2, str);
                                            list.addAll(list2);
                                        }
                                    }
                                }
                            }

                            @Override
                            public MatchInfoGroup apply(String str) throws Exception {
                                MatchInfoGroup matchInfoGroup = new MatchInfoGroup();
                                // Example: keys ["d1","d2"], where d1 has two finished matches and
                                // d2 one uncoming match, gives [d1a, d1b (last), d2a (last)]. Each
                                // match's date is set to its own key.
                                ArrayList arrayList = new ArrayList();
                                if (!TextUtils.isEmpty(str)) {
                                    JSONObject jSONObject = new JSONObject(str);
                                    JSONArray optJSONArray = jSONObject.optJSONArray("keys");
                                    if (optJSONArray != null && optJSONArray.length() > 0) {
                                        for (int i = 0; i < optJSONArray.length(); i++) {
                                            String optString = optJSONArray.optString(i);
                                            // A key with no object under that name is skipped.
                                            JSONObject optJSONObject2 = jSONObject.optJSONObject(optString);
                                            if (optJSONObject2 != null) {
                                                try {
                                                    // Sections are appended in the fixed order finished,
                                                    // going, uncoming, and a failure in one section does
                                                    // not stop the others.
                                                    addMatches(arrayList, optJSONObject2.optJSONObject("finished"), optString);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    addMatches(arrayList, optJSONObject2.optJSONObject("going"), optString);
                                                } catch (Exception e2) {
                                                    e2.printStackTrace();
                                                }
                                                try {
                                                    addMatches(arrayList, optJSONObject2.optJSONObject("uncoming"), optString);
                                                } catch (Exception unused) {
                                                }
                                                // This marks the last item of the whole accumulated
                                                // list, so after each key group its final match
                                                // carries the last flag. If a key adds nothing, the
                                                // previous group's last match is marked again.
                                                try {
                                                    if (!arrayList.isEmpty()) {
                                                        MatchInfo matchInfo = (MatchInfo) arrayList.get(arrayList.size() - 1);
                                                        if (matchInfo != null) {
                                                            matchInfo.setLast(true);
                                                        }
                                                    }
                                                } catch (Exception e3) {
                                                    e3.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    // startTime is filled in only when no key produced any match.
                                    if (arrayList.isEmpty()) {
                                        try {
                                            matchInfoGroup.setStartTime(jSONObject.optString("startTime"));
                                        } catch (Exception e4) {
                                            e4.printStackTrace();
                                        }
                                    }
                                    matchInfoGroup.setMatchInfos(arrayList);
                                }
                                return matchInfoGroup;
                            }
                        })
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        matchInfoGroup -> deliverScope5(scopeCallback, matchInfoGroup),
                        throwable -> notifyScopeFailed9(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope5(ScopeCallback scopeCallback, MatchInfoGroup matchInfoGroup) throws Exception {
        scopeCallback.onSuccess(matchInfoGroup);
    }

    private static void notifyScopeFailed9(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Observable<List<MatchIndex>> getMatchIndex(String str) {
        Map hashMap = new HashMap();
        // bookId is fixed at "31".
        hashMap.put("bookId", "31");
        hashMap.put("matchId", str);
        return getApi(RxHttp.u(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v8/queryO"))
                .c(hashMap)
                .r(MatchIndex.class);
    }

    public Disposable getChatTxtColor(ScopeCallback<ChatTxtColor> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + nobilityColorUrl))
                .q(ChatTxtColor.class).as(RxLife.e(scopeCallback.getOwner())).b(new Consumer<ChatTxtColor>() {

                    public void accept(ChatTxtColor chatTxtColor) {
                        scopeCallback.onSuccess(chatTxtColor);
                    }
                }, new Consumer<Throwable>() {

                    public void accept(Throwable th) {
                        ErrorInfo errorInfo = new ErrorInfo(th);
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable uploadFile(File file, String str, int i, final ScopeCallback<FileDataBean> scopeCallback) {
        // The timestamp gives each upload a different URL.
        return getUpApi(RxHttp.v(getUpBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .f("file", file)
                .a("uid", LoginManager.getUid2())
                .a("type", str)
                .a("isNeedWater", i)
                .q(FileDataBean.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(new Consumer<FileDataBean>() {

                    public void accept(FileDataBean fileDataBean) {
                        scopeCallback.onSuccess(fileDataBean);
                    }
                }, new Consumer<Throwable>() {

                    public void accept(Throwable th) {
                        ErrorInfo errorInfo = new ErrorInfo(th);
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    public Disposable uploadFile(File file, String str, int i, final LifecycleCallback<FileDataBean> lifecycleCallback) {
        return getUpApi(RxHttp.v(getUpBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .f("file", file)
                .a("uid", LoginManager.getUid2())
                .a("type", str)
                .a("isNeedWater", i)
                .q(FileDataBean.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(new Consumer<FileDataBean>() {

                    public void accept(FileDataBean fileDataBean) {
                        lifecycleCallback.onSuccess(fileDataBean);
                    }
                }, new Consumer<Throwable>() {

                    public void accept(Throwable th) {
                        ErrorInfo errorInfo = new ErrorInfo(th);
                        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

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

                            public void accept(Throwable th) {
                                ErrorInfo errorInfo = new ErrorInfo(th);
                                lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            }
                        });
    }

    public void selectInteractive(String str, final ScopeCallback<LiveAd> scopeCallback) {
        getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/rooms/selectInteractive"))
                .a("anchorId", str)
                .n(String.class)
                .map(new Function<String, LiveAd>() {

                    @Override
                    public LiveAd apply(@NonNull String str) throws Exception {
                        LiveAd liveAd;
                        // The cheap substring test comes first, and the exact code check below
                        // decides.
                        if (!TextUtils.isEmpty(str) && str.contains("200")) {
                            JSONObject jSONObject = new JSONObject(str);
                            if ("200".equals(jSONObject.optString("code"))) {
                                try {
                                    liveAd = new Gson().fromJson(jSONObject.optString("data"), LiveAd.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    liveAd = null;
                                }
                                // A null or unparsable data value yields a LiveAd with hidden set,
                                // not a missing ad.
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

    private static void deliverScope17(ScopeCallback scopeCallback, LiveAd liveAd) throws Exception {
        scopeCallback.onSuccess(liveAd);
    }

    private static void notifyScopeFailed26(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void getEnvelope(String str, String str2, ScopeCallback<String> scopeCallback) {
        getApi(RxHttp.w(getLiveBaseUrl() + "/v1/envelope/get"))
                .a("roomId", str)
                .a("id", str2)
                .q(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> deliverScope26(scopeCallback, s),
                        throwable -> notifyScopeFailed27(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope26(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    private static void notifyScopeFailed27(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void recallChat(String str, String str2, String str3, String str4, int i, String str5, ScopeCallback<String> scopeCallback) {
        // An empty sentTime defaults to the current time in milliseconds.
        if (TextUtils.isEmpty(str5)) {
            str5 = System.currentTimeMillis() + "";
        }
        // Type 1 recalls a single message under msgId. Any other value uses the user endpoint,
        // which sends the same str4 under msgIds.
        if (i == 1) {
            getApi(RxHttp.u(getLiveBaseUrl() + "/v2.0/chat/recallChatRoom"))
                    .a("adminId", str)
                    .a("userId", str2)
                    .a("chatRoomId", str3)
                    .a("msgId", str4)
                    .a("sentTime", str5)
                    .q(String.class)
                    .as(RxLife.e(scopeCallback.getOwner()))
                    .b(s -> deliverScope25(scopeCallback, s),
                            throwable -> notifyScopeFailed28(scopeCallback, new ErrorInfo(throwable)));
        } else {
            getApi(RxHttp.u(getLiveBaseUrl() + "/v2.0/chat/recallChatRoom/user"))
                    .a("adminId", str)
                    .a("userId", str2)
                    .a("chatRoomId", str3)
                    .a("msgIds", str4)
                    .a("sentTime", str5)
                    .q(String.class)
                    .as(RxLife.e(scopeCallback.getOwner()))
                    .b(s -> deliverScope25(scopeCallback, s),
                            throwable -> notifyScopeFailed28(scopeCallback, new ErrorInfo(throwable)));
        }
    }

    private static void deliverScope25(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    private static void notifyScopeFailed28(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable addBlock(String str, String str2, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + addBlockUrl))
                .a("adminId", str)
                .a("userId", str2)
                .n(String.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(s -> deliverScope1(scopeCallback, s),
                        throwable -> notifyScopeFailed29(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope1(ScopeCallback scopeCallback, String s) throws Exception {
        scopeCallback.onSuccess(s);
    }

    private static void notifyScopeFailed29(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable getChatUserInfo(String str, String str2, ScopeCallback<ChatUserInfo> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + chatPopupUrl))
                .a("userId", str)
                .a("roomId", str2)
                .q(ChatUserInfo.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        chatUserInfo -> deliverScope18(scopeCallback, chatUserInfo),
                        throwable -> notifyScopeFailed30(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void deliverScope18(ScopeCallback scopeCallback, ChatUserInfo chatUserInfo) throws Exception {
        scopeCallback.onSuccess(chatUserInfo);
    }

    private static void notifyScopeFailed30(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable getActivityInvites(String str, ScopeCallback<List<LiveActivitiesInvite>> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + shareListUrl))
                .a("activityId", str)
                .r(LiveActivitiesInvite.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        list -> deliverScope11(scopeCallback, list),
                        throwable -> notifyScopeFailed31(scopeCallback, new ErrorInfo(throwable)));
    }

    private static void notifyScopeFailed31(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable claimShare(String str, String str2, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.u(getBaseUrl() + shareReceiveUrl))
                .a("activityId", str)
                .a("ruleId", str2)
                .a("userId", getUserIdOrDeviceId())
                .q(String.class)
                .as(RxLife.d(lifecycleCallback.getOwner()))
                .b(
                        s -> deliverLifecycle7(lifecycleCallback, s),
                        throwable -> notifyLifecycleFailed24(lifecycleCallback, new ErrorInfo(throwable)));
    }

    private static void deliverLifecycle7(LifecycleCallback lifecycleCallback, String s) throws Exception {
        lifecycleCallback.onSuccess(s);
    }

    private static void notifyLifecycleFailed24(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) throws Exception {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable getTournamentLives(String str, ScopeCallback<AnchorHotInfo> scopeCallback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + "/anonymous/match/lives"))
                .a("tournamentId", str)
                .q(AnchorHotInfo.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(anchorHotInfo -> scopeCallback.onSuccess(anchorHotInfo),
                        throwable -> {
                            ErrorInfo errorInfo = new ErrorInfo(throwable);
                            scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * str is the userId and str2 is the roomId, which is the reverse of getChatUserInfo.
     */
    public Disposable getChatRoomIdentity(String str, String str2, ScopeCallback<ChatRoomIdentity> scopeCallback) {
        return getApi(RxHttp.u(getBaseUrl() + "/live-product/anonymous/v1/room/online/user/rights"))
                .a("roomId", str2)
                .a("userId", str)
                .q(ChatRoomIdentity.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(
                        chatRoomIdentity -> deliverScope16(scopeCallback, chatRoomIdentity),
                        throwable -> notifyScopeFailed1(scopeCallback, new ErrorInfo(throwable)));
    }

    public void getAnchorRecord(String str, ScopeCallback<AnchorHotNum> scopeCallback) {
        getApi(RxHttp.u(getLiveBaseUrl() + "/app/getAnchorRecordQz"))
                .a("recordId", str)
                .q(AnchorHotNum.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(new Consumer<AnchorHotNum>() {

                    public void accept(AnchorHotNum anchorHotNum) {
                        scopeCallback.onSuccess(anchorHotNum);
                    }
                }, new Consumer<Throwable>() {

                    public void accept(Throwable th) {
                        ErrorInfo errorInfo = new ErrorInfo(th);
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }

    private static void notifyScopeFailed17(ScopeCallback scopeCallback, ErrorInfo errorInfo) throws Exception {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void deliverScope16(ScopeCallback scopeCallback, ChatRoomIdentity chatRoomIdentity) throws Exception {
        scopeCallback.onSuccess(chatRoomIdentity);
    }

    /**
     * anchorId is always put, even when it is null. The other keys are added only when they have a
     * value.
     */
    public Map<String, String> buildParams(String str, Long l, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put("anchorId", str);
        // currentUserId comes from the argument. userId comes from the logged-in UserInfo, so the
        // two can differ.
        if (l != null) {
            hashMap.put("currentUserId", "" + l);
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            if (uid != null) {
                hashMap.put("userId", "" + uid);
            }
        }
        // recordId is left out when it is null or empty.
        if (!TextUtils.isEmpty(str2)) {
            hashMap.put("recordId", str2);
        }
        return hashMap;
    }

    private static void deliverScope15(ScopeCallback scopeCallback, NotificationCount notificationCount) throws Exception {
        scopeCallback.onSuccess(notificationCount);
    }

    // Failure bodies of the request chains, for the error-handler classes beside this one.
    public static void handleApiErrorB1(ApiCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleLifecycleError5(LifecycleCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleLifecycleErrorB3(LifecycleCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
    public static void handleLifecycleErrorC1(LifecycleCallback callback, ErrorInfo error) { callback.onFailed(error.getErrorCode(), error.getErrorMsg()); }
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
