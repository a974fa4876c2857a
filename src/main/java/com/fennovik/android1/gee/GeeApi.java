/*
 * Sends GeeTest v4 validation results to the passport service and routes the reply to a
 * LifecycleCallback. submitCheck serializes the check object with Gson and builds a request for
 * the base URL plus the v4 check path. The request is bound to the callback owner's lifecycle.
 * Errors go through GeeErrorHandler, which calls back into handleError.
 */
package com.fennovik.android1.gee;

import com.google.gson.Gson;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

public class GeeApi extends BaseHttpApi {
    /**
     * Each path is appended to StringChartEncrypt.url_qiu here and to getBaseUrl() at request
     * time.
     */
    private static final String validateUrl = StringChartEncrypt.url_qiu + "-passport/app/v2/validate/gee";
    private static final String validateCheckUrl = StringChartEncrypt.url_qiu + "-passport/app/v2/validate/gee/check";
    private static final String validateCheckV4Url = StringChartEncrypt.url_qiu + "-passport/app/v4/validate/gee/check";

    /**
     * Returns a Disposable the caller can use to cancel. Gee4Utils discards it and depends on the
     * lifecycle binding instead.
     */
    public Disposable submitCheck(GeeValidateCheckV4 validateCheck, LifecycleCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + validateCheckV4Url))
                .C(new Gson().toJson(validateCheck))
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess, new GeeErrorHandler(callback));
    }

    /**
     * Static so GeeErrorHandler can reuse it; passes the server's code and message straight to
     * onFailed.
     */
    public static void handleError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }
}
