/*
 * Client for the news and community-post endpoints: article detail, likes, comments and replies,
 * favorites, attention, post deletion, background and file upload. Each public method fills a path
 * under StringChartEncrypt.url_qiu with an id, runs the request through attachUserHeader, getApi
 * or getUpApi so that an x-user-header JSON built from the LoginManager uid is attached, and
 * subscribes. ApiCallback methods run on SchedulersUtils.io, deliver on the Android main thread
 * and can be cancelled only through the returned Disposable. ScopeCallback and LifecycleCallback
 * methods are tied to callback.getOwner() instead. Failures go to small OnError objects, and the
 * static dispatch methods at the end forward an ErrorInfo's code and message to the matching
 * callback's onFailed, with dispatchScopeEmptyComments as the one exception.
 */
package com.app.android1.information.http;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.fennovik.android1.base.user.bean.AttentionResult;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.data.ArticleBean;
import com.fennovik.android1.information.data.ArticleDetailBean;
import com.fennovik.android1.information.data.CommentList;
import com.fennovik.android1.information.data.SonCommentList;
import com.fennovik.android1.information.ui.community.bean.TopicCommentList;
import com.fennovik.android1.information.ui.home.bean.FileDataBean;
import com.fennovik.android1.information.ui.home.bean.SonCommentBeanList;
import com.fennovik.android1.utils.WebViewUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

public class InforMationHttpApi extends BaseHttpApi {
    /**
     * Every path below starts with the shared prefix StringChartEncrypt.url_qiu. Paths with %s or
     * %d are completed by String.format with an id before each request.
     */
    private static final String articleDetail = StringChartEncrypt.url_qiu + "-news/app/news/%s";
    private static final String articleLike = StringChartEncrypt.url_qiu + "-news/app/news/like/%s";
    private static final String articleCommentsPage = StringChartEncrypt.url_qiu + "-news/app/news/comments";
    /**
     * %d accepts only integral arguments, so likeComment and likeCommentScoped must pass an int; a
     * String here would throw IllegalFormatConversionException.
     */
    private static final String newsCommentLike = StringChartEncrypt.url_qiu + "-news/app/news/commentlike/%d";
    private static final String articleSoncommentsPage = StringChartEncrypt.url_qiu + "-news/app/news/soncomments";
    private static final String addCollection = StringChartEncrypt.url_qiu + "-news/app/news/favorites/%s";
    private static final String deleteCollection = StringChartEncrypt.url_qiu + "-news/app/news/favorites/removeConcerns/%s";
    private static final String deletePostCollection = StringChartEncrypt.url_qiu + "-news/app/post/favorites/removeConcerns/%s";
    private static final String addPostCollection = StringChartEncrypt.url_qiu + "-news/app/post/favorites/%s";
    /**
     * Has no placeholder, because deletePost appends "/" and the id itself and also prefixes
     * BaseHttpApi.getBaseUrl().
     */
    private static final String removePostMine = StringChartEncrypt.url_qiu + "-news/app/post/delete";
    public static final String postCommentsUrlJX = StringChartEncrypt.url_qiu + "-news/app/post/reply/v2";
    public static final String getPostComments = StringChartEncrypt.url_qiu + "-news/app/post/reply";// 帖子评论列表
    public static final String likePost = StringChartEncrypt.url_qiu + "-news/app/post/like/%s";// 帖子点赞
    private static final String postAttUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s";// 关注
    private static final String postAttCancelUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s/cancel"; // 取消关注

    /**
     * Used by uploadBackground, which also prefixes BaseHttpApi.getBaseUrl() rather than using the
     * path alone.
     */
    private static final String authorSpaceBackgroundUrl = StringChartEncrypt.url_qiu + "-news/app/post/author/space/background";// 保存个人空间封面

    /**
     * Unlike the getApi and getUpApi overrides, this always attaches the header, even when the uid
     * is zero or negative, and it puts the device id next to the uid.
     */
    public RxHttp attachUserHeader(RxHttp request) {
        // Calls the parent getUpApi and not this class's override, so the uid-only header from
        // getUpApi is not added a second time for these requests.
        RxHttp userAgent = super.getUpApi(request);
        long uid = LoginManager.getUid2();
        String deviceId = AppUtils.getDeviceId();
        JSONObject header = new JSONObject();
        // A failing put is only logged. The header is still sent with whichever fields were stored
        // before the failure.
        try {
            header.put("uid", uid);
            header.put("deviceId", deviceId);
        } catch (Exception erro) {
            erro.printStackTrace();
        }
        // The header goes onto the passed request, while callers keep chaining on the object
        // returned by super.getUpApi.
        request.g("x-user-header", header.toString());
        return userAgent;
    }

    /**
     * Sends the attention request for id. The AttentionResult is delivered on the main thread and
     * failures go to InforMationApiErrorHandlerB. Nothing ties this to a lifecycle, so the caller
     * must dispose the result to cancel it.
     */
    public Disposable postAttention(final int id, ApiCallback<AttentionResult> callback) {
        // %s renders the int as decimal text, so id 42 gives a path ending in attention/42.
        String url = String.format(postAttUrl, id);
        return attachUserHeader(RxHttp.v(url))
                .q(AttentionResult.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        callback::onSuccess,
                        new InforMationApiErrorHandlerB(callback)
                );
    }

    /**
     * Same flow as postAttention against the cancel path (id 42 gives attention/42/cancel).
     * Failures go to InforMationApiErrorHandlerC.
     */
    public Disposable cancelPostAttention(final int id, ApiCallback<AttentionResult> callback) {
        String url = String.format(postAttCancelUrl, id);
        return attachUserHeader(RxHttp.v(url))
                .q(AttentionResult.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        callback::onSuccess,
                        new InforMationApiErrorHandlerC(callback)
                );
    }

    /**
     * The parsed Response is handed to onSuccess without any code check, so the callback must
     * interpret it. Failures go to InformationApiCallbackErrorForwarder.
     */
    public Disposable addNewsFavorite(String postId, ApiCallback<Response> callback) {
        String apiUrl = String.format(addCollection, postId);
        return attachUserHeader(RxHttp.v(apiUrl))
                .n(Response.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        callback::onSuccess,
                        new InformationApiCallbackErrorForwarder(callback)
                );
    }

    /**
     * Unlike addNewsFavorite, this reads the reply body itself. Only a JSON code of "200" counts
     * as success, and every other body becomes onFailed with code 0.
     */
    public Disposable favoritePost(String postId, LifecycleCallback<String> callback) {
        String apiUrl = String.format(addPostCollection, postId);
        return attachUserHeader(RxHttp.v(apiUrl))
                .n(String.class)
                .as(RxLife.d(callback.getOwner()))//当前请求与LifecycleOwner绑定，页面销毁时关闭请求
                .b(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        try {
                            // optString turns a numeric code into text, so both {"code":200} and
                            // {"code":"200"} reach onSuccess. A missing code yields "" and
                            // therefore fails.
                            JSONObject map = new JSONObject(json);
                            String code = map.optString("code");
                            String message = map.optString("msg");
                            if ("200".equals(code)) {
                                callback.onSuccess(json);
                            } else {
                                // When msg is missing or empty, the fixed network-error text is
                                // used instead, so {"code":"500"} gives onFailed(0, that text).
                                String tip = TextUtils.isEmpty(message) ? "网络异常" : message;
                                callback.onFailed(0, tip);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Catches malformed JSON and also any exception thrown inside
                            // callback.onSuccess. A success handler that fails is therefore
                            // reported again through onFailed.
                            callback.onFailed(0, "网络异常");
                        }
                    }
                }, new OnError() {
                    @Override
                    public void handleError(ErrorInfo error) throws Exception {
                        // Transport-level failures keep the code and message from ErrorInfo,
                        // unlike the body-level failures above, which always use 0.
                        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                    }
                });
    }

    /**
     * Goes through getApi, so the uid header is added only for a positive uid. The same seqId ends
     * the URL and is passed again under the name id.
     */
    public Disposable deletePost(String postId, ApiCallback<String> callback) {
        String seqId = DefaultV.of(postId);
        return getApi(
                RxHttp.w(BaseHttpApi.getBaseUrl() + removePostMine + "/" + seqId)
        )
                .a("id", seqId)
                .n(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        r -> notifyApiSuccess(callback, r),
                        new InformationApiCallbackErrorForwarder2(callback)
                );
    }

    /**
     * The callback is a raw ApiCallback, so the String reaches onSuccess without a generic type
     * check. throws Exception lets it sit inside the subscribe lambda.
     */
    private static void notifyApiSuccess(ApiCallback callback, String r) throws Exception {
        callback.onSuccess(r);
    }

    /**
     * No scheduler or lifecycle is set here. getArticleDetail subscribes to this through
     * callback.getOwner(), and any other caller must supply its own.
     */
    public Observable<ArticleDetailBean> fetchArticleDetail(String itemId) {
        String articleDetailUrl = String.format(articleDetail, itemId);

        return getApi(RxHttp.u(articleDetailUrl))
                .q(String.class)
                .map(new Function<String, ArticleDetailBean>() {
                    @Override
                    public ArticleDetailBean apply(String response) throws Exception {
                        // A null or empty body skips parsing. A Gson exception on malformed JSON
                        // propagates out of map to the subscriber's error handler.
                        ArticleDetailBean bean = null;
                        if (!TextUtils.isEmpty(response)) {
                            // A new Gson instance is created for each response.
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, ArticleDetailBean.class);
                        }

                        // HTML is built only when the news part has non-empty content. Otherwise
                        // htmlParseData is not set here and the other parsed fields are returned
                        // as they are.
                        if (bean != null && bean.getNews() != null && !TextUtils.isEmpty(bean.getNews().getContent())) {
                            ArticleBean news = bean.getNews();
                            bean.setHtmlParseData(WebViewUtils.buildArticleHtml(news.getNickName(),
                                            news.getCreatedDate(),
                                            news.getTitle(),
                                            news.getContent()
                                    )
                            );
                        }
                        // RxJava 2's map may not emit null, so this keeps the stream alive: an
                        // empty body yields an empty ArticleDetailBean instead of an error.
                        if (bean == null) {
                            bean = new ArticleDetailBean();
                        }
                        return bean;
                    }
                });
    }

    /**
     * Failures, including Gson parse errors from fetchArticleDetail, go to
     * InformationScopeErrorForwarder4.
     */
    @SuppressLint("DefaultLocale")
    public Disposable getArticleDetail(String itemId, ScopeCallback<ArticleDetailBean> callback) {
        return fetchArticleDetail(itemId)
                .as(RxLife.e(callback.getOwner()))
                .b(
                        articledetailBean -> callback.onSuccess(articledetailBean),
                        new InformationScopeErrorForwarder4(callback)
                );
    }

    /**
     * orderField is heat when sortByLatest is true and time when it is false. Entries from params
     * are added after newsId and orderField.
     */
    public Disposable getComments(String articleId, boolean sortByLatest, Map<String, String> params, ScopeCallback<CommentList> callback) {

        // Failures go to ScopeErrorHandler, which turns them into an empty CommentList passed to
        // onSuccess. For this request the caller cannot tell an error from an empty page, and
        // onFailed is not called.
        return attachUserHeader(RxHttp.u(articleCommentsPage))
                .a("newsId", articleId)
                .a("orderField", (sortByLatest ? "heat" : "time"))
                .c(params)
                .q(CommentList.class)
                .as(RxLife.e(callback.getOwner()))
                .b(
                        comments -> callback.onSuccess(comments),
                        new ScopeErrorHandler(callback)
                );
    }

    /**
     * Reply page for parentId. pageNo and pageSize are sent as given, without range checks, and
     * the same heat/time choice as getComments applies.
     */
    public Disposable getSonCommentsPaged(int parentId, int pageNo, int pageSize, boolean sortByLatest, String targetId, ScopeCallback<SonCommentList> callback) {
        return attachUserHeader(RxHttp.u(articleSoncommentsPage))
                .a("commentId", parentId)
                .a("pageNum", pageNo)
                .a("pageSize", pageSize)
                .a("targetId", targetId)
                .a("orderField", (sortByLatest ? "heat" : "time"))
                .q(SonCommentList.class)
                .as(RxLife.e(callback.getOwner()))
                .b(
                        comments -> callback.onSuccess(comments),
                        new InforMationScopeErrorHandlerB(callback)
                );
    }

    /**
     * Same query as getSonCommentsPaged, but with a String comment id, a SonCommentBeanList result
     * and an ApiCallback. It runs on SchedulersUtils.io, delivers on the main thread and is
     * cancelled only through the returned Disposable.
     */
    public Disposable getSonCommentBeans(String commentId, int pageNo, int pageSize, boolean current, String targetId, ApiCallback<SonCommentBeanList> callback) {
        return attachUserHeader(RxHttp.u(articleSoncommentsPage))
                .a("commentId", commentId)
                .a("pageNum", pageNo)
                .a("pageSize", pageSize)
                .a("targetId", targetId)
                .a("orderField", (current ? "heat" : "time"))
                .q(SonCommentBeanList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        callback::onSuccess,
                        new InforMationApiErrorHandler(callback)
                );
    }

    /**
     * The sort field is always created_date. hottest only switches the direction: true sends desc
     * and false sends asc.
     */
    public Disposable getTopicComments(int topicId, int pageNo, int pageSize, boolean hottest, String targetId, ScopeCallback<TopicCommentList> callback) {
        return attachUserHeader(RxHttp.u(getPostComments))
                .a("postId", topicId)
                .a("pageNum", pageNo)
                .a("pageSize", pageSize)
                .a("targetId", targetId)
                .a("order", (hottest ? "desc" : "asc"))
                .a("orderField", "created_date")
                .q(TopicCommentList.class)
                .as(RxLife.e(callback.getOwner()))
                .b(
                        data -> callback.onSuccess(data),
                        new InforMationScopeErrorHandler(callback)
                );
    }

    /**
     * Adds an x-user-header holding only the uid, and only when the uid is positive. For uid 0 the
     * request goes out without this header.
     */
    @Override
    public RxHttp getApi(RxHttp request) {
        RxHttp api = super.getApi(request);
        long uid = LoginManager.getUid2();
        if (uid > 0) {
            JSONObject header = new JSONObject();
            try {
                header.put("uid", uid);
            } catch (JSONException e) {
                // Only logged. The header is still attached with whatever the object holds.
                e.printStackTrace();
            }
            request.g("x-user-header", header.toString());
        }
        return api;
    }

    /**
     * Same positive-uid rule as getApi. attachUserHeader bypasses this override, so among the
     * methods here uploadFile is the one that goes through it.
     */
    @Override
    public RxHttp getUpApi(RxHttp request) {
        RxHttp upApi = super.getUpApi(request);
        long uid = LoginManager.getUid2();
        if (uid > 0) {
            JSONObject header = new JSONObject();
            try {
                header.put("uid", uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.g("x-user-header", header.toString());
        }
        return upApi;
    }

    /**
     * Mirror of addNewsFavorite against the removeConcerns path. The Response is passed on
     * unchecked, and failures go to InformationApiCallbackErrorForwarder3.
     */
    public Disposable removeNewsFavorite(String newsId, ApiCallback<Response> callback) {
        String apiPath = String.format(deleteCollection, newsId);
        return attachUserHeader(RxHttp.v(apiPath))
                .n(Response.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        callback::onSuccess,
                        new InformationApiCallbackErrorForwarder3(callback)
                );
    }

    /**
     * Same body check as favoritePost: code "200" succeeds, and any other code fails with 0 and
     * msg or the fallback text. Transport errors go to InformationLifecycleErrorForwarder.
     */
    public Disposable removePostFavorite(String postId, LifecycleCallback<String> callback) {
        String apiPath = String.format(deletePostCollection, postId);
        return attachUserHeader(RxHttp.v(apiPath))
                .n(String.class)
                .as(RxLife.d(callback.getOwner()))//当前请求与LifecycleOwner绑定，页面销毁时关闭请求
                .b(new Consumer<String>() {
                    @Override
                    public void accept(String r) throws Exception {
                        try {
                            JSONObject map = new JSONObject(r);
                            String code = map.optString("code");
                            String message = map.optString("msg");
                            if ("200".equals(code)) {
                                callback.onSuccess(r);
                            } else {
                                String tip = TextUtils.isEmpty(message) ? "网络异常" : message;
                                callback.onFailed(0, tip);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // As in favoritePost, an exception thrown by callback.onSuccess also
                            // lands here and is reported as a failure.
                            callback.onFailed(0, "网络异常");
                        }
                    }
                }, new InformationLifecycleErrorForwarder(callback));
    }

    /**
     * Returns no Disposable, so the caller has no direct handle to cancel it. The reply string
     * reaches onSuccess unparsed, and getApi adds the uid header only for a positive uid.
     */
    public void uploadBackground(String background, LifecycleCallback<String> callback) {
        getApi(
                RxHttp.u(BaseHttpApi.getBaseUrl() + authorSpaceBackgroundUrl)
        )
                .a("background", background)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))//当前请求与LifecycleOwner绑定，页面销毁时关闭请求
                .b(
                        r -> notifyLifecycleSuccess(callback, r),
                        new InforMationLifecycleErrorHandler(callback)
                );
    }

    /**
     * Raw LifecycleCallback, so the String is accepted whatever the callback's declared type
     * argument is.
     */
    private static void notifyLifecycleSuccess(LifecycleCallback callback, String r) throws Exception {
        callback.onSuccess(r);
    }

    /**
     * The callback receives the body as is, without the code check that favoritePost applies.
     * Failures go to InformationScopeErrorForwarder2.
     */
    public Disposable likeNews(String newsId, ScopeCallback<String> callback) {
        String likeUrl = String.format(articleLike, newsId);

        return attachUserHeader(RxHttp.v(likeUrl))
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(
                        json -> callback.onSuccess(json),
                        new InformationScopeErrorForwarder2(callback)
                );
    }

    /**
     * String.format without a Locale formats %d with the default locale. This variant uses
     * explicit io and main-thread scheduling and returns a Disposable the caller must manage.
     */
    @SuppressLint("DefaultLocale")
    public Disposable likeComment(int commentId, ApiCallback<String> callback) {

        String likeUrl = String.format(newsCommentLike, commentId);

        return attachUserHeader(RxHttp.v(likeUrl))
                .q(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resp -> callback.onSuccess(resp),
                        new InformationApiCallbackErrorForwarder4(callback)
                );
    }

    /**
     * Same request as likeComment, but tied to callback.getOwner() instead of explicit schedulers.
     * Failures go to InformationScopeErrorForwarder.
     */
    public Disposable likeCommentScoped(int commentId, ScopeCallback<String> callback) {
        String likeUrl = String.format(newsCommentLike, commentId);

        return attachUserHeader(RxHttp.v(likeUrl))
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(
                        resp -> callback.onSuccess(resp),
                        new InformationScopeErrorForwarder(callback)
                );
    }

    /**
     * %s renders postId as decimal text, so 7 gives a path ending in like/7. Failures go to
     * InformationScopeErrorForwarder3.
     */
    @SuppressLint("DefaultLocale")
    public Disposable likePost(int postId, ScopeCallback<String> callback) {
        String likeUrl = String.format(likePost, postId);
        return attachUserHeader(RxHttp.v(likeUrl))
                .q(String.class)
                .as(RxLife.e(callback.getOwner()))
                .b(
                        str -> callback.onSuccess(str),
                        new InformationScopeErrorForwarder3(callback)
                );
    }

    /**
     * Sends the file to BaseHttpApi.getUpBaseUrl() through getUpApi with the uid and a fixed type
     * value of 2. The uid field is sent even when it is 0, while the header follows getUpApi's
     * positive-uid rule.
     */
    public void uploadFile(File file, LifecycleCallback<FileDataBean> callback) {
        getUpApi(RxHttp.v(BaseHttpApi.getUpBaseUrl()))
                .f("file", file)
                .a("uid", LoginManager.getUid2())
                .a("type", 2)
                .q(FileDataBean.class)
                .as(RxLife.d(callback.getOwner()))//当前请求与LifecycleOwner绑定，页面销毁时关闭请求
                .b(
                        bean -> notifyLifecycleFileSuccess(callback, bean),
                        new InformationLifecycleErrorForwarder2(callback)
                );
    }

    private static void notifyLifecycleFileSuccess(LifecycleCallback callback, FileDataBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    /**
     * Forwards ErrorInfo's code and message unchanged. Each numbered copy below does exactly the
     * same for its own dispatch entry point.
     */
    private static void notifyApiFailed(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyApiFailed2(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyApiFailed3(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyApiFailed4(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyApiFailed5(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyApiFailed6(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyApiFailed7(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Scope counterpart of notifyApiFailed, repeated in numbered copies that behave the same.
     */
    private static void notifyScopeFailed(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // A failed comment request is reported as an empty list
    private static void notifyScopeEmptyComments(ScopeCallback callback, ErrorInfo info) throws Exception {
        // The ErrorInfo is never read: its code and message are dropped, and a new empty
        // CommentList is created on every failure.
        callback.onSuccess(new CommentList());
    }

    private static void notifyScopeFailed2(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyScopeFailed3(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyScopeFailed4(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyScopeFailed5(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyScopeFailed6(ScopeCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Lifecycle counterpart of notifyApiFailed. The numbered copies behave the same.
     */
    private static void notifyLifecycleFailed(LifecycleCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyLifecycleFailed2(LifecycleCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void notifyLifecycleFailed3(LifecycleCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // Entry points used by the error handlers; checked exceptions are rethrown unchecked
    public static void dispatchLifecycleFailed(LifecycleCallback callback, ErrorInfo info) {
        // The notify methods declare throws Exception. Catching Throwable and passing it to
        // sneakyThrow lets OnError implementations without a throws clause call this, and the very
        // same exception object still reaches the caller without being wrapped.
        try {
            notifyLifecycleFailed(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same shape as dispatchLifecycleFailed. Each dispatch method calls only the notify method
     * with the matching name and number.
     */
    public static void dispatchApiFailed7(ApiCallback callback, ErrorInfo info) {
        try {
            notifyApiFailed7(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchScopeFailed6(ScopeCallback callback, ErrorInfo info) {
        try {
            notifyScopeFailed6(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchApiFailed2(ApiCallback callback, ErrorInfo info) {
        try {
            notifyApiFailed2(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchScopeFailed5(ScopeCallback callback, ErrorInfo info) {
        try {
            notifyScopeFailed5(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchScopeFailed4(ScopeCallback callback, ErrorInfo info) {
        try {
            notifyScopeFailed4(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchApiFailed6(ApiCallback callback, ErrorInfo info) {
        try {
            notifyApiFailed6(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchApiFailed4(ApiCallback callback, ErrorInfo info) {
        try {
            notifyApiFailed4(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchApiFailed(ApiCallback callback, ErrorInfo info) {
        try {
            notifyApiFailed(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchScopeFailed2(ScopeCallback callback, ErrorInfo info) {
        try {
            notifyScopeFailed2(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchLifecycleFailed2(LifecycleCallback callback, ErrorInfo info) {
        try {
            notifyLifecycleFailed2(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchLifecycleFailed3(LifecycleCallback callback, ErrorInfo info) {
        try {
            notifyLifecycleFailed3(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchApiFailed5(ApiCallback callback, ErrorInfo info) {
        try {
            notifyApiFailed5(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * ScopeErrorHandler calls this, so getComments failures end up as an empty list rather than
     * onFailed.
     */
    public static void dispatchScopeEmptyComments(ScopeCallback callback, ErrorInfo info) {
        try {
            notifyScopeEmptyComments(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchScopeFailed(ScopeCallback callback, ErrorInfo info) {
        try {
            notifyScopeFailed(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchScopeFailed3(ScopeCallback callback, ErrorInfo info) {
        try {
            notifyScopeFailed3(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatchApiFailed3(ApiCallback callback, ErrorInfo info) {
        try {
            notifyApiFailed3(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown as is.
     * The RuntimeException return type only lets callers write throw sneakyThrow(...) so the
     * compiler sees that path end, since the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
