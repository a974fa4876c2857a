/*
 * Wraps two HTTP endpoints built with RxHttp. reportBandwidth sends one report per call and drops
 * the outcome: success and failure both end in methods with no body. getBanners returns a banner
 * Observable subscribed on SchedulersUtils.io() for the caller to observe. loadBanners builds the
 * same request, delivers the result on the Android main thread to an ApiCallback and returns the
 * Disposable so the caller can cancel it. The public static methods let the separate error-handler
 * classes reach the private delivery methods.
 */
package com.fennovik.android1.config.api;

import android.annotation.SuppressLint;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.utils.GreenAnchorFillerUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import rxhttp.RxHttp;

/**
 * <p>Description  : CommonApi.</p>
 */
public class CommonApi extends BaseHttpApi {
    public final static String bannerUrl = StringChartEncrypt.url_qiu + "-news/v2/banner/find/position";
    public final static String bandwidthReportUrl = StringChartEncrypt.url_qiu + "-support/client/live/source/bandwidth/report";

    /**
     * 上报直播带宽消耗
     */
    @SuppressLint("CheckResult")
    public void reportBandwidth(int liveType, int anchorUserId, int matchId, String tournamentId, long totalNetWorkBytes) {
        // The Disposable is dropped, hence the CheckResult suppression; anchorId is the one field
        // paired with a condition, anchorUserId != 0.
        getApi(RxHttp.w(getBaseUrl() + bandwidthReportUrl))
                .a("bandwidthConsumption", totalNetWorkBytes)
                .a("deviceId", AppUtils.getDeviceId())
                .a("liveType", liveType)
                .a("matchId", matchId)
                .b("anchorId", anchorUserId, anchorUserId != 0)
                .a("tournamentId", tournamentId)
                .a("userId", LoginManager.getUid2())
                .q(String.class)
                .subscribe(response -> onBandwidthReported(response), new EmptyApiErrorHandler());
    }


    private static void onBandwidthReported(String response) {
    }

    public Observable<List<CommonBannerInfo>> getBanners(int position) {
        // No observeOn is applied, so the caller chooses the thread that receives the list.
        return getApi(RxHttp.u(bannerUrl))
                .a("client", "APP/H5")
                .a("position", position)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .r(CommonBannerInfo.class)
                .subscribeOn(SchedulersUtils.io());
    }

    /**
     * 加载轮播图
     */
    @SuppressLint("CheckResult")
    public Disposable loadBanners(int position, ApiCallback<List<CommonBannerInfo>> callback) {
        // Same request as getBanners, but both the list and any error reach the callback on the
        // main thread; errors go through CommonApiErrorHandler to callback.onFailed.
        return getApi(RxHttp.u(bannerUrl))
                .a("client", "APP/H5")
                .a("position", position)
                .a("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .r(CommonBannerInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> deliverApiSuccess(callback, list), new CommonApiErrorHandler(callback));
    }

    private static void deliverApiSuccess(ApiCallback callback, List banners) {
        callback.onSuccess(banners);
    }

    private static void onBandwidthFailed(ErrorInfo info) {
    }

    /**
     * Entry point for EmptyApiErrorHandler; it forwards to onBandwidthFailed, which ignores the
     * error.
     */
    public static void reportError(ErrorInfo errorInfo) {
        onBandwidthFailed(errorInfo);
    }

    private static void deliverApiFailure(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Public bridge for CommonApiErrorHandler that passes the ErrorInfo code and message to
     * callback.onFailed.
     */
    public static void notifyApiFailure(ApiCallback callback, ErrorInfo errorInfo) {
        deliverApiFailure(callback, errorInfo);
    }
}
