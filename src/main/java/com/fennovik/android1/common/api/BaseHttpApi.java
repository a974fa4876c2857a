/*
 * Every URL helper here is built on getBaseUrl, which is read again on each call. getHeadMap reads
 * login and device state afresh each time, and getApi copies it onto a request, so the headers
 * follow login and logout with no cache. getRequest and getRequestList add the headers, deliver
 * results on the main thread and turn errors into ErrorInfo. The static error helpers all end in
 * handleApiError, which passes the code and message to onFailed.
 */
package com.fennovik.android1.common.api;

import android.text.TextUtils;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.manager.LoginManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Base of the HTTP API classes: the server address, the request headers that say who is asking,
 * and the routes that hand a failed request on to its callback.
 */
public class BaseHttpApi {

    public static final String APP_GET_PAY_SWITH_INFO = "-usercenter/app/get/pay/switch/info";

    /** The server every relative path is resolved against; ends with "/". */
    public static String getBaseUrl() {
        // A non-empty JVM system property takes precedence over the packaged server_base_url
        // string.
        String url = System.getProperty("fennovik.server.url");
        if (TextUtils.isEmpty(url)) {
            url = AppUtils.getString(R.string.server_base_url);
        }
        return url;
    }

    public static String getLiveBaseUrl() {
        return getBaseUrl();
    }

    public static String getUpBaseUrl() {
        // Paths are joined with no separator, so they rely on the base ending with "/".
        return getBaseUrl() + "-support/file/upload";
    }

    public static String getLogUpUrl() {
        return getBaseUrl() + "-support/log/upload";
    }

    public static String getH5url() {
        return getBaseUrl();
    }

    /** The logged-in user's id, or null when nobody is logged in. */
    public static Long getUid() {
        UserInfo userInfo = LoginManager.getUserInfo();
        return userInfo == null ? null : userInfo.getUid();
    }

    /** The logged-in user's id as text, or "" when nobody is logged in. */
    public static String loadUserId() {
        Long uid = getUid();
        return uid == null ? "" : String.valueOf(uid);
    }

    public static String getUidStr() {
        return loadUserId();
    }

    public static String getDeviceId() {
        return AppUtils.getDeviceId();
    }

    public static String getAppChannelValue() {
        return AppUtils.getChannel();
    }

    public static Map<String, String> getHeadMap() {
        Map<String, String> headers = new HashMap<>();
        // Any null value in this map, such as a missing token, is sent as "" by getApi.
        headers.put("token", LoginManager.getToken());
        headers.put("uid", loadUserId());
        headers.put("deviceId", getDeviceId());
        headers.put("channel", getAppChannelValue());
        headers.put("version", AppUtils.getVersionName());
        return headers;
    }

    public RxHttp getApi(RxHttp request) {
        for (Map.Entry<String, String> header : getHeadMap().entrySet()) {
            // Each header pair is handed to request.g with null values replaced by "", and the
            // same request object is returned for chaining.
            request.g(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        return request;
    }

    /** A GET of url with params; the data as cls goes to callback on the main thread. */
    public <T> Disposable getRequest(String url, Map<String, String> params, Class<T> cls, ApiCallback<T> callback) {
        // Callbacks run on the Android main thread, so they may touch views. A failure from a
        // server response keeps its code, and any other failure becomes -1.
        return getApi(RxHttp.u(url))
                .c(params)
                .q(cls)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** As getRequest, with the data as a list of cls. */
    public <T> Disposable getRequestList(String url, Map<String, String> params, Class<T> cls, ApiCallback<List<T>> callback) {
        return getApi(RxHttp.u(url))
                .c(params)
                .r(cls)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Upload and user requests carry exactly the same headers as getApi.
     */
    public RxHttp getUpApi(RxHttp request) {
        return getApi(request);
    }

    public RxHttp getUserApi(RxHttp request) {
        return getApi(request);
    }

    /**
     * Every callback kind ends up here, so a change to failure delivery in this method affects all
     * the helpers below.
     */
    public static void handleApiError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleApiFailure(ApiCallback callback, ErrorInfo errorInfo) {
        handleApiError(callback, errorInfo);
    }

    public static void reportApiError(ApiCallback callback, ErrorInfo errorInfo) {
        handleApiError(callback, errorInfo);
    }

    public static void handleCancellationAndFailure(ScopeCallback callback, ErrorInfo errorInfo) {
        handleApiError(callback, errorInfo);
    }

    public static void handleScopeFailure(ScopeCallback callback, ErrorInfo errorInfo) {
        handleApiError(callback, errorInfo);
    }

    public static void handleLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        handleApiError(callback, errorInfo);
    }

    public static void handleLifecycleFailure(LifecycleCallback callback, ErrorInfo errorInfo) {
        handleApiError(callback, errorInfo);
    }

    public static void reportLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        handleApiError(callback, errorInfo);
    }
}
