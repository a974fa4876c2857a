/*
 * Builds the three update requests on BaseHttpApi's getApi, each passing the app channel, and
 * checkVersion also passes the version name. The two check methods deliver to an ApiCallback on
 * the main thread, while requestDownloadUrl goes through the callback's lifecycle owner. Every
 * error is wrapped in ErrorInfo and routed through handleApiError.
 */
package com.fennovik.android1.common.update;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.VersionSQ;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

/**
 * The app's update requests: the newest package of this channel, the companion app's offer and
 * the download address.
 */
public class UpdateApi extends BaseHttpApi {

    /**
     * Each path is appended to url_qiu, and the result to getBaseUrl(), so the full address
     * depends on both.
     */
    private static final String CHECK_VERSION_URL = StringChartEncrypt.url_qiu + "-support/v1/app/version/check";
    private static final String SQ_VERSION_URL = StringChartEncrypt.url_qiu + "-support/v1/app/sq/version";
    private static final String DOWNLOAD_URL = StringChartEncrypt.url_qiu + "-support/app/update/request/download/url";

    /** The newest package of this channel, on the main thread. */
    public void checkVersion(ApiCallback<PkgInfo> callback) {
        // The parsed PkgInfo goes straight to onSuccess; deciding whether it is newer is left to
        // the caller.
        getApi(RxHttp.u(getBaseUrl() + CHECK_VERSION_URL))
                .a("channel", AppUtils.getChannel())
                .a("version", AppUtils.getVersionName())
                .q(PkgInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> handleApiError(callback, new ErrorInfo(throwable)));
    }

    /** The companion app's offer (VersionSQ), on the main thread. */
    public void checkVersionSQ(ApiCallback<VersionSQ> callback) {
        getApi(RxHttp.u(getBaseUrl() + SQ_VERSION_URL))
                .a("channel", AppUtils.getChannel())
                .q(VersionSQ.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> handleApiError(callback, new ErrorInfo(throwable)));
    }

    public void requestDownloadUrl(LifecycleCallback<String> callback) {
        // Unlike the two checks, this has no observeOn step. The stream passes through RxLife with
        // callback.getOwner(), which is why it takes a LifecycleCallback rather than an
        // ApiCallback.
        getApi(RxHttp.u(getBaseUrl() + DOWNLOAD_URL))
                .a("channel", AppUtils.getChannel())
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess, throwable -> handleApiError(callback, new ErrorInfo(throwable)));
    }
}
