/*
 * Sends two requests through RxHttp and hands each outcome to an ApiCallback: an auth request for
 * a device tag and a purchase request. Each request's success and failure lambdas call a small
 * helper that forwards either the parsed value or the ErrorInfo's code and message to the
 * callback.
 */
package com.fennovik.android1.common.vm;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.baselib.constant.CommonHttpConstant;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.data.bean.UserAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonHttpApi extends BaseHttpApi {
    /**
     * 请求imProxy auth
     */
    public static void requestImProxyAuth(String tag, ApiCallback<UserAuth> callback) {
        // The tag is sent as the deviceId parameter; the request runs on the background scheduler
        // and the callback is invoked on the Android main thread, so callers may touch views from
        // it.
        RxHttp.u(getBaseUrl() + "/api/improxy/connection")
                .a("deviceId", tag)
                .p(new ResponseParser<UserAuth>() {})
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(auth -> onAuthSuccess(callback, auth), (OnError) error -> onAuthFailed(callback, error));
    }

    private static void onAuthSuccess(ApiCallback<UserAuth> callback, UserAuth auth) throws Exception {
        callback.onSuccess(auth);
    }

    static void onAuthFailed(ApiCallback<UserAuth> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void notifyBooleanSuccess(ApiCallback<Boolean> callback, Boolean result) throws Exception {
        callback.onSuccess(result);
    }

    static void notifyPurchaseFailed(ApiCallback<Boolean> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    public Disposable purchaseItem(int id, int price, ApiCallback<Boolean> callback) {
        // The price is multiplied by 100 before sending, so a price of 5 goes out as 500; the
        // Disposable is returned so the caller can cancel the request.
        return getApi(RxHttp.u(getBaseUrl() + CommonHttpConstant.RED_PACKET_BUY_URL))
                .a("dmType", id)
                .a("price", price * 100)
                .q(Boolean.class)
                .subscribe(result -> notifyBooleanSuccess(callback, result), (OnError) error -> notifyPurchaseFailed(callback, error));
    }
}
