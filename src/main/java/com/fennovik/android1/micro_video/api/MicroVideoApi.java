/*
 * Sends the micro-video HTTP requests built from the URL templates below and reports each outcome
 * to a callback. Each request method formats its URL, hands the RxHttp request to getApi from
 * BaseHttpApi, asks for a Response or a MicroVideoResponse and forwards the result to the
 * callback's onSuccess. Methods that take a ScopeCallback pass callback.getOwner() to RxLife.
 * Methods that take an ApiCallback set their own schedulers, deliver on the Android main thread
 * and return the Disposable for the caller to manage. The public static on...Error methods pass an
 * ErrorInfo's code and message to onFailed, and they use rethrow so that they need no throws
 * clause.
 */
package com.fennovik.android1.micro_video.api;

import android.annotation.SuppressLint;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleDownloadCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.micro_video.bean.MicroVideoResponse;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.Response;

import u.AttentionErrorHandler;
import u.GreenQueryErrorHandler;
import u.CancelAttentionErrorHandler;
import u.LifecycleCallbackFailureHandler;
import u.ScopeCallbackFailureHandler;
import u.ApiCallbackErrorHandler;
import u.FavoriteErrorHandler;
import u.GlobalErrorHandler;
import u.VideoPageErrorHandler;
import u.ViewsErrorHandler;

public class MicroVideoApi extends BaseHttpApi {
    /**
     * All templates share the StringChartEncrypt.url_qiu prefix. videoPageUrl and personalVideoUrl
     * have no placeholder and are sent with getBaseUrl() in front of them. The %s templates are
     * sent exactly as String.format returns them, with no base URL added.
     */
    public static final String videoPageUrl = StringChartEncrypt.url_qiu + "-news/app/v2/micro/videor/page";
    /**
     * String.format fills the single %s with the id, so id "42" gives the prefix followed by
     * "-news/app/news/like/42".
     */
    public static final String likeUrl = StringChartEncrypt.url_qiu + "-news/app/news/like/%s";
    public static final String unlikeUrl = StringChartEncrypt.url_qiu + "-news/app/news/unlike/%s";
    public static final String deleteUrl = StringChartEncrypt.url_qiu + "-news/app/news/delete/%s";
    public static final String favoritesUrl = StringChartEncrypt.url_qiu + "-news/app/news/favorites/%s";
    public static final String removeConcernsUrl = StringChartEncrypt.url_qiu + "-news/app/news/favorites/removeConcerns/%s";
    /**
     * These two templates are private, so only attentionUser and cancelAttention use them. In
     * cancelAttentionUrl the id sits before the "/cancel" suffix.
     */
    private static final String attentionUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s";
    private static final String cancelAttentionUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s/cancel";
    public static final String personalVideoUrl = StringChartEncrypt.url_qiu + "-news/app/query/video/personal";
    public static final String microViewsUrl = StringChartEncrypt.url_qiu + "-news/app/micro/views/%s";

    /**
     * 点赞
     */
    @SuppressLint("CheckResult")
    public void likeNews(String id, ScopeCallback<Response> callback) {
        // The id is not null-checked, and String.format writes null as the text "null". The
        // Disposable is discarded, which the CheckResult suppression silences, so the RxLife
        // binding to callback.getOwner() is the only hold on this subscription. A null callback
        // fails at getOwner() before any request is made.
        getApi(RxHttp.v(String.format(likeUrl, id)))
                .n(Response.class)
                .as(RxLife.e(callback.getOwner()))
                .b(response -> reportScopeLikeSuccess(callback, response),
                        new GlobalErrorHandler(callback));
    }

    /**
     * Passes the parsed Response to the callback unchanged. The throws Exception clause lets it be
     * called from the RxJava success lambda.
     */
    private static void reportScopeLikeSuccess(ScopeCallback callback, Response response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * 取消点赞
     */
    public Disposable unlikeNews(String id, ApiCallback<Response> callback) {
        // A null id becomes "", so the path ends in ".../news/unlike/" instead of
        // ".../unlike/null".
        id = id == null ? "" : id;
        // No lifecycle owner is attached here. The chain subscribes on SchedulersUtils.a(),
        // delivers results on the Android main thread, and returns the Disposable for the caller
        // to dispose.
        return getApi(RxHttp.v(String.format(unlikeUrl,id)))
                .n(Response.class)
                .subscribeOn(SchedulersUtils.a())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportApiUnlikeSuccess(callback, response),
                        new GreenQueryErrorHandler(callback));
    }

    private static void reportApiUnlikeSuccess(ApiCallback callback, Response response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * 关注
     */
    public Disposable attentionUser(String authorId, ScopeCallback<Response> callback) {
        // authorId is not null-checked, so null gives ".../post/attention/null". Unlike likeNews,
        // this method both binds to the owner and returns the Disposable.
        return getApi(RxHttp.v(String.format(attentionUrl, authorId)))
                .n(Response.class)
                .as(RxLife.e(callback.getOwner()))
                .b(response -> callback.onSuccess(response),
                        new AttentionErrorHandler(callback));
    }

    /**
     * 添加收藏
     */
    public void addFavorite(String newsId, ScopeCallback<Response> callback) {
        // Follows the same pattern as likeNews: newsId is not null-checked and no Disposable is
        // returned.
        getApi(RxHttp.v(String.format(favoritesUrl, newsId)))
                .n(Response.class)
                .as(RxLife.e(callback.getOwner()))
                .b(response -> callback.onSuccess(response),
                        new FavoriteErrorHandler(callback));
    }

    /**
     * 取消收藏
     */
    public Disposable removeFavorite(String newsId, ApiCallback<Response> callback) {
        // A null newsId becomes "" before formatting, which gives ".../favorites/removeConcerns/".
        newsId = newsId == null ? "" : newsId;
        return getApi(RxHttp.v(String.format(removeConcernsUrl, newsId)))
                .n(Response.class)
                .subscribeOn(SchedulersUtils.a())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportApiRemoveFavoriteSuccess(callback, response),
                        new ScopeCallbackFailureHandler(callback));
    }

    private static void reportApiRemoveFavoriteSuccess(ApiCallback callback, Response response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * 删除
     */
    public void deleteNews(String authorId, ScopeCallback<Response> callback) {
        // Whatever is passed as authorId fills the single %s of deleteUrl; a null value becomes
        // "null" in the path.
        getApi(RxHttp.v(String.format(deleteUrl, authorId)))
                .n(Response.class)
                .as(RxLife.e(callback.getOwner()))
                .b(response -> reportScopeDeleteSuccess(callback, response),
                        new ApiCallbackErrorHandler(callback));
    }

    private static void reportScopeDeleteSuccess(ScopeCallback callback, Response response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * 获取视频列表
     */
    public Disposable loadVideoPage(Map<String, String> urlParameter, JSONArray ids, ScopeCallback<MicroVideoResponse> callback) {
        // A null parameter map is replaced by an empty HashMap, so a non-null map is always passed
        // on. ids is not checked and is passed under the key "notIds".
        urlParameter = urlParameter == null ? new HashMap<>() : urlParameter;
        // This is the only request built with RxHttp.w. Its URL is getBaseUrl() followed by
        // videoPageUrl, and it passes MicroVideoResponse.class where the id-based requests pass
        // Response.class.
        return getApi(RxHttp.w(getBaseUrl() + videoPageUrl))
                .c(urlParameter)
                .a("notIds", ids)
                .q(MicroVideoResponse.class)
                .as(RxLife.e(callback.getOwner()))
                .b(response -> reportScopeVideosSuccess(callback, response),
                        new VideoPageErrorHandler(callback));
    }

    private static void reportScopeVideosSuccess(ScopeCallback callback, MicroVideoResponse response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * 获取个人相关视频
     */
    public Disposable loadPersonalVideos(Map<String, String> params, ApiCallback<MicroVideoResponse> callback) {
        // As in loadVideoPage, a null map becomes an empty one. There is no "notIds" entry and no
        // lifecycle owner, so the caller must dispose the returned Disposable.
        params = params == null ? new HashMap<>() : params;
        return getApi(RxHttp.u(getBaseUrl() + personalVideoUrl))
                .c(params)
                .q(MicroVideoResponse.class)
                .subscribeOn(SchedulersUtils.a())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        new LifecycleCallbackFailureHandler(callback));
    }

    /**
     * Each report...Error helper does the same thing: it passes getErrorCode() and getErrorMsg()
     * from the ErrorInfo to onFailed. Their throws Exception clause is what the public on...Error
     * wrappers absorb.
     */
    private static void reportPageError(ScopeCallback callback, ErrorInfo i) throws Exception {
        callback.onFailed(i.getErrorCode(), i.getErrorMsg());
    }

    private static void reportApiLikeError(ApiCallback callback, ErrorInfo i) throws Exception {
        callback.onFailed(i.getErrorCode(), i.getErrorMsg());
    }

    private static void reportApiFailure(ApiCallback callback, ErrorInfo i) throws Exception {
        callback.onFailed(i.getErrorCode(), i.getErrorMsg());
    }

    private static void reportScopeRequestError(ScopeCallback callback, ErrorInfo i) throws Exception {
        callback.onFailed(i.getErrorCode(), i.getErrorMsg());
    }

    private static void reportScopeDeleteError(ScopeCallback callback, ErrorInfo i) throws Exception {
        callback.onFailed(i.getErrorCode(), i.getErrorMsg());
    }

    private static void reportScopeAttentionError(ScopeCallback callback, ErrorInfo i) throws Exception {
        callback.onFailed(i.getErrorCode(), i.getErrorMsg());
    }

    private static void reportApiUnlikeError(ApiCallback callback, ErrorInfo i) throws Exception {
        callback.onFailed(i.getErrorCode(), i.getErrorMsg());
    }

    private static void reportScopeFavoriteError(ScopeCallback callback, ErrorInfo i) throws Exception {
        callback.onFailed(i.getErrorCode(), i.getErrorMsg());
    }

    private static void reportScopeUnlikeError(ScopeCallback callback, ErrorInfo i) throws Exception {
        callback.onFailed(i.getErrorCode(), i.getErrorMsg());
    }

    private static void reportVideoError(ScopeCallback callback, ErrorInfo i) throws Exception {
        callback.onFailed(i.getErrorCode(), i.getErrorMsg());
    }

    /**
     * Calls reportScopeFavoriteError, and any Throwable, checked or not, leaves through rethrow
     * unchanged. The throw keyword in front of rethrow only satisfies the compiler, because
     * rethrow never returns.
     */
    public static void onScopeFavoriteError(ScopeCallback callback, ErrorInfo info) {
        try {
            reportScopeFavoriteError(callback, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onVideoError(ScopeCallback callback, ErrorInfo info) {
        try {
            reportVideoError(callback, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onScopeAttentionError(ScopeCallback callback, ErrorInfo info) {
        try {
            reportScopeAttentionError(callback, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onScopeRequestError(ScopeCallback callback, ErrorInfo info) {
        try {
            reportScopeRequestError(callback, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onScopeUnlikeError(ScopeCallback callback, ErrorInfo info) {
        try {
            reportScopeUnlikeError(callback, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onApiUnlikeError(ApiCallback callback, ErrorInfo info) {
        try {
            reportApiUnlikeError(callback, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The ApiCallback wrappers differ from the ScopeCallback ones only in the callback type they
     * accept; both kinds end in onFailed(code, message).
     */
    public static void onApiError(ApiCallback callback, ErrorInfo info) {
        try {
            reportApiFailure(callback, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onApiLikeError(ApiCallback callback, ErrorInfo info) {
        try {
            reportApiLikeError(callback, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onScopeDeleteError(ScopeCallback callback, ErrorInfo info) {
        try {
            reportScopeDeleteError(callback, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onPageError(ScopeCallback callback, ErrorInfo info) {
        try {
            reportPageError(callback, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 取消关注
     */
    public Disposable cancelAttention(String authorId, ScopeCallback<Response> callback) {
        // Uses the same chain as attentionUser but with cancelAttentionUrl, so authorId "7" gives
        // ".../post/attention/7/cancel".
        return getApi(RxHttp.v(String.format(cancelAttentionUrl, authorId)))
                .n(Response.class)
                .as(RxLife.e(callback.getOwner()))
                .b(response -> callback.onSuccess(response),
                        new CancelAttentionErrorHandler(callback));
    }

    /**
     * 记录视频视图数量
     */
    public Disposable recordViews(String id, ScopeCallback<Response> callback) {
        // Built with RxHttp.u, like loadPersonalVideos and downloadFile, but from the formatted
        // microViewsUrl with no getBaseUrl(). A null id becomes "null" in the path.
        return getApi(RxHttp.u(String.format(microViewsUrl, id)))
                .n(Response.class)
                .as(RxLife.e(callback.getOwner()))
                .b(response -> callback.onSuccess(response),
                        new ViewsErrorHandler(callback));
    }

    /**
     * 下载文件
     *
     * @param url           网址
     * @param destPath      保存文件路径
     * @param lifeCallback 回调函数
     */
    public void downloadFile(String url, String destPath, final LifecycleDownloadCallback<String> lifeCallback) {
        // The URL is used exactly as given, without getApi or getBaseUrl. The binding goes through
        // RxLife.a, whereas the other requests use RxLife.e.
        RxHttp.u(url)
                .l(destPath)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(progress -> reportDownloadProgress(lifeCallback, progress))
                .filter(Progress::f)
                .map(Progress::d)
                .as(RxLife.a(lifeCallback.getOwner()))
                .b(s -> reportDownloadSuccess(lifeCallback, s),
                        throwable -> reportDownloadError(lifeCallback, throwable));
    }

    private static void reportDownloadProgress(LifecycleDownloadCallback lifeCallback, Progress progress) throws Exception {
        lifeCallback.onProgress(progress);
    }

    private static void reportDownloadSuccess(LifecycleDownloadCallback lifeCallback, String s) throws Exception {
        lifeCallback.onSuccess(s);
    }

    private static void reportDownloadError(LifecycleDownloadCallback lifeCallback, Throwable Throwable) throws Exception {
        // Every failure is reported as code -1 with the same fixed message. The Throwable's type
        // and text are not passed on.
        lifeCallback.onFailed(-1, "\u4e0b\u8f7d\u5931\u8d25");
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast is not checked at run time and the original Throwable is
        // thrown as it is. At the call sites T is inferred as RuntimeException, so those methods
        // need no throws clause.
        throw (T) thrown;
    }

}
