/*
 * Client for the instant-messaging HTTP endpoints. Each URL constant joins a prefix from
 * StringChartEncrypt to a service path. Each public request method builds its call through getApi
 * from BaseHttpApi on getBaseUrl() plus one of these URLs. Results reach either an OnUICallback or
 * a ScopeCallback, and failures go to handler objects. ScopeErrorHandler and UiErrorHandler call
 * back into the static safe* methods here. Those methods forward the error code and message to
 * onFailed through private notify* helpers, and sneakyThrow rethrows anything onFailed throws
 * unchanged.
 */
package com.fennovik.android1.common.im;

import com.fennovik.android1.baselib.utils.JsonUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.ChatMessageContent;
import com.fennovik.android1.common.im.entity.MsgCheckResult;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.disposables.Disposable;

import java.util.List;

import rxhttp.RxHttp;

public class ImHttpApi extends BaseHttpApi {
    /**
     * Every URL constant is built once, at class initialization, by plain string concatenation. It
     * holds only a path, which the request methods append to whatever getBaseUrl() returns at call
     * time.
     */
    private static final String allRoomIdsUrl = StringChartEncrypt.qq + "-support/rong/getAllRoomId";
    private static final String rongCloudTokenUrl = StringChartEncrypt.url_qiu + "-usercenter" + "/getRongCloud/token";
    private static final String juggleTokenUrl = StringChartEncrypt.url_qiu + "-usercenter"+"/getJuggle/token";
    private static final String registerJgUrl = StringChartEncrypt.url_qiu + "-usercenter"+"/registerJg";
    private static final String nimAccidUrl = StringChartEncrypt.url_qiu + "-usercenter"+"/getNim/accid";
    private static final String jpushRegistrationUrl=StringChartEncrypt.url_qiu + "-score"+"/jpush/registration";

    /**
     * 直播间聊天相关
     */
    private static final String commonFilterUrl=StringChartEncrypt.url_qiu +"-news/app/chat/commonFilter";
    private static final String visitorCommonFilterUrl=StringChartEncrypt.url_qiu +"-news/app/chat/visitor/commonFilter";
    private static final String inspectionUrl=StringChartEncrypt.url_qiu +"-news/app/chat/inspection";
    private static final String commonFilterSendUrl=StringChartEncrypt.url_qiu +"-news/app/chat/commonFilter/send";

    private static final String userAuthUrl=StringChartEncrypt.url_qiu+"-support/im/message/userAuth";
    private static final String sendMessageUrl=StringChartEncrypt.url_qiu+"-support/im/message/sendMessage";
    private static final String globalBannedUrl=StringChartEncrypt.url_qiu+"-support/im/message/globalBanned";
    private static final String globalUnBannedUrl=StringChartEncrypt.url_qiu+"-support/im/message/globalUnBanned";
    private static final String globalMutedUrl=StringChartEncrypt.url_qiu+"-support/im/message/globalMuted";
    private static final String globalUnMutedUrl=StringChartEncrypt.url_qiu+"-support/im/message/globalUnMuted";
    private static final String globalNotifyUrl=StringChartEncrypt.url_qiu+"-support/im/message/globalNotify";

    private static final String roomNotifyUrl=StringChartEncrypt.url_qiu+"-support/im/message/roomNotify";
    private static final String roomBannedUrl=StringChartEncrypt.url_qiu+"-support/im/message/roomBanned";
    private static final String roomUnBannedUrl=StringChartEncrypt.url_qiu+"-support/im/message/roomUnBanned";
    /**
     * The %s slot is filled by String.format in getRoomUsersStatus. The base URL is joined before
     * formatting, so the whole string acts as the format pattern: liveRoomId "123" gives
     * ".../ry/chatRooms/123/users/status".
     */
    private static final String roomUsersStatusUrl=StringChartEncrypt.url_qiu+"-usercenter"+"/ry/chatRooms/%s/users/status";
    private static final String roomUnMutedUrl=StringChartEncrypt.url_qiu+"-support/im/message/roomUnMuted";
    private static final String juggleDomainsUrl=StringChartEncrypt.url_qiu+"-support/get/juggle/domains";


    /**
     * 获取juggle域名
     */
    public Disposable getJuggleDomains(OnUICallback<List<String>> callback) {
        // On success the emitted value goes to callback.onSuccess through notifyUiListSuccess.
        // Errors go to a UiCallbackFailedErrorHandler wrapping the same callback. The caller keeps
        // the returned Disposable.
        return getApi(RxHttp.u(getBaseUrl() + juggleDomainsUrl))
                .r(String.class)
                .subscribe(it -> notifyUiListSuccess(callback, it)
                        , new UiCallbackFailedErrorHandler(callback));
    }

    /**
     * Passes the value to onSuccess unchanged; any exception thrown by onSuccess propagates out of
     * this helper.
     */
    private static void notifyUiListSuccess(OnUICallback<List<String>> onUICallback, List<String> integers) throws Exception {
        onUICallback.onSuccess(integers);
    }


    /**
     * Only the error's code and message reach the callback; the rest of ErrorInfo is dropped. It
     * is reached through safeUiFailedDomain.
     */
    private static void notifyUiFailedDomain(OnUICallback<?> dispatcher, ErrorInfo error) throws Exception {
        dispatcher.onFailed(error.getErrorCode(), error.getErrorMsg());
    }


    /**
     * 获取juggle token
     */
    public Disposable getJuggleToken(String userId, int status, OnUICallback<String> callback) {
        // The token string reaches callback.onSuccess through notifyUiTokenSuccess, and failures
        // go to UiCallbackErrorHandler.
        return getApi(RxHttp.v(getBaseUrl() + juggleTokenUrl))
                .a("userId", userId)
                .a("isLogin", status)
                .a("source", "android")
                .q(String.class)
                .subscribe(it -> notifyUiTokenSuccess(callback, it)
                        , new UiCallbackErrorHandler(callback));
    }

    private static void notifyUiTokenSuccess(OnUICallback<String> onUICallback, String integers) throws Exception {
        onUICallback.onSuccess(integers);
    }


    private static void notifyUiFailedRetry(OnUICallback<?> dispatcher, ErrorInfo error) throws Exception {
        dispatcher.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Takes a deviceId where the two token calls take a userId. The resulting string goes through
     * notifyUiAccidSuccess, and errors go to UiCallbackStatusErrorHandler.
     */
    public Disposable getNimAccid(String deviceId, int status, OnUICallback<String> callback) {
        return getApi(RxHttp.v(getBaseUrl() + nimAccidUrl))
                .a("deviceId", deviceId)
                .a("isLogin", status)
                .a("source", "android")
                .q(String.class)
                .subscribe(it -> notifyUiAccidSuccess(callback, it)
                        , new UiCallbackStatusErrorHandler(callback));
    }


    private static void notifyUiFailedStatus(OnUICallback<?> dispatcher, ErrorInfo error) throws Exception {
        dispatcher.onFailed(error.getErrorCode(), error.getErrorMsg());
    }


    /**
     * Same shape as getJuggleToken, but against rongCloudTokenUrl. Errors are routed to
     * UiErrorHandler, which ends in safeUiFailedCallback.
     */
    public Disposable getRongCloudToken(String userId, int status, OnUICallback<String> callback) {
        return getApi(RxHttp.v(getBaseUrl() + rongCloudTokenUrl))
                .a("userId", userId)
                .a("isLogin", status)
                .a("source", "android")
                .q(String.class)
                .subscribe(it -> notifyUiRongTokenSuccess(callback, it)
                        , new UiErrorHandler(callback));
    }

    private static void notifyUiAccidSuccess(OnUICallback<String> onUICallback, String integers) throws Exception {
        onUICallback.onSuccess(integers);
    }

    private static void notifyUiRongTokenSuccess(OnUICallback<String> onUICallback, String token) throws Exception {
        onUICallback.onSuccess(token);
    }


    /**
     * 获取聊天室用户状态
     *
     * @param liveRoomId 房间id
     */
    public Disposable getRoomUsersStatus(String liveRoomId, ScopeCallback<String> callback) {
        // The success value goes straight to callback.onSuccess, and errors to
        // ScopeCallbackErrorHandler; callback.getOwner() is also passed into the chain.
        return getApi(RxHttp.u(String.format(getBaseUrl()+roomUsersStatusUrl,liveRoomId)))
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(allRoomId -> callback.onSuccess(allRoomId)
                        , new ScopeCallbackErrorHandler(callback));
    }

    /**
     * 发送聊天信息
     */
    public void sendChatMessage(final ChatMessageContent chatContent, ScopeCallback<MsgCheckResult> scopeCallback) {
        // The content is serialized to JSON once for this log line and separately again for the
        // request chain. The method returns nothing, so the outcome is visible only through
        // scopeCallback; failures travel via ScopeErrorHandler to safeScopeFailedRetry.
        Logan.print("ImHttpApi","sendChatMsg" + JsonUtils.toJson(chatContent));
        getApi(RxHttp.w(getBaseUrl() + commonFilterSendUrl))
                .C(JsonUtils.toJson(chatContent))
                .y(false)
                .q(MsgCheckResult.class)
                .as(RxLife.e(scopeCallback.getOwner()))
                .b(it -> notifyScopeMsgSuccess(scopeCallback, it)
                        , new ScopeErrorHandler(scopeCallback));
    }


    private static void notifyScopeMsgSuccess(ScopeCallback<MsgCheckResult> scopetCallback, MsgCheckResult integers) throws Exception {
        scopetCallback.onSuccess(integers);
    }

    private static void notifyScopeFailed(ScopeCallback<?> dispatcher, ErrorInfo error) throws Exception {
        dispatcher.onFailed(error.getErrorCode(), error.getErrorMsg());
    }


    private static void notifyScopeFailedRetry(ScopeCallback<?> dispatcher, ErrorInfo error) throws Exception {
        dispatcher.onFailed(error.getErrorCode(), error.getErrorMsg());
    }


    private static void notifyUiFailedCallback(OnUICallback<?> dispatcher, ErrorInfo error) throws Exception {
        dispatcher.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Each safe* wrapper lets a caller without a throws clause invoke a notify* helper. Whatever
     * the helper throws, checked or not, is rethrown as is, not wrapped.
     */
    public static void safeUiFailedRetry(OnUICallback<?> callback, ErrorInfo error) {
        try {
            notifyUiFailedRetry(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reached from ScopeErrorHandler.handleError, which sendChatMessage uses for failures.
     */
    public static void safeScopeFailedRetry(ScopeCallback<?> callback, ErrorInfo error) {
        try {
            notifyScopeFailedRetry(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void safeScopeFailed(ScopeCallback<?> callback, ErrorInfo error) {
        try {
            notifyScopeFailed(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void safeUiFailedDomain(OnUICallback<?> callback, ErrorInfo error) {
        try {
            notifyUiFailedDomain(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void safeUiFailedStatus(OnUICallback<?> callback, ErrorInfo error) {
        try {
            notifyUiFailedStatus(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reached from UiErrorHandler, which getRongCloudToken uses for failures.
     */
    public static void safeUiFailedCallback(OnUICallback<?> callback, ErrorInfo error) {
        try {
            notifyUiFailedCallback(callback, error);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so it checks nothing at runtime. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)"; no value
        // is ever returned.
        throw (T) thrown;
    }
}
