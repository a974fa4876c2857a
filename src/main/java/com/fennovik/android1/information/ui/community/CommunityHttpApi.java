package com.fennovik.android1.information.ui.community;

import io.reactivex.Observable;
import java.io.File;
import com.fennovik.android1.information.ui.community.bean.UpPartBean;
import com.fennovik.android1.information.ui.community.data.CommunityPostBean;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.common.data.bean.Vote;
import com.fennovik.android1.common.data.bean.VoteResult;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import java.util.Map;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.information.ui.community.data.CommunityBlockBean;
import com.fennovik.android1.information.ui.community.data.CommunityBlockData;
import com.fennovik.android1.information.ui.community.data.CommunityBlockPop;
import com.fennovik.android1.information.ui.community.data.CommunityRecommendBean;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.List;
import rxhttp.RxHttp;

/**
 * HTTP calls of this area; paths are relative to BaseHttpApi.getBaseUrl().
 */
public class CommunityHttpApi extends BaseHttpApi {

    public static final String BAN_USER_URL = "-news/app/community/ban/user";
    public static final String COMPLETE_MULTIPART_UPLOAD_URL = "-news/app/community/complete/multipart/upload";
    public static final String DELETE_POST_URL = "-news/app/community/delete/post";
    public static final String FETCH_COMMUNITY_HOME_URL = "-news/app/community/community/home";
    public static final String FETCH_POST_CATEGORIES_URL = "-news/app/community/post/categories";
    public static final String GET_BLOCK_HISTORY_URL = "-news/app/community/block/history";
    public static final String GET_RECOMMEND_POSTS_URL = "-news/app/community/recommend/posts";
    public static final String GET_USER_BAN_STATUS_URL = "-news/app/community/user/ban/status";
    public static final String INIT_MULTIPART_UPLOAD_URL = "-news/app/community/init/multipart/upload";
    public static final String JUDGE_USER_FREEZE_URL = "-news/app/community/judge/user/freeze";
    public static final String LIKE_POST_URL = "-news/app/community/like/post";

    public Disposable banUser(CommunityBlockBean blockBean, LifecycleCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + BAN_USER_URL))
                .C(new Gson().toJson(blockBean))
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable completeMultipartUpload(List<String> tags, String uploadId, ApiCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + COMPLETE_MULTIPART_UPLOAD_URL))
                .a("tags", tags)
                .a("uploadId", uploadId)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable deletePost(String arg0, String reason, String code, LifecycleCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + DELETE_POST_URL))
                .a("arg0", arg0)
                .a("reason", reason)
                .a("code", code)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Loads the community home data and keeps its JSON for the community pages. */
    public void fetchCommunityHome() {
        getApi(RxHttp.u(getBaseUrl() + FETCH_COMMUNITY_HOME_URL))
                .t()
                .subscribe(json -> SpUtil.putString("KEY_COMMUNITY_HOME", json), throwable -> {
                });
    }

    /** Loads the post categories and keeps their JSON for the community pages. */
    public void fetchPostCategories() {
        getApi(RxHttp.u(getBaseUrl() + FETCH_POST_CATEGORIES_URL))
                .t()
                .subscribe(json -> SpUtil.putString("KEY_COMMUNITY_POST_CATEGORIES", json), throwable -> {
                });
    }

    public Disposable getBlockHistory(String userId, String arg1, String arg2, ScopeCallback<CommunityBlockData> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_BLOCK_HISTORY_URL))
                .a("userId", userId)
                .a("arg1", arg1)
                .a("arg2", arg2)
                .q(CommunityBlockData.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getRecommendPosts(boolean fromCache, ScopeCallback<CommunityRecommendBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_RECOMMEND_POSTS_URL))
                .a("fromCache", fromCache)
                .q(CommunityRecommendBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable getUserBanStatus(String arg0, LifecycleCallback<CommunityBlockPop> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_USER_BAN_STATUS_URL))
                .a("arg0", arg0)
                .q(CommunityBlockPop.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable initMultipartUpload(String fileName, OnUICallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + INIT_MULTIPART_UPLOAD_URL))
                .a("fileName", fileName)
                .q(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable judgeUserFreeze(ScopeCallback<Boolean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + JUDGE_USER_FREEZE_URL))
                .q(Boolean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public Disposable likePost(String postId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + LIKE_POST_URL))
                .a("postId", postId)
                .q(String.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    public static void onApiCallbackError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onApiCallbackFailure(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onApiCallbackRetry(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onLifecycleCallbackError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onLifecycleCallbackFailure(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onLifecycleErrorB(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onLifecycleErrorE(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onLifecycleErrorF(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onLifecycleErrorH(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onScopeCallbackCancel(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onScopeCallbackDismiss(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onScopeCallbackError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onScopeCallbackFailure(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onScopeErrorL(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static final String GET_HOT_POST_LIST_URL = "-news/app/community/hot/posts";
    public static final String GET_FOLLOW_POST_LIST_URL = "-news/app/community/follow/posts";
    public static final String UPLOAD_PART_URL = "-news/app/community/upload/part";
    public static final String VOTE_URL = "-news/app/community/vote";
    public static final String PUBLISH_POST_URL = "-news/app/community/publish/post";
    public static final String REPLY_POST_URL = "-news/app/community/reply/post";

    /** Errors of calls that report to nobody are dropped. */
    public static void onGlobalError(ErrorInfo errorInfo) {
    }

    public static void onGlobalFailure(ErrorInfo errorInfo) {
    }

    /** A page of the hot posts. */
    public Disposable getHotPostList(boolean fromCache, Map<String, String> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_HOT_POST_LIST_URL))
                .c(params)
                .q(CommunityPostBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** A page of the posts of the authors the user follows. */
    public Disposable getFollowPostList(Map<String, String> params, ScopeCallback<ResponseListBean<CommunityPost>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + GET_FOLLOW_POST_LIST_URL))
                .c(params)
                .q(CommunityPostBean.class)
                .as(RxLife.e(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Uploads one part (partNumber) of the multipart upload uploadId. */
    public Observable<UpPartBean> uploadPart(File file, long size, String md5, int partNumber, String uploadId) {
        return getUpApi(RxHttp.v(getBaseUrl() + UPLOAD_PART_URL))
                .f("file", file)
                .a("size", size)
                .a("partNumber", partNumber)
                .a("uploadId", uploadId)
                .q(UpPartBean.class);
    }

    /** Votes for option itemId of vote voteId; the answer holds the vote after it. */
    public Disposable vote(String uid, String voteId, String itemId, LifecycleCallback<VoteResult> callback) {
        return getApi(RxHttp.w(getBaseUrl() + VOTE_URL))
                .a("uid", uid)
                .a("voteId", voteId)
                .a("itemId", itemId)
                .q(Vote.class)
                .map(vote -> {
                    VoteResult result = new VoteResult();
                    result.setCode(200);
                    result.setDate(vote);
                    return result;
                })
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Publishes a post with its text, pictures or video, in a circle (or none). */
    public Disposable publishPost(String content, String circleId, List<String> imgUrls, String videoUrl, LifecycleCallback<CommunityPost> callback) {
        return getApi(RxHttp.w(getBaseUrl() + PUBLISH_POST_URL))
                .a("content", content)
                .a("circleId", circleId)
                .a("postImgLists", imgUrls)
                .a("videoUrl", videoUrl)
                .q(CommunityPost.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Replies content to the post postId. */
    public Disposable replyPost(String postId, String content, LifecycleCallback<CommunityPost> callback) {
        return getApi(RxHttp.w(getBaseUrl() + REPLY_POST_URL))
                .a("postId", postId)
                .a("content", content)
                .q(CommunityPost.class)
                .as(RxLife.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }
}
