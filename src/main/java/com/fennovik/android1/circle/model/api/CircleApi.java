/*
 * Requests for circle data: one circle's info, the list of hot circles and a page of a circle's
 * posts. Each builds its full URL from getBaseUrl and a path constant, adds the shared headers
 * through getApi, and hands the callback's owner to RxLife. Every failure is wrapped in an
 * ErrorInfo, whose code and message go to the callback's onFailed. The static helpers do the same
 * for an ErrorInfo the caller already holds.
 */
package com.fennovik.android1.circle.model.api;

import com.fennovik.android1.information.ui.community.data.CommunityPostBean;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import java.util.Map;
import com.fennovik.android1.circle.model.entity.CircleHotItemBean;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.rxjava.rxlife.RxLife;
import io.reactivex.disposables.Disposable;
import java.util.List;
import rxhttp.RxHttp;

/**
 * HTTP calls of this area; paths are relative to BaseHttpApi.getBaseUrl().
 */
public class CircleApi extends BaseHttpApi {

    public static final String GET_CIRCLE_INFO_URL = "-news/app/circle/circle/info";
    public static final String GET_HOT_CIRCLES_URL = "-news/app/circle/hot/circles";

    /**
     * Works the same as notifyLifecycleError below: either name forwards the code and the message
     * unchanged.
     */
    public static void forwardLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void forwardScopeError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Passes circleId under the key circleId. A server error keeps its own code in the ErrorInfo,
     * and any other failure reports -1.
     */
    public Disposable getCircleInfo(long circleId, LifecycleCallback<CircleHotItemBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_CIRCLE_INFO_URL))
                .a("circleId", circleId)
                .q(CircleHotItemBean.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Sends no request values beyond the headers; the callback's type fixes the result as a list
     * of CircleHotItemBean.
     */
    public Disposable getHotCircles(ScopeCallback<List<CircleHotItemBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_HOT_CIRCLES_URL))
                .r(CircleHotItemBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public static void notifyLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void notifyScopeError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The relative path for a page of posts, joined to getBaseUrl like the other paths.
     */
    public static final String GET_COMMUNITY_CIRCLE_LIST_URL = "-news/app/circle/posts";

    /** A page of a circle's posts (circleId, sort in params). */
    public Disposable getCommunityCircleList(boolean fromCache, Map<String, String> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        // params go into the request exactly as given, so the caller supplies the page and sort
        // keys.
        return getApi(RxHttp.u(getBaseUrl() + GET_COMMUNITY_CIRCLE_LIST_URL))
                .c(params)
                .q(CommunityPostBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }
}
