/*
 * Sends the personal-area requests: profile, collected and viewed news, comments, published news
 * and news awaiting review, the user's posts, reports and likes. Each request method appends one
 * path constant to getBaseUrl(), pairs its arguments with string literals, and returns a
 * Disposable. ApiCallback and OnUICallback methods switch to the Android main thread with
 * observeOn before calling back. ScopeCallback methods give callback.getOwner() to RxLife.e, and
 * the single LifecycleCallback method gives it to RxLife.d. Failures reach onFailed with the code
 * and message of an ErrorInfo built from the throwable, the same pair the static dispatch helpers
 * pass on.
 */
package com.app.android1.information.http;

import com.fennovik.android1.information.ui.community.data.CommunityPostBean;
import com.fennovik.android1.information.ui.personal.bean.info.InfoNewsList;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.information.ui.personal.bean.community.ReportAuthorReason;
import com.fennovik.android1.information.ui.personal.bean.info.InfoCommentBean;
import com.fennovik.android1.information.ui.personal.bean.info.InfoCommentBeanEntity;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Map;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;
import com.fennovik.android1.information.data.PersonalInfo;

/**
 * HTTP calls of this area; paths are relative to BaseHttpApi.getBaseUrl().
 */
public class PersonalHttpApi extends BaseHttpApi {

    /**
     * FETCH_REPORT_REASONS_URL, GET_REPORT_REASONS_URL and LOAD_REPORT_REASONS_URL hold the same
     * path. So fetchReportReasons, getReportReasons and loadReportReasons reach one endpoint and
     * differ only in callback kind; changing one constant splits them apart.
     */
    public static final String COLLECT_NEWS_URL = "-news/app/personal/collect/news";
    public static final String FETCH_REPORT_REASONS_URL = "-news/app/personal/report/reasons";
    public static final String GET_PERSONAL_INFO_URL = "-news/app/personal/personal/info";
    public static final String GET_REPORT_AUTHOR_REASONS_URL = "-news/app/personal/report/author/reasons";
    public static final String GET_REPORT_REASONS_URL = "-news/app/personal/report/reasons";
    public static final String LOAD_COMMENTS_URL = "-news/app/personal/comments";
    public static final String LOAD_FOOTPRINTS_URL = "-news/app/personal/footprints";
    public static final String LOAD_REPORT_REASONS_URL = "-news/app/personal/report/reasons";
    public static final String REPORT_AUTHOR_URL = "-news/app/personal/report/author";
    public static final String REPORT_CONTENT_URL = "-news/app/personal/report/content";
    public static final String REQUEST_LIKE_URL = "-news/app/personal/request/like";

    /**
     * Built with RxHttp.w, with id as the only argument. It passes String.class to n, and the
     * value reaches an OnUICallback<Object> on the main thread.
     */
    public Disposable collectNews(String id, OnUICallback<Object> callback) {
        return getApi(RxHttp.w(getBaseUrl() + COLLECT_NEWS_URL))
                .a("id", id)
                .n(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Has the same body as dispatchApiFailed2: one onFailed call with errorInfo's code and
     * message. Both arguments must be non-null, since both are dereferenced.
     */
    public static void dispatchApiFailed(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void dispatchApiFailed2(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The OnUICallback counterpart of the two ApiCallback helpers above, making the same
     * onFailed(code, message) call.
     */
    public static void dispatchUiFailed(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Passes ReportAuthorReason.class to r, as the three other reason methods here do, and
     * delivers a List<ReportAuthorReason> on the main thread. See getReportReasons and
     * loadReportReasons for the ScopeCallback and LifecycleCallback forms.
     */
    public Disposable fetchReportReasons(ApiCallback<List<ReportAuthorReason>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + FETCH_REPORT_REASONS_URL))
                .r(ReportAuthorReason.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Pairs userId with the literal "userId" and passes PersonalInfo.class to q. The callback runs
     * on the main thread.
     */
    public Disposable getPersonalInfo(String userId, ApiCallback<PersonalInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_PERSONAL_INFO_URL))
                .a("userId", userId)
                .q(PersonalInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Same chain as fetchReportReasons, but on GET_REPORT_AUTHOR_REASONS_URL, which adds "/author"
     * before "/reasons".
     */
    public Disposable getReportAuthorReasons(ApiCallback<List<ReportAuthorReason>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_REPORT_AUTHOR_REASONS_URL))
                .r(ReportAuthorReason.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * ScopeCallback form of the reasons request. It takes no arguments, so the owner from
     * callback.getOwner() is its only input besides the path.
     */
    public Disposable getReportReasons(ScopeCallback<List<ReportAuthorReason>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_REPORT_REASONS_URL))
                .r(ReportAuthorReason.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Here the params map comes before the fixed literal, the reverse of the later list methods,
     * and includeAll is passed as a boolean. The result class is InfoCommentBeanEntity, while the
     * callback expects ResponseListBean<InfoCommentBean>.
     */
    public Disposable loadComments(Map<String,String> params, boolean includeAll, ScopeCallback<ResponseListBean<InfoCommentBean>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + LOAD_COMMENTS_URL))
                .c(params)
                .a("includeAll", includeAll)
                .q(InfoCommentBeanEntity.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Same shape as collectNews, but built with RxHttp.u on LOAD_FOOTPRINTS_URL. Again id is the
     * only argument, and the callback is Object-typed.
     */
    public Disposable loadFootprints(String id, OnUICallback<Object> callback) {
        return getApi(RxHttp.u(getBaseUrl() + LOAD_FOOTPRINTS_URL))
                .a("id", id)
                .n(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * The only method here taking a LifecycleCallback. It passes callback.getOwner() to RxLife.d,
     * where the ScopeCallback methods use RxLife.e.
     */
    public Disposable loadReportReasons(LifecycleCallback<List<ReportAuthorReason>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + LOAD_REPORT_REASONS_URL))
                .r(ReportAuthorReason.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * The literals differ from the Java names: reason is paired with "arg0", reasonId with "arg2",
     * and arg3 with "arg3". Renaming parameters changes nothing on the wire, but changing a
     * literal changes what the server receives.
     */
    public Disposable reportAuthor(String reason, String explain, int reasonId, int arg3, ApiCallback<Response> callback) {
        return getApi(RxHttp.w(getBaseUrl() + REPORT_AUTHOR_URL))
                .a("arg0", reason)
                .a("explain", explain)
                .a("arg2", reasonId)
                .a("arg3", arg3)
                .q(Response.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Shares "arg0" and "arg2" with reportAuthor, but adds "authorId" and "type". For example,
     * reasonId 3 and type 1 are passed on as the ints 3 and 1, unchanged.
     */
    public Disposable reportContent(String reason, String authorId, int reasonId, int type, ApiCallback<Response> callback) {
        return getApi(RxHttp.w(getBaseUrl() + REPORT_CONTENT_URL))
                .a("arg0", reason)
                .a("authorId", authorId)
                .a("arg2", reasonId)
                .a("type", type)
                .q(Response.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * Built with RxHttp.u, unlike replyToPost, which uses RxHttp.w. postId is an int, and
     * String.class goes to q.
     */
    public Disposable requestLike(int postId, ApiCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + REQUEST_LIKE_URL))
                .a("postId", postId)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /**
     * REPLY_TO_POST_URL ends in "/reply/like", and replyToPost pairs a replyId with it.
     */
    public static final String LOAD_AUDIT_NEWS_URL = "-news/app/personal/audit/news";
    public static final String LOAD_COLLECTED_NEWS_URL = "-news/app/personal/collected/news";
    public static final String LOAD_FOOTPRINT_LIST_URL = "-news/app/personal/footprint/list";
    public static final String LOAD_PUBLISHED_NEWS_URL = "-news/app/personal/published/news";
    public static final String LOAD_RELEASED_POSTS_URL = "-news/app/personal/released/posts";
    public static final String LOAD_POST_REPLIES_URL = "-news/app/personal/post/replies";
    public static final String LOAD_POST_HISTORY_URL = "-news/app/personal/post/history";
    public static final String LOAD_POST_COLLECTIONS_URL = "-news/app/personal/post/collections";
    public static final String REPLY_TO_POST_URL = "-news/app/personal/reply/like";

    /** A page of the user's news waiting for review. */
    public Disposable loadAuditNews(String userId, Map<String, String> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // userId is a String here, while the four post methods below take an int userId.
        // InfoNewsList is the result class shared with the other news lists.
        return getApi(RxHttp.u(getBaseUrl() + LOAD_AUDIT_NEWS_URL))
                .a("userId", userId)
                .c(params)
                .q(InfoNewsList.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of the news the user collected. */
    public Disposable loadCollectedNews(boolean collectedOnly, Map<String, String> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // collectedOnly is paired with its own name as a boolean, ahead of the params map.
        return getApi(RxHttp.u(getBaseUrl() + LOAD_COLLECTED_NEWS_URL))
                .a("collectedOnly", collectedOnly)
                .c(params)
                .q(InfoNewsList.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of the news the user looked at. */
    public Disposable loadFootprintList(Map<String, String> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // Hands over only the params map, so everything the server filters on comes from the
        // caller.
        return getApi(RxHttp.u(getBaseUrl() + LOAD_FOOTPRINT_LIST_URL))
                .c(params)
                .q(InfoNewsList.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of a user's published news. */
    public Disposable loadPublishedNews(Map<String, String> params, ScopeCallback<ResponseListBean<InfoNews>> callback) {
        // Identical to loadFootprintList apart from LOAD_PUBLISHED_NEWS_URL.
        return getApi(RxHttp.u(getBaseUrl() + LOAD_PUBLISHED_NEWS_URL))
                .c(params)
                .q(InfoNewsList.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of a user's posts. */
    public Disposable loadReleasedPosts(int userId, Map<String, String> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        // Pairs the int userId, then hands over the params map, and passes CommunityPostBean.class
        // to q. loadPostReplies, loadPostHistory and loadPostCollections repeat this chain with
        // only the path changed.
        return getApi(RxHttp.u(getBaseUrl() + LOAD_RELEASED_POSTS_URL))
                .a("userId", userId)
                .c(params)
                .q(CommunityPostBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of a user's replies. */
    public Disposable loadPostReplies(int userId, Map<String, String> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        // Uses the same CommunityPostBean result class as the post lists, so each reply reaches
        // the callback typed as a CommunityPost.
        return getApi(RxHttp.u(getBaseUrl() + LOAD_POST_REPLIES_URL))
                .a("userId", userId)
                .c(params)
                .q(CommunityPostBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of the posts the user looked at. */
    public Disposable loadPostHistory(int userId, Map<String, String> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + LOAD_POST_HISTORY_URL))
                .a("userId", userId)
                .c(params)
                .q(CommunityPostBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of the posts the user collected. */
    public Disposable loadPostCollections(int userId, Map<String, String> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + LOAD_POST_COLLECTIONS_URL))
                .a("userId", userId)
                .c(params)
                .q(CommunityPostBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Likes the reply replyId. */
    public Disposable replyToPost(int replyId, ApiCallback<String> callback) {
        // Built with RxHttp.w on REPLY_TO_POST_URL, pairing replyId, and delivers the String
        // result on the main thread. Disposing the returned Disposable stops the callback.
        return getApi(RxHttp.w(getBaseUrl() + REPLY_TO_POST_URL))
                .a("replyId", replyId)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }
}
