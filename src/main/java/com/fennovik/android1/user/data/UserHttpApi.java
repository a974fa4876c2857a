/*
 * Builds and starts one HTTP request per method: each joins a usercenter path below to
 * getBaseUrl(), passes it through the inherited getApi, then adds its parameters and a reply type.
 * Methods taking an ApiCallback move results to the Android main thread with observeOn; those
 * taking a LifecycleCallback or ScopeCallback wrap the chain with RxLife and callback.getOwner().
 * Those two kinds call getOwner() while the chain is built, so their callbacks must be non-null.
 * Every reported failure becomes an ErrorInfo whose code and message go to onFailed; the static
 * handle helpers do the same for an ErrorInfo already built. postChannelNum, upAgentCode and
 * updateUserInfo drop errors, and only updateUserInfo writes its result into LoginManager.
 */
package com.fennovik.android1.user.data;

import com.fennovik.android1.baselib.data.ConfigData;
import com.fennovik.android1.baselib.data.UserAnchor;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.UserWealth;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.data.LoginParams;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.mission.LineServiceData;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * HTTP calls of this area; paths are relative to BaseHttpApi.getBaseUrl().
 */
public class UserHttpApi extends BaseHttpApi {

    /**
     * Each path starts with a dash and is concatenated to getBaseUrl() with nothing in between, so
     * the base must end where the dash belongs; changing either side changes every request.
     */
    public static final String GET_USER_ATTENTION_LIST_URL = "-usercenter/app/user/attention/list";
    public static final String GET_USER_FANS_LIST_URL = "-usercenter/app/user/fans/list";
    public static final String GET_PROBLEM_LIST_URL = "-usercenter/app/problem/list";
    public static final String GET_LIKE_ME_URL = "-usercenter/app/like/me";
    public static final String GET_USER_HOME_COMMENT_URL = "-usercenter/app/user/home/comment";
    public static final String GET_WALLET_FLOW_URL = "-usercenter/app/wallet/flow";
    /**
     * getWd sends to this path through RxHttp.w, not the RxHttp.u used by most GET_ paths, so the
     * prefix does not tell which builder a path goes with.
     */
    public static final String GET_WD_URL = "-usercenter/app/wd";
    /**
     * The bind and unbind paths are sent only a JSON body built by Gson, never separate keys.
     */
    public static final String POST_WD_ACCOUNT_BIND_URL = "-usercenter/app/wd/account/bind";
    public static final String POST_WD_ACCOUNT_UNBIND_URL = "-usercenter/app/wd/account/unbind";
    public static final String POST_CHANNEL_NUM_URL = "-usercenter/app/channel/num";
    public static final String BIND_THIRD_ACCOUNT_URL = "-usercenter/app/bind/third/account";
    /**
     * APP_AUTH_CODE_LOGIN_URL and CHECK_AUTH_CODE_URL hold the same string, so appAuthCodeLogin
     * and checkAuthCode reach one endpoint and differ only in the parameters they add.
     */
    public static final String APP_AUTH_CODE_LOGIN_URL = "-usercenter/app/check/auth/code";
    public static final String APP_FIND_PASSWORD_URL = "-usercenter/app/app/find/password";
    public static final String APP_LOGIN_URL = "-usercenter/app/app/login";
    public static final String APP_LOGIN_OUT_URL = "-usercenter/app/app/login/out";
    public static final String APP_REGIST_DONE_URL = "-usercenter/app/app/regist/done";
    public static final String APP_REGISTER_TK_URL = "-usercenter/app/app/register/tk";
    public static final String APP_SET_PASSWORD_URL = "-usercenter/app/app/set/password";
    public static final String ATTENTION_AUTHOR_URL = "-usercenter/app/attention/author";
    public static final String ATTENTION_AUTHOR_CANCEL_URL = "-usercenter/app/attention/author/cancel";
    public static final String CHECK_AUTH_CODE_URL = "-usercenter/app/check/auth/code";
    public static final String CHECK_THIRD_CODE_URL = "-usercenter/app/check/third/code";
    public static final String CLOSE_ORDER_URL = "-usercenter/app/close/order";
    public static final String FOLLOW4_H5_URL = "-usercenter/app/follow4/h5";
    public static final String GET_ACCOUNT_URL = "-usercenter/app/account";
    public static final String GET_ANCHOR_DETAI_LLIST_URL = "-usercenter/app/anchor/detai/llist";
    public static final String GET_AUTH_CODE_URL = "-usercenter/app/auth/code";
    public static final String GET_CONSUMER_PURSE_DATA_URL = "-usercenter/app/consumer/purse/data";
    public static final String GET_CONTRACT_QQ_URL = "-usercenter/app/contract/qq";
    public static final String GET_CUR_AMOUNT_URL = "-usercenter/app/cur/amount";
    public static final String GET_ECHAT_URL_URL = "-usercenter/app/echat/url";
    public static final String GET_HOME_PAGE_PERSONAL_PERSON_INFO_URL = "-usercenter/app/home/page/personal/person/info";
    public static final String GET_INVITE_RECORD_URL = "-usercenter/app/invite/record";
    public static final String GET_MY_SYSTEM_MESSAGE_LIST_URL = "-usercenter/app/my/system/message/list";
    public static final String GET_PAY_SWICH_INFO_URL = "-usercenter/app/pay/swich/info";
    public static final String GET_RANK_CARD_LIST_URL = "-usercenter/app/rank/card/list";
    public static final String GET_REMITTANCE_RECORD_URL = "-usercenter/app/remittance/record";
    public static final String GET_SET_PASSWORD_TK_URL = "-usercenter/app/set/password/tk";
    public static final String GET_SYSTEM_MESSAGE_LIST_URL = "-usercenter/app/system/message/list";
    public static final String GET_UNREAD_MESSAGE_COUNT_URL = "-usercenter/app/unread/message/count";
    public static final String GET_USER_ACTIVE_LIST_URL = "-usercenter/app/user/active/list";
    public static final String GET_USER_ANCHOR_URL = "-usercenter/app/user/anchor";
    public static final String GET_USER_ICON_LIST_URL = "-usercenter/app/user/icon/list";
    public static final String GET_USER_IDENTITY_URL = "-usercenter/app/user/identity";
    /**
     * Used by both getUserInfo and updateUserInfo; the first hands the result to a callback, the
     * second stores it in LoginManager.
     */
    public static final String GET_USER_INFO_URL = "-usercenter/app/user/info";
    public static final String GET_USER_INFO_BY_UID_URL = "-usercenter/app/user/info/by/uid";
    public static final String GET_USER_MESSAGE_LIST_URL = "-usercenter/app/user/message/list";
    public static final String GET_USER_WEALTH_URL = "-usercenter/app/user/wealth";
    public static final String GET_WALL_RECHARGE_URL = "-usercenter/app/wall/recharge";
    public static final String GET_WALLET_LIST_URL = "-usercenter/app/wallet/list";
    public static final String GET_WD_ACCOUNT_LIST_URL = "-usercenter/app/wd/account/list";
    public static final String GET_WD_LIST_URL = "-usercenter/app/wd/list";
    public static final String PAYING_ORDER_URL = "-usercenter/app/paying/order";
    public static final String QUERY_ORDER_URL = "-usercenter/app/order";
    public static final String QUERY_WD_INFO_URL = "-usercenter/app/wd/info";
    public static final String REFRESH_TOKEN_URL = "-usercenter/app/refresh/token";
    /**
     * recharge posts here and parses a RechargeEntity; its payOrderId field has the same name as
     * the key that queryOrder and payingOrder send.
     */
    public static final String RECHARGE_URL = "-usercenter/app/recharge";
    public static final String SET_PAY_PASSWORD_URL = "-usercenter/app/set/pay/password";
    public static final String UN_FOLLOW4_H5_URL = "-usercenter/app/un/follow4/h5";
    public static final String UNREGISTER_URL = "-usercenter/app/unregister";
    public static final String UP_AGENT_CODE_URL = "-usercenter/app/up/agent/code";
    /**
     * upFile is the only method here that builds its request with RxHttp.v and attaches a File.
     */
    public static final String UP_FILE_URL = "-usercenter/app/up/file";
    public static final String UPDATE_ANTHOR_NOTICE_URL = "-usercenter/app/update/anthor/notice";
    public static final String UPDATE_MESSAGE_READ_URL = "-usercenter/app/update/message/read";
    public static final String UPDATE_USER_DATA_URL = "-usercenter/app/update/user/data";
    public static final String UPDATE_USER_INFO_URL = "-usercenter/app/update/user/info";
    public static final String USER_MESSAGE_DELETE_URL = "-usercenter/app/user/message/delete";
    public static final String USER_MESSAGE_READ_URL = "-usercenter/app/user/message/read";
    public static final String USER_MESSAGE_TYPE_LIST_URL = "-usercenter/app/user/message/type/list";
    public static final String WD_DATA_URL = "-usercenter/app/wd/data";

    /** Logs in (a new phone registers) with the SMS code sent to phone; loginParams tell where the login began. */
    public Disposable appAuthCodeLogin(String phone, String authCode, String areaNo, LoginParams loginParams, boolean isUpgrade, String accessToken, ApiCallback<UserInfo> callback) {
        // Unlike appLogin and appFindPassword, this one goes through RxHttp.u. When loginParams is
        // null, its getters are skipped and null is passed for both channelType and anchorId;
        // accessToken and isUpgrade go out as given.
        return getApi(RxHttp.u(getBaseUrl() + APP_AUTH_CODE_LOGIN_URL))
                .a("phone", phone)
                .a("authCode", authCode)
                .a("areaNo", areaNo)
                .a("channelType", loginParams == null ? null : loginParams.getChannelType())
                .a("anchorId", loginParams == null ? null : loginParams.getAnchorId())
                .a("isUpgrade", isUpgrade)
                .a("accessToken", accessToken)
                .q(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable appFindPassword(String arg0, String pwd1, String areaCode, String arg3, ApiCallback<UserInfo> callback) {
        // Keys follow argument position: arg0 goes out as phone and arg3 as tk, so callers must
        // pass phone, password, areaCode and tk in that order. The UserInfo reply reaches
        // onSuccess on the main thread.
        return getApi(RxHttp.w(getBaseUrl() + APP_FIND_PASSWORD_URL))
                .a("phone", arg0)
                .a("password", pwd1)
                .a("areaCode", areaCode)
                .a("tk", arg3)
                .q(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable appLogin(String username, String password, String areaNo, boolean isUpgrade, ApiCallback<UserInfo> callback) {
        // username, password and areaNo go out as given and isUpgrade as a boolean. The UserInfo
        // reply is delivered on the main thread and is not stored here, so keeping it is up to the
        // caller.
        return getApi(RxHttp.w(getBaseUrl() + APP_LOGIN_URL))
                .a("username", username)
                .a("password", password)
                .a("areaNo", areaNo)
                .a("isUpgrade", isUpgrade)
                .q(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable appLoginOut(ApiCallback<UserInfo> callback) {
        // Adds no parameters of its own. Nothing in LoginManager is cleared here, so dropping
        // local login state is left to the caller.
        return getApi(RxHttp.w(getBaseUrl() + APP_LOGIN_OUT_URL))
                .q(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable appRegistDone(String phone, String verificationCode, String adminNo, String customerId, ApiCallback<UserInfo> callback) {
        // Sends phone, verificationCode, adminNo and customerId. appRegisterTk sends the same keys
        // except adminNo and yields a UserTk instead of a UserInfo.
        return getApi(RxHttp.w(getBaseUrl() + APP_REGIST_DONE_URL))
                .a("phone", phone)
                .a("verificationCode", verificationCode)
                .a("adminNo", adminNo)
                .a("customerId", customerId)
                .q(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable appRegisterTk(String phone, String verificationCode, String customerId, ApiCallback<UserTk> callback) {
        return getApi(RxHttp.w(getBaseUrl() + APP_REGISTER_TK_URL))
                .a("phone", phone)
                .a("verificationCode", verificationCode)
                .a("customerId", customerId)
                .q(UserTk.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * getOwner() runs while the chain is built, before any reply arrives. Delivery goes through
     * the RxLife wrapper for that owner rather than observeOn, and the reply is taken as a String.
     */
    public Disposable appSetPassword(String mobile, String pwdStr, String accessToken, LifecycleCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + APP_SET_PASSWORD_URL))
                .a("mobile", mobile)
                .a("pwdStr", pwdStr)
                .a("accessToken", accessToken)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable attentionAuthor(String uid, ApiCallback<Object> callback) {
        // Sends only uid. The reply is parsed as Object, so onSuccess gets no typed data and
        // serves as a success signal.
        return getApi(RxHttp.w(getBaseUrl() + ATTENTION_AUTHOR_URL))
                .a("uid", uid)
                .q(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable attentionAuthorCancel(String uid, ApiCallback<Object> callback) {
        // Takes the same uid key and gives the same Object reply as attentionAuthor. Each call
        // subscribes on its own, so two calls sent in quick succession have no ordering tie here.
        return getApi(RxHttp.w(getBaseUrl() + ATTENTION_AUTHOR_CANCEL_URL))
                .a("uid", uid)
                .q(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable checkAuthCode(String phone, String authCode, String areaNo, ApiCallback<UserInfo> callback) {
        // Same path as appAuthCodeLogin, but sends only phone, authCode and areaNo, with no
        // channel, anchor, upgrade or token values.
        return getApi(RxHttp.u(getBaseUrl() + CHECK_AUTH_CODE_URL))
                .a("phone", phone)
                .a("authCode", authCode)
                .a("areaNo", areaNo)
                .q(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable checkThirdCode(String arg0, String arg1, String thirdType, ApiCallback<ThirdLoginData> callback) {
        // arg0 is sent as code and arg1 as token. The ThirdLoginData it yields is the type
        // bindThirdAccount takes; that method reads thirdType, nickName and headImg from it, and
        // the setters allow changing them in between.
        return getApi(RxHttp.u(getBaseUrl() + CHECK_THIRD_CODE_URL))
                .a("code", arg0)
                .a("token", arg1)
                .a("thirdType", thirdType)
                .q(ThirdLoginData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable closeOrder(String orderId, ApiCallback<OrderCloseEntity> callback) {
        // Keyed by orderId, whereas payingOrder and queryOrder send payOrderId. closeOrder and
        // payingOrder both parse OrderCloseEntity.
        return getApi(RxHttp.w(getBaseUrl() + CLOSE_ORDER_URL))
                .a("orderId", orderId)
                .q(OrderCloseEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable follow4H5(String userId, LifecycleCallback<String> callback) {
        // Sends userId; unFollow4H5 sends the same key to its own path. Both deliver the String
        // reply through the owner's RxLife wrapper.
        return getApi(RxHttp.w(getBaseUrl() + FOLLOW4_H5_URL))
                .a("userId", userId)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getAccount(ApiCallback<InviteBean> callback) {
        // No parameters; the reply is parsed as InviteBean and delivered on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + GET_ACCOUNT_URL))
                .q(InviteBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getAnchorDetaiLlist(List<String> anchorIds, LifecycleCallback<String> callback) {
        // anchorIds is handed to the builder as one List value, so its encoding rests on that
        // builder. The reply reaches the callback as a String, left for the caller to parse.
        return getApi(RxHttp.u(getBaseUrl() + GET_ANCHOR_DETAI_LLIST_URL))
                .a("anchorIds", anchorIds)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getAuthCode(String authToken, String zone, String arg2, ApiCallback<String> callback) {
        // Keys follow position, not parameter names: authToken goes out as phone, zone as areaNo
        // and arg2 as type. onSuccess gets the String reply on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + GET_AUTH_CODE_URL))
                .a("phone", authToken)
                .a("areaNo", zone)
                .a("type", arg2)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getConsumerPurseData(ApiCallback<PurseData> callback) {
        // No parameters. PurseData keeps balance, password and wdThreshold as strings, so any
        // arithmetic on them needs parsing first.
        return getApi(RxHttp.u(getBaseUrl() + GET_CONSUMER_PURSE_DATA_URL))
                .q(PurseData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getContractQq(int type, ApiCallback<List<ConfigData>> callback) {
        // Sends type as an int; the callback receives a List<ConfigData> on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + GET_CONTRACT_QQ_URL))
                .a("type", type)
                .r(ConfigData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getCurAmount(ApiCallback<Amount> callback) {
        // No parameters; the Amount reply is delivered on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + GET_CUR_AMOUNT_URL))
                .q(Amount.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getEchatUrl(ApiCallback<LineServiceData> callback) {
        // No parameters; the LineServiceData reply is delivered on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + GET_ECHAT_URL_URL))
                .q(LineServiceData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getHomePagePersonalPersonInfo(String arg0, ApiCallback<PersonalInfo> callback) {
        // arg0 goes out as userId. getUserIdentity parses the same PersonalInfo type but takes
        // userId as a long.
        return getApi(RxHttp.u(getBaseUrl() + GET_HOME_PAGE_PERSONAL_PERSON_INFO_URL))
                .a("userId", arg0)
                .q(PersonalInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getInviteRecord(int pageSize, int page, ApiCallback<VisitorRecord> callback) {
        // The paging keys here are pageSize and page, while getUserFansList uses pageNum with a
        // fixed size of 20. Paging code written for one does not fit the other as it stands.
        return getApi(RxHttp.u(getBaseUrl() + GET_INVITE_RECORD_URL))
                .a("pageSize", pageSize)
                .a("page", page)
                .q(VisitorRecord.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getMySystemMessageList(LifecycleCallback<String> callback) {
        // No parameters; the String reply goes through the owner's RxLife wrapper.
        return getApi(RxHttp.u(getBaseUrl() + GET_MY_SYSTEM_MESSAGE_LIST_URL))
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getPaySwichInfo(ApiCallback<Boolean> callback) {
        // onSuccess gets a boxed Boolean; unboxing it to a boolean throws NullPointerException if
        // it is null.
        return getApi(RxHttp.u(getBaseUrl() + GET_PAY_SWICH_INFO_URL))
                .q(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getRankCardList(int type, ApiCallback<List<String>> callback) {
        // Sends type as an int; the callback receives a List<String> on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + GET_RANK_CARD_LIST_URL))
                .a("type", type)
                .r(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getRemittanceRecord(int pageSize, int page, LifecycleCallback<RemittanceRecord> callback) {
        // Uses the same page keys as getInviteRecord. The RemittanceRecord reply gives its page
        // count as the string pages, and each record's money and status as ints.
        return getApi(RxHttp.u(getBaseUrl() + GET_REMITTANCE_RECORD_URL))
                .a("pageSize", pageSize)
                .a("page", page)
                .q(RemittanceRecord.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getSetPasswordTk(LifecycleCallback<UserInfo> callback) {
        // No parameters; the reply is parsed as UserInfo and goes through the owner's RxLife
        // wrapper.
        return getApi(RxHttp.u(getBaseUrl() + GET_SET_PASSWORD_TK_URL))
                .q(UserInfo.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getSystemMessageList(int page, LifecycleCallback<UserMessagerBean> callback) {
        // Only the page number is sent, so the page size is whatever the server uses when none is
        // given.
        return getApi(RxHttp.u(getBaseUrl() + GET_SYSTEM_MESSAGE_LIST_URL))
                .a("page", page)
                .q(UserMessagerBean.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUnreadMessageCount(ApiCallback<Integer> callback) {
        // The count arrives as a boxed Integer; unboxing a null would throw NullPointerException.
        return getApi(RxHttp.u(getBaseUrl() + GET_UNREAD_MESSAGE_COUNT_URL))
                .q(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserAttentionList(Map<String, String> param, ScopeCallback<ResponseListBean<AttentionItemData>> callback) {
        // Every entry of param is added as it stands, so the caller picks the paging keys. The
        // empty braces make an anonymous ResponseParser subclass whose generic superclass keeps
        // ResponseListBean<AttentionItemData> at runtime, which erasure would otherwise drop.
        // ScopeCallback results go through RxLife.e with the callback's owner.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_ATTENTION_LIST_URL))
                .c(param)
                .p(new ResponseParser<ResponseListBean<AttentionItemData>>() {
                })
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getLikeMe(Map<String, String> param, boolean isLikeMe, ScopeCallback<ResponseListBean<MessageInfo.MessageBean>> callback) {
        // isLikeMe is added after the entries of param. The same anonymous-parser braces keep the
        // MessageInfo.MessageBean element type.
        return getApi(RxHttp.u(getBaseUrl() + GET_LIKE_ME_URL))
                .c(param)
                .a("isLikeMe", isLikeMe)
                .p(new ResponseParser<ResponseListBean<MessageInfo.MessageBean>>() {
                })
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserHomeComment(Map<String, String> param, ScopeCallback<ResponseListBean<MessageInfo.MessageBean>> callback) {
        // Same shape as getLikeMe, but without the isLikeMe flag and on the home comment path.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_HOME_COMMENT_URL))
                .c(param)
                .p(new ResponseParser<ResponseListBean<MessageInfo.MessageBean>>() {
                })
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getWalletFlow(Map<String, String> param, ScopeCallback<ResponseListBean<WallSpendData.WallSpendListData>> callback) {
        // Same map-plus-anonymous-parser shape; the elements are WallSpendData.WallSpendListData.
        return getApi(RxHttp.u(getBaseUrl() + GET_WALLET_FLOW_URL))
                .c(param)
                .p(new ResponseParser<ResponseListBean<WallSpendData.WallSpendListData>>() {
                })
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Withdraws amount to the account in the user's name. */
    public Disposable getWd(ApiCallback<String> callback, String amount, String name) {
        // Here the callback comes first in the argument list, unlike every other method in this
        // class. amount and name are sent as strings, so the amount's formatting is up to the
        // caller.
        return getApi(RxHttp.w(getBaseUrl() + GET_WD_URL))
                .a("amount", amount)
                .a("name", name)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable postWdAccountBind(WdAccountReqBody body, ApiCallback<String> callback) {
        // The body is turned into JSON by a new Gson instance and passed through C, not as
        // separate keys. Under Gson's defaults, null fields of the body are left out of that JSON.
        return getApi(RxHttp.w(getBaseUrl() + POST_WD_ACCOUNT_BIND_URL))
                .C(new Gson().toJson(body))
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable postWdAccountUnbind(WdAccountReqBody body, ApiCallback<String> callback) {
        // Same JSON-body handling as postWdAccountBind, on the unbind path.
        return getApi(RxHttp.w(getBaseUrl() + POST_WD_ACCOUNT_UNBIND_URL))
                .C(new Gson().toJson(body))
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Reports the promotion and agent codes the app was installed with; the answer is not used. */
    public Disposable postChannelNum(String pidCode, String agentCode, String deviceId) {
        // The empty error handler swallows every failure. With no error consumer at all, RxJava
        // would pass the error to RxJavaPlugins and, by default, crash. The returned Disposable is
        // the only way to stop the call.
        return getApi(RxHttp.w(getBaseUrl() + POST_CHANNEL_NUM_URL))
                .a("pidCode", pidCode)
                .a("agentCode", agentCode)
                .a("deviceId", deviceId)
                .t()
                .subscribe(data -> {
                }, throwable -> {
                });
    }

    /** Binds a third-party sign-in to a phone number (empty when the account is already bound). */
    public Disposable bindThirdAccount(String phone, String areaCode, String authCode, ThirdLoginData thirdData, ApiCallback<UserInfo> callback) {
        // thirdData must not be null: its getters run while the request is built, so a null throws
        // NullPointerException before anything is sent. Only thirdType, nickName and headImg are
        // read from it; platform and isBind are not sent.
        return getApi(RxHttp.w(getBaseUrl() + BIND_THIRD_ACCOUNT_URL))
                .a("phone", phone)
                .a("areaCode", areaCode)
                .a("authCode", authCode)
                .a("thirdType", thirdData.getThirdType())
                .a("nickName", thirdData.getNickName())
                .a("headImg", thirdData.getHeadImg())
                .q(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** The fans of userId, a page at a time. */
    public Disposable getUserFansList(String userId, int pageNum, LifecycleCallback<ResponseListBean<Follow>> callback) {
        // pageSize is fixed at 20, so with pageNum 3 the request asks for page 3 of 20 entries.
        // Whether pages count from 0 or 1 is set by the server, not here.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_FANS_LIST_URL))
                .a("userId", userId)
                .a("pageNum", pageNum)
                .a("pageSize", 20)
                .p(new ResponseParser<ResponseListBean<Follow>>() {
                })
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** The common problems and their answers, by topic. */
    public Disposable getProblemList(LifecycleCallback<List<ProblemData>> callback) {
        // No parameters; the callback gets the whole List<ProblemData>, each entry with its title
        // and items.
        return getApi(RxHttp.u(getBaseUrl() + GET_PROBLEM_LIST_URL))
                .r(ProblemData.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserActiveList(Map<String,String> param, ApiCallback<List<CommonBannerInfo>> callback) {
        // The entries of param are sent as given; the callback receives a List<CommonBannerInfo>
        // on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_ACTIVE_LIST_URL))
                .c(param)
                .r(CommonBannerInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserAnchor(LifecycleCallback<UserAnchor> callback) {
        // No parameters; the UserAnchor reply goes through the owner's RxLife wrapper.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_ANCHOR_URL))
                .q(UserAnchor.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserIconList(LifecycleCallback<List<String>> callback) {
        // No parameters; a List<String> goes through the owner's RxLife wrapper.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_ICON_LIST_URL))
                .r(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserIdentity(long userId, ApiCallback<PersonalInfo> callback) {
        // userId goes out as a long. getHomePagePersonalPersonInfo sends a String under the same
        // key and gets the same reply type.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_IDENTITY_URL))
                .a("userId", userId)
                .q(PersonalInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A new token for the logged-in user's session. */
    public Disposable refreshToken(LifecycleCallback<String> callback) {
        // Goes through RxHttp.w with no parameters. The new token arrives as a String, and storing
        // it is left to the callback.
        return getApi(RxHttp.w(getBaseUrl() + REFRESH_TOKEN_URL))
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserInfo(ApiCallback<UserInfo> callback) {
        // Same path as updateUserInfo, but the UserInfo only reaches the callback; LoginManager is
        // not updated here.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_INFO_URL))
                .q(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserInfoByUid(Long arg0, LifecycleCallback<UserInfo> callback) {
        // arg0 is a boxed Long sent under the key uid. The UserInfo reply goes to the callback and
        // is not stored.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_INFO_BY_UID_URL))
                .a("uid", arg0)
                .q(UserInfo.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserMessageList(long userId, LifecycleCallback<String> callback) {
        // userId is sent as a long, and the reply is a String for the caller to parse.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_MESSAGE_LIST_URL))
                .a("userId", userId)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserWealth(LifecycleCallback<UserWealth> callback) {
        // No parameters; the UserWealth reply goes through the owner's RxLife wrapper.
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_WEALTH_URL))
                .q(UserWealth.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getWallRecharge(Map<String,String> params, ApiCallback<WallRechargeData> callback) {
        // The entries of params are sent as given; WallRechargeData is delivered on the main
        // thread.
        return getApi(RxHttp.u(getBaseUrl() + GET_WALL_RECHARGE_URL))
                .c(params)
                .q(WallRechargeData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getWalletList(ApiCallback<List<WalletTabList>> callback) {
        // No parameters; the callback receives a List<WalletTabList> on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + GET_WALLET_LIST_URL))
                .r(WalletTabList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getWdAccountList(int type, ApiCallback<List<WdAccount>> callback) {
        // Sends type as an int; the callback receives a List<WdAccount> on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + GET_WD_ACCOUNT_LIST_URL))
                .a("type", type)
                .r(WdAccount.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getWdList(Map<String,String> params, ApiCallback<WdListBean> callback) {
        // The entries of params are sent as given; the reply is one WdListBean, not a list.
        return getApi(RxHttp.u(getBaseUrl() + GET_WD_LIST_URL))
                .c(params)
                .q(WdListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * These static helpers share one body: they pass the ErrorInfo's code and message to onFailed,
     * the same step the request chains take inline. The callback types are raw, so an ApiCallback
     * of any data type fits without a cast.
     */
    public static void handleApiCallbackError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * A null callback or errorInfo throws NullPointerException before onFailed is reached, in this
     * helper and in each one after it.
     */
    public static void handleApiCallbackFailure(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * handleApiError1 through handleApiError16 differ only by name, so choosing one over another
     * changes nothing.
     */
    public static void handleApiError1(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError10(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError11(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError12(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError13(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError14(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError15(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError16(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError2(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError3(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError4(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError5(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError6(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError7(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError8(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiError9(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The LifecycleCallback helpers mirror the ApiCallback ones. They never call getOwner(), so no
     * lifecycle wrapper takes part on this path.
     */
    public static void handleLifecycleCallbackError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleLifecycleCallbackFailure(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleLifecycleError1(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleLifecycleError2(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleLifecycleError3(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleLifecycleError4(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleLifecycleError5(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleLifecycleError6(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleLifecycleError7(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public Disposable payingOrder(String payOrderId, ApiCallback<OrderCloseEntity> callback) {
        // Sends payOrderId and parses OrderCloseEntity, the same reply type as closeOrder.
        return getApi(RxHttp.w(getBaseUrl() + PAYING_ORDER_URL))
                .a("payOrderId", payOrderId)
                .q(OrderCloseEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable queryOrder(String payOrderId, ApiCallback<OrderEntity> callback) {
        // Goes through RxHttp.u, unlike payingOrder and closeOrder, and parses OrderEntity for the
        // given payOrderId.
        return getApi(RxHttp.u(getBaseUrl() + QUERY_ORDER_URL))
                .a("payOrderId", payOrderId)
                .q(OrderEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable queryWdInfo(ApiCallback<WdInfoBean> callback) {
        // No parameters; the WdInfoBean reply is delivered on the main thread.
        return getApi(RxHttp.u(getBaseUrl() + QUERY_WD_INFO_URL))
                .q(WdInfoBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable recharge(String channelId, int amount, String vip, String diamond, ApiCallback<RechargeEntity> callback) {
        // amount is an int, while vip and diamond are strings. The RechargeEntity reply holds
        // payParams as a String and the link under data as payUrl or pay_url, so a reader checks
        // both.
        return getApi(RxHttp.w(getBaseUrl() + RECHARGE_URL))
                .a("channelId", channelId)
                .a("amount", amount)
                .a("vip", vip)
                .a("diamond", diamond)
                .q(RechargeEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable setPayPassword(String password1, String password2, ApiCallback<String> callback) {
        // Both values go out as given; nothing here checks that password1 equals password2.
        return getApi(RxHttp.w(getBaseUrl() + SET_PAY_PASSWORD_URL))
                .a("password1", password1)
                .a("password2", password2)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable unFollow4H5(String userId, LifecycleCallback<String> callback) {
        // Counterpart of follow4H5, with the same userId key and String reply.
        return getApi(RxHttp.w(getBaseUrl() + UN_FOLLOW4_H5_URL))
                .a("userId", userId)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable unregister(String verifyCode, String arg1, ApiCallback<String> callback) {
        // arg1 is sent under the key type, next to verifyCode.
        return getApi(RxHttp.w(getBaseUrl() + UNREGISTER_URL))
                .a("verifyCode", verifyCode)
                .a("type", arg1)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Tells the server the agent (invite) code the app was installed with, if any. */
    public void upAgentCode() {
        // Unlike postChannelNum, this returns nothing, so the call cannot be disposed; the empty
        // error handler keeps failures from reaching RxJavaPlugins. The agent code comes from
        // AppUtils.getChannelCode() and the device id from the inherited getDeviceId().
        getApi(RxHttp.w(getBaseUrl() + UP_AGENT_CODE_URL))
                .a("agentCode", AppUtils.getChannelCode())
                .a("deviceId", getDeviceId())
                .q(String.class)
                .subscribe(data -> {
                }, throwable -> {
                });
    }

    public Disposable upFile(File file, String arg1, LifecycleCallback<FileDataBean> callback) {
        // file is attached under the key file and arg1 is sent as type. callback must be non-null
        // because getOwner() is called while the chain is built.
        return getApi(RxHttp.v(getBaseUrl() + UP_FILE_URL))
                .f("file", file)
                .a("type", arg1)
                .q(FileDataBean.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable updateAnthorNotice(String content, LifecycleCallback<String> callback) {
        // content is sent as given; the String reply goes through the owner's RxLife wrapper.
        return getApi(RxHttp.w(getBaseUrl() + UPDATE_ANTHOR_NOTICE_URL))
                .a("content", content)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable updateMessageRead(ApiCallback<String> callback) {
        // No parameters, unlike userMessageRead, which names one messageId; onSuccess gets the
        // String reply on the main thread.
        return getApi(RxHttp.w(getBaseUrl() + UPDATE_MESSAGE_READ_URL))
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable updateUserData(HashMap<String,String> updateMap, LifecycleCallback<String> callback) {
        // updateMap is sent as one JSON object built by a new Gson. Under Gson's defaults, entries
        // whose value is null are left out of it.
        return getApi(RxHttp.w(getBaseUrl() + UPDATE_USER_DATA_URL))
                .C(new Gson().toJson(updateMap))
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Reloads the logged-in user from the server and keeps it in LoginManager. */
    public void updateUserInfo() {
        // Nothing is requested when no user is logged in, so a logged-out session never reaches
        // the server here.
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        // The reply replaces the stored user through LoginManager.setUserInfo on the main thread;
        // on failure, the stored user stays as it was. No Disposable is kept, so once started the
        // call cannot be stopped from outside.
        getApi(RxHttp.u(getBaseUrl() + GET_USER_INFO_URL))
                .q(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginManager::setUserInfo, throwable -> {
                });
    }

    public Disposable userMessageDelete(int messageId, LifecycleCallback<String> callback) {
        // messageId is an int; the String reply goes through the owner's RxLife wrapper.
        return getApi(RxHttp.w(getBaseUrl() + USER_MESSAGE_DELETE_URL))
                .a("messageId", messageId)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable userMessageRead(int messageId, LifecycleCallback<String> callback) {
        // Same messageId key as userMessageDelete, on the read path.
        return getApi(RxHttp.w(getBaseUrl() + USER_MESSAGE_READ_URL))
                .a("messageId", messageId)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable userMessageTypeList(int type, long uid, LifecycleCallback<String> callback) {
        // Goes through RxHttp.w with type and uid; the reply is a String for the caller to parse.
        return getApi(RxHttp.w(getBaseUrl() + USER_MESSAGE_TYPE_LIST_URL))
                .a("type", type)
                .a("uid", uid)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable wdData(int accountType, String accountNum, String mobile, String verifyCode, String capital, ApiCallback<WdData> callback) {
        // accountType is an int and the other values are strings, all sent as given. The WdData
        // reply is delivered on the main thread.
        return getApi(RxHttp.w(getBaseUrl() + WD_DATA_URL))
                .a("accountType", accountType)
                .a("accountNum", accountNum)
                .a("mobile", mobile)
                .a("verifyCode", verifyCode)
                .a("capital", capital)
                .q(WdData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }
}
