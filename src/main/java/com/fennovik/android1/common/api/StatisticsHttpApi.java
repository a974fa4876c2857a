/*
 * Sends three statistics requests (a time request, a share report and an article-view report),
 * each built through the inherited getApi and subscribed with a success lambda and its own OnError
 * class. Each handler class returns through OnErrorDispatcher to one of the static dispatchFailure
 * methods, which end in callback.onFailed. The share and view reports both attach an x-user-header
 * JSON holding the uid from BaseHttpApi.loadUserId. Each method returns the Disposable from
 * subscribe, so callers can dispose of the request.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * 统计模块 HTTP API
 */
public class StatisticsHttpApi extends BaseHttpApi {

    /**
     * The three endpoint paths are added to BaseHttpApi.getBaseUrl() at call time; only
     * integralLookUrl is public.
     */
    private static final String timeUrl = StringChartEncrypt.url_qiu + "-support/app/time";
    // 上报用户浏览文章（积分累计）
    public static final String integralLookUrl = StringChartEncrypt.url_qiu + "-news/integral/app/look";

    // 分享上报
    private static final String shareAddUrl = StringChartEncrypt.url_qiu + "-news/share/add";

    // ===============================================================
    // 时间
    // ===============================================================

    /**
     * 请求 app/time 接口
     *
     * @param actionId 作为 time 参数提交
     * @param callback 回调接口
     * @return Disposable
     */
    public Disposable fetchServerTime(int actionId, ApiCallback<Response<String>> callback) {

        // actionId appears twice, once in the URL query as time=actionId and again through the
        // a("time", actionId) call; for example, actionId 5 gives a URL ending in app/time?time=5.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + timeUrl
                        + "?time=" + actionId))
                .a("time", actionId)
                .n(Response.class)
                .subscribe(
                        response -> {
                            dispatchSuccess(callback, response);
                        },
                        new StatisticsLifecycleErrorHandler(callback)
                );
    }


    // ===============================================================
    // 分享 (Share Counter)
    // ===============================================================

    /**
     * 上报分享
     * <p>
     * 请求头 x-user-header JSON：
     * {"uid": user_id}
     *
     * @param userId    路径中当前用户id之后的第一段
     * @param contentId 路径中的最后一段
     * @param callback  回调接口
     */
    public Disposable addShare(String userId,
                               String contentId,
                               ApiCallback<String> callback) {
        // If building the JSON throws JSONException, the stack trace is printed and the request
        // still goes out with xUserHeader at its initial value.
        String xUserHeader = "";
        try {
            JSONObject userHeader = new JSONObject();
            userHeader.put("uid", BaseHttpApi.loadUserId());
            xUserHeader = userHeader.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The path takes the current user id from loadUserId, then userId, then contentId; for
        // example, ids 7, 42 and 99 end the URL with share/add/7/42/99.
        String url = BaseHttpApi.getBaseUrl() + shareAddUrl + "/" + BaseHttpApi.loadUserId() + "/" + userId + "/" + contentId;
        return getApi(RxHttp.v(url))
                .g("x-user-header", xUserHeader)
                .n(String.class)
                .subscribe(
                        callback::onSuccess,
                        new StatisticsSuccessErrorHandler(callback)
                );
    }


    /**
     * 上报用户浏览文章（积分累计）
     *
     * @param userId     作为 newsId 提交
     * @param ciphertext 密文
     * @param timestamp  时间戳
     * @param callback   回调接口
     */
    public Disposable reportNewsLook(String userId,
                                     String ciphertext,
                                     String timestamp,
                                     ApiCallback<String> callback) {
        // The same uid header as in addShare, rebuilt on each call.
        String xUserHeader = "";
        try {
            JSONObject userHeader = new JSONObject();
            userHeader.put("uid", BaseHttpApi.loadUserId());
            xUserHeader = userHeader.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The userId argument is submitted under the newsId key, alongside ciphertext and
        // timestamp exactly as given.
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + integralLookUrl))
                .g("x-user-header", xUserHeader)
                .a("newsId", userId)
                .a("ciphertext", ciphertext)
                .a("timestamp", timestamp)
                .n(String.class)
                .subscribe(
                        callback::onSuccess,
                        new StatisticsCallbackErrorHandler(callback)
                );
    }

    /**
     * Passes the whole Response object to callback.onSuccess unchanged.
     */
    private static void dispatchSuccess(ApiCallback callback, Response response) {
        callback.onSuccess(response);
    }

    /**
     * The three dispatchFailure methods do the same thing, reporting ErrorInfo's code and message
     * through onFailed; through their handler classes, V serves addShare, W serves reportNewsLook
     * and Y serves fetchServerTime.
     */
    public static void dispatchFailureV(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void dispatchFailureW(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void dispatchFailureY(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
