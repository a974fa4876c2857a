/*
 * Loads withdrawal records from the wallet record URL. The response is parsed as WdrawalListBean,
 * work runs on an IO scheduler, and results arrive on the Android main thread. Success hands the
 * bean to the callback's onSuccess. Errors go through ErrorCallbackAdapter into notifyError, which
 * calls onFailed with the error code and message.
 */
package com.fennovik.android1.user.ui.task;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.user.data.WdrawalListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import rxhttp.RxHttp;

public class TaskHttpApi extends BaseHttpApi {

    /**
     * Every URL is built by joining the base from StringChartEncrypt with a fixed path.
     * gainRecordUrl and recordUrl extend integralBaseUrl, while walletRecordUrl uses its own cash
     * wallet path.
     */
    private final static String integralBaseUrl = StringChartEncrypt.url_qiu + "-integral/app/integral";
    public final static String gainRecordUrl = integralBaseUrl + "/gain/record";  // gain/record
    public final static String recordUrl = integralBaseUrl + "/record";    //record
    public final static String walletRecordUrl=StringChartEncrypt.url_qiu + "-integral/cash/wallet/v1/record";

    /**
     * Returns the Disposable so the caller can cancel the subscription, for example when its
     * screen goes away.
     */
    public Disposable getWdList(Map<String, String> params, ApiCallback<ResponseListBean<WdrawalListBean.WdItemBean>> callback) {
        return getApi(RxHttp.u(walletRecordUrl)).c(params)
                .q(WdrawalListBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> notifySuccess(callback, bean), new ErrorCallbackAdapter(callback));
    }

    private static void notifySuccess(ApiCallback callback, WdrawalListBean bean) throws Exception {
        callback.onSuccess((bean));
    }

    private static void notifyFailed(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * notifyFailed declares a checked exception, but OnError.handleError calls this method without
     * a throws clause. The try block with sneakyThrow lets any exception from onFailed propagate
     * unchanged without being wrapped.
     */
    public static void notifyError(ApiCallback callback, ErrorInfo info) {
        try {
            notifyFailed(callback, info);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(ex)" so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

}
