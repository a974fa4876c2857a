/*
 * Sends the information-area requests and reports each outcome to the caller's callback. Each
 * request method joins getBaseUrl() to one path constant, pairs each argument with a string
 * literal such as "listId", and returns a Disposable. The two fetch methods are different: they
 * return nothing and instead write the response text into SpUtil. Calls taking an ApiCallback or
 * OnUICallback switch to the Android main thread with observeOn before calling back, while calls
 * taking a ScopeCallback pass callback.getOwner() to RxLife.e. On failure, every callback gets
 * onFailed with the code and message of an ErrorInfo built from the throwable.
 */
package com.app.android1.information.http;

import com.fennovik.android1.information.ui.home.bean.hot.InfoHotList;
import com.fennovik.android1.information.ui.community.data.CommunityPostBean;
import com.fennovik.android1.information.ui.personal.bean.info.InfoNewsList;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import java.util.Map;
import android.content.Context;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.mission.LineServiceData2;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;
import com.fennovik.android1.information.ui.home.bean.PublishCommentResBean;
import com.fennovik.android1.information.ui.home.bean.TabEntity;
import com.fennovik.android1.information.ui.home.bean.CommentBean;
import com.fennovik.android1.base.user.bean.ActRule;

/**
 * HTTP calls of this area; paths are relative to BaseHttpApi.getBaseUrl().
 */
public class InfoHttpApi extends BaseHttpApi {

    /**
     * Paths have no leading slash and are joined to getBaseUrl() by plain concatenation. So
     * getBaseUrl() + GET_TABS_URL is the base text followed directly by "-news/app/info/tabs", and
     * the base must supply any separator.
     */
    public static final String FETCH_HOME_LINES_URL = "-news/app/info/home/lines";
    public static final String FETCH_SPLASH_IMAGE_URL = "-news/app/info/splash/image";
    public static final String GET_ACT_RULE_URL = "-news/app/info/act/rule";
    public static final String GET_COMMENTS_URL = "-news/app/info/comments";
    public static final String GET_ECHAT_URL2_URL = "-news/app/info/echat/url2";
    public static final String GET_TABS_URL = "-news/app/info/tabs";
    public static final String PRAISE_URL = "-news/app/info/praise";
    public static final String PUBLISH_COMMENT_URL = "-news/app/info/publish/comment";

    /**
     * Reads the code and message from errorInfo and calls onFailed exactly once. Both arguments
     * are dereferenced directly, so neither may be null.
     */
    public static void dispatchApiFailed(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /** Loads the home page lines (server routes) and keeps their JSON. */
    public void fetchHomeLines(Context context) {
        // Only the success branch writes to storage. The whole response text replaces whatever was
        // stored under "KEY_HOME_LINES". The empty error handler leaves the earlier value in
        // place, so readers may see the result of an earlier successful call.
        getApi(RxHttp.u(getBaseUrl() + FETCH_HOME_LINES_URL))
                .t()
                .subscribe(json -> SpUtil.putString("KEY_HOME_LINES", json), throwable -> {
                });
    }

    /** Loads the launch image setting and keeps its JSON for the next start. */
    public void fetchSplashImage() {
        // Follows the same pattern as fetchHomeLines, using the key "KEY_SPLASH_IMAGE". The
        // Disposable from subscribe is not returned, so a caller cannot cancel this request.
        getApi(RxHttp.u(getBaseUrl() + FETCH_SPLASH_IMAGE_URL))
                .t()
                .subscribe(json -> SpUtil.putString("KEY_SPLASH_IMAGE", json), throwable -> {
                });
    }

    /**
     * Passes ActRule.class to q. Both success and failure go to the same ScopeCallback whose owner
     * was handed to RxLife.e.
     */
    public Disposable getActRule(ScopeCallback<ActRule> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_ACT_RULE_URL))
                .q(ActRule.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Both page values are passed as given, with no range check here; for example, commentPage 2
     * and pageSize 20 go out as 2 and 20. The callback runs on the main thread, and disposing the
     * returned Disposable stops it.
     */
    public Disposable getComments(String listId, String type, int commentPage, int pageSize, ApiCallback<CommentBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_COMMENTS_URL))
                .a("listId", listId)
                .a("type", type)
                .a("commentPage", commentPage)
                .a("pageSize", pageSize)
                .q(CommentBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Takes nothing but the callback. The result class is LineServiceData2, delivered on the main
     * thread.
     */
    public Disposable getEchatUrl2(ApiCallback<LineServiceData2> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_ECHAT_URL2_URL))
                .q(LineServiceData2.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Same chain as getActRule, with the tabs path and TabEntity.class.
     */
    public Disposable getTabs(ScopeCallback<TabEntity> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_TABS_URL))
                .q(TabEntity.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Built with RxHttp.w, like publishComment, rather than RxHttp.u. It pairs only likeId, and
     * the result class is rxhttp's Response.
     */
    public Disposable praise(String likeId, OnUICallback<Response> callback) {
        return getApi(RxHttp.w(getBaseUrl() + PRAISE_URL))
                .a("likeId", likeId)
                .q(Response.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * The four strings are paired with literals matching their parameter names, in the order
     * targetId, content, parentCommentId, childId. A PublishCommentResBean comes back on the main
     * thread.
     */
    public Disposable publishComment(String targetId, String content, String parentCommentId, String childId, ApiCallback<PublishCommentResBean> callback) {
        return getApi(RxHttp.w(getBaseUrl() + PUBLISH_COMMENT_URL))
                .a("targetId", targetId)
                .a("content", content)
                .a("parentCommentId", parentCommentId)
                .a("childId", childId)
                .q(PublishCommentResBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * LOAD_POSTS_URL is the only path in this class under "-news/app/post/" rather than
     * "-news/app/info/".
     */
    public static final String GET_HOT_LIST_URL = "-news/app/info/hot/list";
    public static final String GET_NEWS_LIST_URL = "-news/app/info/news/list";
    public static final String GET_VIDEO_LIST_URL = "-news/app/info/video/list";
    public static final String LOAD_POSTS_URL = "-news/app/post/favorites/list";

    /** Errors of calls that report to nobody are dropped. */
    public static void dispatchError(ErrorInfo errorInfo) {
    }

    /** The hot list: pinned news, banners, headlines, the special block and a page of news. */
    public Disposable getHotList(boolean fromCache, String categoryId, int mediaType, int sportType, String targetId, Map<String, String> params, ScopeCallback<InfoHotList> callback) {
        // Pairs categoryId, mediaType, sportType and targetId with fixed literals, then hands over
        // the caller's params map. The single InfoHotList result goes through the ScopeCallback.
        return getApi(RxHttp.u(getBaseUrl() + GET_HOT_LIST_URL))
                .a("categoryId", categoryId)
                .a("mediaType", mediaType)
                .a("sportType", sportType)
                .a("targetId", targetId)
                .c(params)
                .q(InfoHotList.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of a news tab. */
    public Disposable getNewsList(boolean fromCache, String tabId, String categoryId, int sportType, String targetId, int mediaType, Map<String, String> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // Uses the same argument order and the same result class, InfoNewsList, as getVideoList;
        // only the path differs. A change to the literals here likely belongs in both methods.
        return getApi(RxHttp.u(getBaseUrl() + GET_NEWS_LIST_URL))
                .a("tabId", tabId)
                .a("categoryId", categoryId)
                .a("sportType", sportType)
                .a("targetId", targetId)
                .a("mediaType", mediaType)
                .c(params)
                .q(InfoNewsList.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of a video tab. */
    public Disposable getVideoList(boolean fromCache, String tabId, String categoryId, int sportType, String targetId, int mediaType, Map<String, String> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // Differs from getNewsList only by GET_VIDEO_LIST_URL. Its order is tabId, categoryId,
        // sportType, targetId, mediaType, whereas getHotList passes mediaType second.
        return getApi(RxHttp.u(getBaseUrl() + GET_VIDEO_LIST_URL))
                .a("tabId", tabId)
                .a("categoryId", categoryId)
                .a("sportType", sportType)
                .a("targetId", targetId)
                .a("mediaType", mediaType)
                .c(params)
                .q(InfoNewsList.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of the posts the user collected. */
    public Disposable loadPosts(Map<String, String> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        // Hands over only the caller's params map, with no fixed literals, and passes
        // CommunityPostBean.class to q.
        return getApi(RxHttp.u(getBaseUrl() + LOAD_POSTS_URL))
                .c(params)
                .q(CommunityPostBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }
}
