/*
 * Loads and publishes the live chat room's side data and sends its chat, gift, horn and barrage
 * requests, each through a ScopeCallback bound to this view model. Results go into the public
 * LiveData fields, which observers read. The three loaded flags record whether colours, barrage
 * cards and horns have come back. Gift results and user-info refreshes also write the changed
 * points or balance into the cached LoginManager user. A few send methods only forward to
 * LiveHttpApi and report through the caller's own callback.
 */
package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.data.Gift;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.GiftPointLive;
import com.fennovik.android1.baselib.data.live.HornBean;
import com.fennovik.android1.baselib.data.live.NoticeBean;
import com.fennovik.android1.baselib.data.live.UserVipInfo;
import com.fennovik.android1.baselib.data.live.data.entity.VipConfig;
import com.fennovik.android1.baselib.data.match.BarrageList;
import com.fennovik.android1.baselib.data.match.ChatTxtColor;
import com.fennovik.android1.baselib.data.match.LivePackData;
import com.fennovik.android1.baselib.entity.GiftType;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.ImHttpApi;
import com.fennovik.android1.common.im.ImMessageHelper;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.config.api.CommonApi;
import com.fennovik.android1.information.data.ChatRoomIdentity;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class LiveChatVM extends BaseViewModel {

    /**
     * Request helpers shared by all the load and send methods below; each call is tied to this
     * view model through ScopeCallback(this).
     */
    LiveHttpApi liveApi = new LiveHttpApi();
    ImHttpApi imApi = new ImHttpApi();
    private CommonApi commonApi = new CommonApi();

    /**
     * Filled by getLivePacks; getMoute can then be used to pick one entry out of such a list.
     */
    public MutableLiveData<List<LivePackData>> livePacks = new MutableLiveData<>();
    public MutableLiveData<List<Gift>> gifts = new MutableLiveData<>();

    //礼物打赏结果
    public MutableLiveData<LiveDataResult<GiftPointLive>> giftPointResult = new MutableLiveData<>();
    //最新的用户信息
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    //发送失败
    public MutableLiveData<String> sendErrorMsg = new MutableLiveData<>();
    /**
     * Set only from ChatUserInfoCallback when it receives a non-null ChatUserInfo.
     */
    public MutableLiveData<ChatUserInfo> chatUserInfo = new MutableLiveData<>();
    /**
     * Set by getUserVipInfo, and set to null when the response has no nobility entry.
     */
    public MutableLiveData<UserVipInfo> nobilityInfo = new MutableLiveData<>();
    //聊天文字颜色
    public MutableLiveData<ChatTxtColor> chatColors = new MutableLiveData<>();
    //会员弹幕卡
    public MutableLiveData<List<LivePackData>> barrageProps = new MutableLiveData<>();
    //可用喇叭列表
    public MutableLiveData<List<HornBean>> hornList = new MutableLiveData<>();
    //当前用户在房间的身份
    public MutableLiveData<Integer> userIdentity = new MutableLiveData<>();
    //消息检查的结果
    public MutableLiveData<LiveDataResult<ChatMsgBody>> chatMsgResult = new MutableLiveData<>();
    /**
     * Holds an error result with code -1 when the notice comes back null or with an empty value,
     * so observers handle one result shape.
     */
    public MutableLiveData<LiveDataResult<NoticeBean>> noticeResult = new MutableLiveData<>();
    //聊天室顶部广告
    public LiveDataWrap<CommonBannerInfo> topBanner = new LiveDataWrap<>();

    /**
     * Each flag stays false until its load succeeds and goes back to false on failure.
     * chatColorsLoaded becomes true even when the colour list is empty.
     */
    public boolean chatColorsLoaded = false;
    public boolean barrageLoaded = false;
    public boolean hornLoaded = false;

    /**
     * Used by checkMsg to send the message and report its outcome to chatMsgResult.
     */
    private final ImMessageHelper imMessageHelper = new ImMessageHelper();

    public LiveChatVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Replaces every "{param}" in the template with the number. For example, "user/{userId}" with
     * "userId" and 42 gives "user/42". A null value is written as "null" by String.valueOf.
     */
    private String fillTemplate(String urlTemplate, String param, Long value) {
        final String pattern = "{" + param + "}";   // 占位符的完整形式，例如 "{id}"
        return urlTemplate.replace(pattern, String.valueOf(value));
    }

    /**
     * A uid of 0 is treated as no logged-in user and returned as null.
     */
    private Long getSelfUid() {
        Long uid = LoginManager.getUid2();
        return uid == 0 ? null : uid;
    }

    /**
     * Uses setValue, so it must run on the main thread like the other LiveData writes here.
     */
    private void postChatMsgResult(LiveDataResult<ChatMsgBody> result) {
        chatMsgResult.setValue(result);
    }

    /**
     * Merges a fresh UserInfo into the cached login user and stops early if either one is null.
     * The balance is parsed and multiplied by 100: "12.5" becomes 1250.0 and is stored as
     * "1250.0". The user is saved back to LoginManager before userInfo is notified.
     */
    private void updateLocalUser(UserInfo userResultInfo) throws Exception {
        if (userResultInfo == null) return;
        UserInfo currentUserInfo = LoginManager.getUserInfo();
        if (currentUserInfo == null) return;
        currentUserInfo.setIntegralAmount(userResultInfo.getIntegralAmount());
        double balance = StringParser.parseDouble(userResultInfo.getBalance());
        balance = (balance * 100.0f);
        currentUserInfo.setBalance(balance + "");
        LoginManager.setUserInfo(currentUserInfo);
        //通知刷新用户信息
        userInfo.setValue(currentUserInfo);
    }

    /**
     * Uses the live-chat-room business type and no chatId.
     */
    public void checkMsg(ChatMsgBody body, String sessionId, String msgId) {
        checkMsg(body, "LIVE_CHAT_ROOM", null, sessionId, msgId);
    }

    /**
     * A cheap substring test runs first, then the JSON array is parsed for an exact match. For
     * example, with uid "12" and atUids ["123","45"] the substring test passes but the list test
     * fails, so the result is false. Parse errors, a missing login or an empty input all give
     * false.
     */
    public boolean containSelf(String atUids) {
        if (!TextUtils.isEmpty(atUids) && LoginManager.isLoggedIn()) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null && userInfo.getUid() != null) {
                String uid = userInfo.getUid() + "";
                if (atUids.contains("" + uid)) {
                    try {
                        Gson gson = new Gson();
                        final List<String> uids = gson.fromJson(atUids, new TypeToken<List<String>>() {
                        }.getType());
                        if (uids.contains(uid)) {
                            return true;
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null response changes nothing. A non-null response marks the colours as loaded, but
     * chatColors is only posted when the colour list is non-empty.
     */
    public void getChatColors() {
        liveApi.getChatTxtColor(new ScopeCallback<ChatTxtColor>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                chatColorsLoaded = false;
            }

            @Override
            public void onSuccess(ChatTxtColor t) {
                if (t != null) {
                    List<ChatTxtColor.ColorList> list = t.getList();
                    chatColorsLoaded = true;
                    if (list != null && !list.isEmpty()) {
                        chatColors.setValue(t);
                    }
                }
            }
        });
    }

    /**
     * Publishes only the first banner of the list. An empty list, a null first item or a failure
     * leaves topBanner unchanged.
     */
    public void getChatRoomTopBanner() {
        commonApi.loadBanners(8, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> list) {
                if (list != null && !list.isEmpty()) {
                    CommonBannerInfo info = list.get(0);
                    if (info != null) {
                        topBanner.setSuccess(info);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * A null list leaves both hornList and hornLoaded unchanged.
     */
    public void getHornInfo() {
        liveApi.getHornBeans(new ScopeCallback<List<HornBean>>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hornLoaded = false;
            }

            @Override
            public void onSuccess(List<HornBean> t) {
                if (t != null) {
                    hornList.setValue(t);
                    hornLoaded = true;
                }
            }
        });
    }

    public void getLiveNotice() {
        liveApi.getNoticeBean(new ScopeCallback<NoticeBean>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                noticeResult.setValue(result);
            }

            @Override
            public void onSuccess(NoticeBean t) {
                if (t == null || TextUtils.isEmpty(t.getValue())) {
                    onFailed(-1, "");
                    return;
                }
                String value = t.getValue();
                LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                result.setData(t);
                noticeResult.setValue(result);
            }
        });
    }

    /**
     * Returns the first non-null entry whose article type is 3 and user status is 1, or null if
     * there is none or the list is null or empty.
     */
    public LivePackData getMoute(List<LivePackData> livePacks) {
        if (livePacks != null && !livePacks.isEmpty()) {
            for (LivePackData reward :
                    livePacks) {
                if (reward != null
                        && 3 == reward.getArticleType()
                        && 1 == reward.getUserStatus()) {
                    return reward;
                }
            }
        }
        return null;
    }

    //获取用户在房间的身份信息
    public void getUserIdentity(String chatId, String createUserId) {
        // Checks the flags in a fixed order, so an admin who is also anchor gets 2: admin 2,
        // anchor 3, room manager 1, otherwise 0. Only the exact string "true" counts, and a failed
        // request also posts 0.
        liveApi.getChatRoomIdentity(chatId, createUserId, new ScopeCallback<ChatRoomIdentity>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                userIdentity.setValue(0);
            }

            @Override
            public void onSuccess(ChatRoomIdentity t) {
                int identity = 0;
                //根据房间管理的身份来进行解析
                if (t != null) {
                    if ("true".equals(t.getIsAdmin())) {
                        identity = 2;
                    } else if ("true".equals(t.getIsAnchor())) {
                        identity = 3;
                    } else if ("true".equals(t.getIsRoomManager())) {
                        identity = 1;
                    }
                }
                userIdentity.setValue(identity);
            }
        });
    }

    /**
     * 获取用户贵族等级
     */
    public void getUserVipInfo() {
        // A null VipConfig and any failure leave nobilityInfo unchanged.
        liveApi.getNobilityInfo(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig t) {
                if (t != null) {
                    UserVipInfo nobility = t.getNobility();
                    if (nobility != null) nobilityInfo.setValue(nobility);
                    else nobilityInfo.setValue(null);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });

    }

    //获取可用的弹幕卡
    public void getBarrageProps() {
        // Always posts a list, using an empty one when the request fails, the response is null or
        // it has no props. barrageLoaded is true only after a non-null response.
        liveApi.getNobilityColor(new ScopeCallback<BarrageList>(this) {
            @Override
            public void onSuccess(BarrageList t) {
                if (t != null) {
                    barrageLoaded = true;
                    List<LivePackData> livePack = t.getProps();
                    if (livePack != null) {
                        barrageProps.setValue(livePack);
                    } else {
                        barrageProps.setValue(new ArrayList<LivePackData>());
                    }
                } else {
                    barrageProps.setValue(new ArrayList<LivePackData>());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                barrageLoaded = false;
                barrageProps.setValue(new ArrayList<LivePackData>());
            }
        });
    }

    public void sendText(String id, String sessionId, String userChatId, LifecycleCallback<String> callback) {
        liveApi.cancelPackage(id, sessionId, userChatId, callback);
    }

    /**
     * Cached gifts are posted first, then the network list, so observers may receive two values. A
     * null network result or a failure keeps whatever was posted before.
     */
    public void getGifts() {
        //判断有没有礼物数据缓存,如果有就传递过去
        List<Gift> list = liveApi.getCachedGifts();
        if (list != null && list.size() > 0) {
            gifts.setValue(list);
        }
        liveApi.getGiftList(new ScopeCallback<List<Gift>>(this) {
            @Override
            public void onSuccess(List<Gift> t) {
                if (t != null) {
                    gifts.setValue(t);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    //获取直播间背包数据
    public void getLivePacks() {
        // Requests the package list from the live base URL with no parameters and posts only
        // non-null lists.
        liveApi.getRequestList(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.packageListUrl, null, LivePackData.class, new ScopeCallback<List<LivePackData>>(this) {
            @Override
            public void onSuccess(List<LivePackData> t) {
                if (t != null) {
                    livePacks.setValue(t);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Passes the call straight to usePackage; the outcome reaches only the caller's callback.
     */
    public void requestLiveOp(String packageId, String chatId, String userChatId, LifecycleCallback<String> callback) {
        liveApi.usePackage(packageId, chatId, userChatId, callback);
    }

    /**
     * The token chooses which cached field to update and is echoed as the result tag, so observers
     * know which currency changed. For example, leftAmount "350" with type_qiupiao sets
     * integralAmount to 350. An unparsable amount gives -1, which skips the local update but still
     * posts success. A null response is reported as a failure.
     */
    public void sendGift(int cnt, String chatId, String userId, String giftId, String givingId, final int token) {
        liveApi.giveGift(giftId, chatId, userId, givingId, "" + token, "" + cnt, new ScopeCallback<GiftPointLive>(this) {
            @Override
            public void onSuccess(GiftPointLive t) {
                if (t != null) {
                    long leftPoint = StringParser.parseLong(t.getLeftAmount(), -1L);
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null && leftPoint >= 0) {
                        if (token == GiftType.type_qiupiao) {
                            userInfo.setIntegralAmount((int) leftPoint);
                        } else if (token == GiftType.type_qiuzuan) {
                            userInfo.setBalance(leftPoint + "");
                        }
                        LoginManager.setUserInfo(userInfo);
                    }
                    //送礼物成功
                    LiveDataResult<GiftPointLive> result = new LiveDataResult<>();
                    result.setData(t);
                    result.setTag(token);
                    giftPointResult.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<GiftPointLive> result = new LiveDataResult<>();
                // An empty server message is replaced with a fixed network-error text.
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试！" : errorMsg);
                result.setTag(token);
                giftPointResult.setValue(result);
            }
        });
    }

    /**
     * Forwards all horn fields to useHorn; its list result goes only to the caller's callback.
     */
    public void sendHornMsg(String sessionId, String chatId, String userId, String hornMsg, String desc, String atUids, LifecycleCallback<List<HornBean>> callback) {
        liveApi.useHorn(sessionId, chatId, userId, hornMsg, desc, atUids, callback);
    }

    /**
     * Posts the four fields as a map. Success is ignored, and only a failure's message is pushed
     * to sendErrorMsg, as given, even if empty.
     */
    public void sendBarrage(String createUserId, String anchorId, String chatId, String text) {
        Map<String, String> datas = new HashMap<>();
        datas.put("barrageContent", text);
        datas.put("chatId", chatId);
        datas.put("createUserId", createUserId);
        datas.put("anchorId", anchorId);
        liveApi.getTypedData(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.barrageCreateUrl, datas, String.class, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String t) {
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                sendErrorMsg.setValue(errorMsg);
            }
        });
    }

    //普通消息
    public void sendRoomMessage(String sessionId, String chatId, String userId, String text, String desc, String atUids, LifecycleCallback<String> callback) {
        // The text is passed first to useBarrage, and the reply goes only to the caller's
        // callback.
        liveApi.useBarrage(text, sessionId, chatId, userId, desc, atUids, callback);
    }


    //获取登录用户的信息
    public void fetchUserInfo() {
        // Does nothing without a cached user, because updateLocalUser merges into that user.
        UserInfo oldUserInfo = LoginManager.getUserInfo();
        if (oldUserInfo == null) {
            return;
        }
        // The URL is built by fillTemplate using the uid from getSelfUid, and updateLocalUser is
        // the handler given for the parsed UserInfo.
        liveApi.getApi(RxHttp.u(fillTemplate(LiveHttpApi.userInfoUrl, "userId", getSelfUid())))
                .q(UserInfo.class).as(RxLife.e(this)).b(s -> updateLocalUser(s), new LiveChatErrorHandler());
    }

    public void checkMsg(ChatMsgBody body, String bizType, String chatId, String sessionId, String msgId) {
        if (body == null) {
            return;
        }
        // A null body is dropped silently. Otherwise the helper sends with this view model as its
        // scope and routes its result to chatMsgResult.
        imMessageHelper.sendMessage(body, 2, bizType, sessionId, msgId, this, s -> postChatMsgResult(s));
    }

    public static void checkError(ErrorInfo info) {

    }

    /**
     * Built with a null scope, so outerVM must be assigned before a success arrives, because
     * onSuccess dereferences it.
     */
    static class ChatUserInfoCallback extends ScopeCallback<ChatUserInfo> {
        LiveChatVM outerVM ;
        @Override
        public void onSuccess(ChatUserInfo t) {
            if (t != null) {
                        outerVM.chatUserInfo.setValue(t);
                    }
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {

        }

        protected ChatUserInfoCallback() {
            super(null);
        }
    }
}
