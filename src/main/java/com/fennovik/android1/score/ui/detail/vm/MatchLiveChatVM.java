/*
 * Backs a match live chat screen: each public method starts one request through LiveHttpApi,
 * ImMessageHelper or RxHttp and publishes the outcome into one of the public MutableLiveData
 * fields that the view observes. Most requests use anonymous ScopeCallback instances bound to this
 * ViewModel, and their success and failure branches decide what, if anything, gets posted. Login
 * state is shared through LoginManager: gift sending and the user info refresh write updated
 * amounts back into the stored UserInfo before it is saved. The static nested callbacks reach the
 * ViewModel only through their vm field, and they set the three loaded flags when text colors,
 * props and horns arrive.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.Gift;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.UserWealth;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.GiftPointMatch;
import com.fennovik.android1.baselib.data.live.HornBean;
import com.fennovik.android1.baselib.data.live.NoticeBean;
import com.fennovik.android1.baselib.data.live.UserVipInfo;
import com.fennovik.android1.baselib.data.live.data.entity.VipConfig;
import com.fennovik.android1.baselib.data.match.ChatTxtColor;
import com.fennovik.android1.baselib.data.match.LivePackData;
import com.fennovik.android1.baselib.entity.GiftType;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.baselib.data.match.BarrageList;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.ImHttpApi;
import com.fennovik.android1.common.im.ImMessageHelper;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.config.api.CommonApi;
import com.fennovik.android1.information.data.ChatRoomIdentity;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;
import java.util.ArrayList;

import java.util.List;

import rxhttp.RxHttp;

public class MatchLiveChatVM extends BaseViewModel {
    LiveHttpApi liveApi = new LiveHttpApi();
    ImHttpApi imApi = new ImHttpApi();
    private CommonApi commonApi = new CommonApi();
    public MutableLiveData<List<LivePackData>> packList = new MutableLiveData<>();
    public MutableLiveData<List<Gift>> gifts = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<GiftPointMatch>> giftResult = new MutableLiveData<>();
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<ChatUserInfo> chatUserInfo = new MutableLiveData<>();
    public MutableLiveData<UserVipInfo> nobilityInfo = new MutableLiveData<>();
    public MutableLiveData<ChatTxtColor> txtColor = new MutableLiveData<>();
    public MutableLiveData<List<LivePackData>> props = new MutableLiveData<>();
    public MutableLiveData<List<HornBean>> hornList = new MutableLiveData<>();
    public MutableLiveData<Integer> identityType = new MutableLiveData<>();
    /**
     * Filled only by postChatResult, which checkMsg hands to ImMessageHelper as its result
     * callback.
     */
    public MutableLiveData<LiveDataResult<ChatMsgBody>> chatMsgResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<NoticeBean>> noticeResult = new MutableLiveData<>();
    public LiveDataWrap<CommonBannerInfo> banner = new LiveDataWrap<>();

    /**
     * TxtColorCallback, PropsCallback and HornListCallback set these true when usable data arrives
     * and false when their request fails.
     */
    public boolean txtColorLoaded = false;
    public boolean propsLoaded = false;
    public boolean hornLoaded = false;


    private final ImMessageHelper imMessageHelper;
    /**
     * Built in the constructor from the same Application as this ViewModel.
     */
    public IndexVM indexVm = null;

    public MatchLiveChatVM(@NonNull Application application) {
        super(application);
        indexVm = new IndexVM(application);
        imMessageHelper = new ImMessageHelper();
    }

    /**
     * Replaces every "{key}" occurrence with the value's text, so the template "user/{userId}"
     * with key userId and value 42 gives "user/42"; a null value is written as the text null.
     */
    private String fillPlaceholder(String template, String key, Long value) {
        return template.replace("{" + key + "}", String.valueOf(value));
    }

    /**
     * LoginManager reports 0 when no user id is known, and that 0 is mapped to null here.
     */
    private Long currentUserId() {
        Long uid = LoginManager.getUid2();
        return uid == 0 ? null : uid;
    }

    /**
     * Kept as a method so that checkMsg can pass it to ImMessageHelper as a method reference.
     */
    private void postChatResult(LiveDataResult<ChatMsgBody> result) {
        chatMsgResult.setValue(result);
    }

    /**
     * Ignores null data and does nothing when no user is stored; otherwise it updates the stored
     * UserInfo, saves it back to LoginManager and posts the same object to userInfo.
     */
    private void applyUserInfo(UserInfo data) throws Exception {
        if (data != null) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                userInfo.setIntegralAmount(data.getIntegralAmount());
                // The balance is parsed as a double, multiplied by 100 and appended as text, so a
                // balance of "12.5" is stored as "1250.0".
                userInfo.setBalance((StringParser.parseDouble(data.getBalance()) * 100.0) + "");
                LoginManager.setUserInfo(userInfo);
                this.userInfo.setValue(userInfo);
            }
        }
    }

    /**
     * A null body is dropped without sending. Otherwise the shared ImMessageHelper sends it, with
     * this ViewModel and postChatResult passed in so that the send outcome lands in chatMsgResult.
     */
    public void checkMsg(ChatMsgBody body, String floorTxt, String roomId, String eagleId, String pullUrl) {
        if (body == null) {
            return;
        }
        imMessageHelper.sendMessage(body, 1, floorTxt, eagleId, pullUrl, this, this::postChatResult);

    }


    /**
     * Returns the first non-null entry whose article type is 3 and whose user status is 1, or null
     * when the list is null, empty or has no such entry.
     */
    public LivePackData getMoute(List<LivePackData> packList) {
        if (packList != null) {
            if (!packList.isEmpty()) {
                for (LivePackData livePackData : packList) {
                    if (livePackData != null && 3 == livePackData.getArticleType() && 1 == livePackData.getUserStatus())
                        return livePackData;
                }
            }
        }
        return null;
    }

    // 获取聊天室身份：0 无，1 房管，2 管理员，3 主播
    public void getUserIdentity(String eagleId, String pullUrl) {
        liveApi.getChatRoomIdentity(eagleId, pullUrl, new ScopeCallback<ChatRoomIdentity>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // A failed request still posts 0, so observers always receive an identity.
                identityType.setValue(0);
            }

            @Override
            public void onSuccess(ChatRoomIdentity roomIdentity) {
                // The checks run in the order admin, anchor, room manager, and the first flag
                // equal to the exact string "true" wins, so a user who is both admin and anchor
                // gets 2. A null identity or no true flag gives 0.
                int type = 0;
                if (roomIdentity != null) {
                    if ("true".equals(roomIdentity.getIsAdmin())) {
                        type = 2;
                    } else if ("true".equals(roomIdentity.getIsAnchor())) {
                        type = 3;
                    } else if ("true".equals(roomIdentity.getIsRoomManager())) {
                        type = 1;
                    }
                }
                identityType.setValue(type);
            }
        });
    }

    public void getUserVipInfo() {
        liveApi.getNobilityInfo(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig vipConfig) {
                if (vipConfig != null) {
                    UserVipInfo userVipInfo = vipConfig.getNobility();
                    // A null config posts nothing, while a config without nobility posts null so
                    // that observers can clear an earlier value.
                    if (userVipInfo != null) {
                        nobilityInfo.setValue(userVipInfo);
                    } else {
                        nobilityInfo.setValue(null);
                    }
                }

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public void loadGifts() {
        // Cached gifts are posted first when the list is non-empty, and the network list then
        // replaces them, so observers may receive two values. A null network result keeps the
        // cached list.
        List<Gift> betInfoList = liveApi.getCachedGifts();
        if (betInfoList != null && betInfoList.size() > 0) {
            gifts.setValue(betInfoList);
        }
        liveApi.getGiftList(new ScopeCallback<List<Gift>>(this) {
            @Override
            public void onSuccess(List<Gift> betInfoList) {
                if (betInfoList != null) {
                    gifts.setValue(betInfoList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public void loadPackList() {
        // The URL is the live base URL plus packageListUrl, sent with no parameters, and each
        // element is parsed as LivePackData. A null result or a failure leaves packList unchanged.
        liveApi.getRequestList(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.packageListUrl, null, LivePackData.class, new ScopeCallback<List<LivePackData>>(this) {
            @Override
            public void onSuccess(List<LivePackData> list) {
                if (list != null) {
                    packList.setValue(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public void loadUserWealth() {
        // The wealth is only stored in LoginManager and is not posted to any LiveData; failures
        // are ignored.
        liveApi.getUserWealthScope(new ScopeCallback<UserWealth>(this) {
            @Override
            public void onSuccess(UserWealth data) {
                if (data != null) {
                    LoginManager.setUserWealth(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * giftCount is sent as text. type picks which stored amount the returned remaining amount
     * replaces, and it is attached as the tag of every result posted to giftResult, on success and
     * on failure alike.
     */
    public void sendGift(int giftCount, String txtId, String eagleId, String pullUrl, String giftId, final int type) {
        liveApi.sendMatchGift(eagleId, giftCount + "", giftId, pullUrl, txtId, new ScopeCallback<GiftPointMatch>(this) {
            @Override
            public void onSuccess(GiftPointMatch t) {
                if (t != null) {
                    // An unparseable left amount becomes -1, which the check below treats as no
                    // update: the stored user info stays as it is, but the result is still posted.
                    long leftAmount = StringParser.parseLong(t.getLeftAmount(), -1L);
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null && leftAmount >= 0) {

                        // The qiupiao type writes the integral amount as an int and the qiuzuan
                        // type writes the balance as text. Any other type changes neither field,
                        // but the user info is still saved.
                        if (type == GiftType.type_qiupiao) {
                            userInfo.setIntegralAmount((int) leftAmount);
                        } else if (type == GiftType.type_qiuzuan) {
                            userInfo.setBalance(leftAmount + "");
                        }
                        LoginManager.setUserInfo(userInfo);
                    }

                    LiveDataResult<GiftPointMatch> data = new LiveDataResult<>();
                    data.setData(t);
                    data.setTag(type);
                    giftResult.setValue(data);
                } else {
                    // A null response is reported as failure code -1 with an empty message, which
                    // onFailed replaces with its default network error text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<GiftPointMatch> data = new LiveDataResult<>();
                // An empty message is replaced by a fixed fallback text, so the observer always
                // has something to show.
                data.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试！" : msg);
                data.setTag(type);
                giftResult.setValue(data);
            }
        });
    }

    public void loadUserInfo() {
        // Runs only when a user is stored. The URL is userInfoUrl with {userId} replaced by the
        // current id. applyUserInfo and a LiveChatErrorHandler are passed as the handlers, and the
        // handler forwards errors to the empty handleError.
        if (LoginManager.getUserInfo() != null) {
            liveApi.getApi(RxHttp.u(fillPlaceholder(LiveHttpApi.userInfoUrl, "userId", currentUserId())))
                    .q(UserInfo.class)
                    .as(RxLife.e(this))
                    .b(data1 -> applyUserInfo(data1), new LiveChatErrorHandler());
        }
    }

    // Errors of the user info request are ignored
    public static void handleError(ErrorInfo errorInfo) {
    }

    /**
     * The static callbacks are all built with a null scope, and vm must be assigned before a
     * result arrives, because each handler that changes state reads it. This one posts only the
     * failure text, to errorMessage.
     */
    static class ErrorMessageCallback extends ScopeCallback<String> {
        MatchLiveChatVM vm;

        protected ErrorMessageCallback() {
            super(null);
        }

        @Override
        public void onSuccess(String data) {
        }

        @Override
        public void onFailed(int code, String error) {
            this.vm.errorMessage.setValue(error);
        }
    }

    /**
     * Any non-null response marks text colors as loaded, even if its color list is empty, but
     * txtColor is posted only when the list has entries. A failure clears the flag.
     */
    static class TxtColorCallback extends ScopeCallback<ChatTxtColor> {
        MatchLiveChatVM vm;

        protected TxtColorCallback() {
            super(null);
        }

        @Override
        public void onSuccess(ChatTxtColor data) {
            if (data != null) {
                List<ChatTxtColor.ColorList> colorLists = data.getList();
                this.vm.txtColorLoaded = true;
                if (colorLists != null && !colorLists.isEmpty()) {
                    this.vm.txtColor.setValue(data);
                }
            }
        }

        @Override
        public void onFailed(int code, String error) {
            this.vm.txtColorLoaded = false;
        }
    }

    /**
     * Always posts a non-null list: the props on success, or an empty list for a null response,
     * null props or a failure. The flag is set true only for a non-null response.
     */
    static class PropsCallback extends ScopeCallback<BarrageList> {
        MatchLiveChatVM vm;

        protected PropsCallback() {
            super(null);
        }

        @Override
        public void onSuccess(BarrageList data) {
            if (data != null) {
                this.vm.propsLoaded = true;
                List<LivePackData> list = data.getProps();
                if (list != null) {
                    this.vm.props.setValue(list);
                } else {
                    this.vm.props.setValue(new ArrayList<>());
                }
            } else {
                this.vm.props.setValue(new ArrayList<>());
            }
        }

        @Override
        public void onFailed(int code, String error) {
            this.vm.propsLoaded = false;
            this.vm.props.setValue(new ArrayList<>());
        }
    }

    /**
     * A null list leaves both hornList and hornLoaded untouched. The flag is set only after the
     * list is posted.
     */
    static class HornListCallback extends ScopeCallback<List<HornBean>> {
        MatchLiveChatVM vm;

        protected HornListCallback() {
            super(null);
        }

        @Override
        public void onSuccess(List<HornBean> list) {
            if (list != null) {
                this.vm.hornList.setValue(list);
                this.vm.hornLoaded = true;
            }
        }

        @Override
        public void onFailed(int code, String error) {
            this.vm.hornLoaded = false;
        }
    }

    /**
     * The subclass keeps List<String> as a Gson type token, because generic type arguments are
     * erased at runtime.
     */
    static class StringListType extends TypeToken<List<String>> {
    }

    /**
     * Posts only non-null user info, and failures are ignored.
     */
    static class ChatUserInfoCallback extends ScopeCallback<ChatUserInfo> {
        MatchLiveChatVM vm;

        protected ChatUserInfoCallback() {
            super(null);
        }

        @Override
        public void onSuccess(ChatUserInfo t) {
            if (t != null)
                this.vm.chatUserInfo.setValue(t);
        }

        @Override
        public void onFailed(int code, String error) {
        }
    }

    /**
     * A null notice, or one with an empty value, is reported as failure code -1 with an empty
     * message. noticeResult therefore receives either data that has text or an error.
     */
    static class NoticeCallback extends ScopeCallback<NoticeBean> {
        MatchLiveChatVM vm;

        protected NoticeCallback() {
            super(null);
        }

        @Override
        public void onFailed(int code, String error) {
            LiveDataResult<NoticeBean> data = new LiveDataResult<>();
            data.setError(code, error);
            this.vm.noticeResult.setValue(data);
        }

        @Override
        public void onSuccess(NoticeBean noticeBean) {
            if (noticeBean == null || TextUtils.isEmpty(noticeBean.getValue())) {
                onFailed(-1, "");
            } else {
                noticeBean.getValue();
                LiveDataResult<NoticeBean> data = new LiveDataResult<>();
                data.setData(noticeBean);
                this.vm.noticeResult.setValue(data);
            }
        }
    }

    /**
     * Posts only the first banner of a non-empty list, and only if that banner is not null.
     * Failures and empty lists post nothing.
     */
    static class BannerCallback extends ScopeCallback<List<CommonBannerInfo>> {
        MatchLiveChatVM vm;

        protected BannerCallback() {
            super(null);
        }

        @Override
        public void onSuccess(List<CommonBannerInfo> t) {
            if (t != null && !t.isEmpty()) {
                CommonBannerInfo info = t.get(0);
                if (info != null) {
                    this.vm.banner.setSuccess(info);
                }
            }
        }

        @Override
        public void onFailed(int code, String error) {
        }
    }
}
