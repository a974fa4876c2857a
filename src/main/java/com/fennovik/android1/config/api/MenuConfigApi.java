/*
 * Builds two requests to support endpoints, each carrying the channel code, the version name and
 * clientType 1, and reads the body as a raw String. fetchMenuList serves MenuConfigHelper through
 * an ApiCallback, and fetchToastConfig serves ChannelApkManager through an OnUICallback. Errors
 * reach the callbacks through MenuApiErrorHandler and MenuUiErrorHandler, which need the public
 * static notify methods because the delivery methods are private.
 */
package com.fennovik.android1.config.api;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.OnUICallback;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

public class MenuConfigApi extends BaseHttpApi {
    private final static String menuListUrl = StringChartEncrypt.url_qiu + "-support/v2/support/menu/list";
    // isToast 开关接口
    private final static String toastVersionUrl = StringChartEncrypt.url_qiu + "-support/version/get/isToast";
    /**
     * 获取 Menu 列表
     */
    public Disposable fetchMenuList(ApiCallback<String> callback) {
        // Only this request passes 2000L to three further builder calls; the unparsed response
        // goes to callback.onSuccess, and the Disposable lets the caller cancel.
        return getApi(RxHttp.u(menuListUrl))
                .a("channelCode", AppUtils.getChannelCode())
                .a("version", AppUtils.getVersionName())
                .a("clientType", 1)
                .z(2000L)
                .D(2000L)
                .F(2000L)
                .q(String.class)
                .subscribe(response -> callback.onSuccess(response), new MenuApiErrorHandler(callback));
    }

    /**
     * 获取 Toast 配置
     */
    public Disposable fetchToastConfig(OnUICallback<String> callback) {
        // ChannelApkManager does not keep the returned Disposable, so this request is not
        // cancelled from there.
        return getApi(RxHttp.u(toastVersionUrl))
                .a("channelCode", AppUtils.getChannelCode())
                .a("version", AppUtils.getVersionName())
                .a("clientType", 1)
                .q(String.class)
                .subscribe(response -> callback.onSuccess(response), new MenuUiErrorHandler(callback));
    }

    public static void notifyApiFailure(ApiCallback callback, ErrorInfo errorInfo) {
        deliverApiFailure(callback, errorInfo);
    }

    private static void deliverApiFailure(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void notifyUiFailure(OnUICallback callback, ErrorInfo errorInfo) {
        deliverUiFailure(callback, errorInfo);
    }

    private static void deliverUiFailure(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
