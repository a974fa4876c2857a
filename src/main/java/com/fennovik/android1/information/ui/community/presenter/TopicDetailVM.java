/*
 * View model for a topic detail page that pages through a post's comments and handles likes,
 * follows and reports, and also sends text through deletePost. refresh reloads page one and
 * publishes the parent comment group to commentsLiveData. loadMore then pages the child list into
 * postsLiveData, tracking pageNum and totalPage so that hasMore can stop it. setTopicId must be
 * called before either request, because both send topicId as postId. Each of the other actions
 * calls one API and reports through a toast, a LiveEventBus message, reasonsLiveData or the
 * caller's callback.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.user.bean.AttentionResult;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.app.android1.information.http.InforMationHttpApi;
import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;
import com.fennovik.android1.information.ui.community.bean.TopicComment;
import com.fennovik.android1.information.ui.community.bean.TopicCommentGroup;
import com.fennovik.android1.information.ui.personal.bean.community.ReportAuthorReason;
import com.player.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.wrapper.entity.Response;

public class TopicDetailVM extends BaseViewModel {
    private InforMationHttpApi infoHttpApi = new InforMationHttpApi();
    private CommunityHttpApi communityHttpApi = new CommunityHttpApi();
    private String topicId;
    private PersonalHttpApi personalHttpApi = new PersonalHttpApi();
    public LiveDataWrap<List<ReportAuthorReason>> reasonsLiveData = new LiveDataWrap<>();

    /**
     * The next child page to request. It starts at 1 and advances only after a successful
     * loadMore.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    private boolean loaded;
    /**
     * The sort direction sent with each request. setOrder affects later requests but does not
     * reset paging.
     */
    private String order = "desc";
    private int totalPage = Integer.MIN_VALUE;

    /**
     * commentsLiveData carries refresh results, and postsLiveData carries each loadMore page.
     */
    public MutableLiveData<LiveDataResult<TopicCommentGroup>> commentsLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<CommunityPost>>> postsLiveData = new MutableLiveData<>();

    // totalPage stays Integer.MIN_VALUE until the first page of replies has loaded
    public boolean hasMore() {
        // Example: with totalPage 3, successive loads move pageNum from 1 to 2, 3 and 4. The test
        // 3 + 1 > pageNum fails only at 4, so exactly three pages load.
        return totalPage == Integer.MIN_VALUE || totalPage + 1 > pageNum;
    }

    public void refresh() {
        // Paging is reset here, but page one is requested without advancing pageNum; the next
        // loadMore treats that page as unread unless the fetched group is passed to it.
        pageNum = 1;
        totalPage = Integer.MIN_VALUE;
        requestComments(topicId, 1, pageSize, order, new ScopeCallback<TopicCommentGroup>(this) {
            @Override
            public void onSuccess(TopicCommentGroup data) {
                LiveDataResult<TopicCommentGroup> result = new LiveDataResult<>();

                if (data == null || data.getParent() == null) {
                    result.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.a_6));
                } else {
                    // Only the parent is typed here, as view type 0; the son posts are typed later
                    // in loadMore.
                    data.getParent().setItemViewType(0);
                    result.setData(data);
                }
                commentsLiveData.postValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<TopicCommentGroup> result = new LiveDataResult<>();
                result.setError(code, message == null ? AppUtils.getString(R.string.b_u) : message);
                commentsLiveData.postValue(result);
            }
        });
    }

    private void requestComments(String topicId, int pageNum, int pageSize, String order, ScopeCallback<TopicCommentGroup> callback) {
        Map<String, String> args = new HashMap<>();
        args.put("pageNum", String.valueOf(pageNum));

        args.put("pageSize", String.valueOf(pageSize));

        // Every value is sent as text, and a null topicId becomes the string "null" through
        // String.valueOf.
        args.put("postId", String.valueOf(topicId));


        args.put("order", order);
        args.put("orderField", "created_date");
        infoHttpApi.getRequest(InforMationHttpApi.postCommentsUrlJX, args, TopicCommentGroup.class, callback);

    }

    public void loadMore(TopicCommentGroup parent) {
        // Once hasMore is false this returns without posting anything, so observers get no
        // end-of-list signal from here.
        if (!hasMore()) {
            return;
        }
        ScopeCallback callback = new ScopeCallback<TopicCommentGroup>(this) {
            @Override
            public void onSuccess(TopicCommentGroup data) {
                LiveDataResult<List<CommunityPost>> result = new LiveDataResult<>();
                if (data == null || data.getSon() == null) {
                    result.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.a_6));
                } else {
                    TopicComment topicComment = data.getSon();
                    // totalPage comes from the son list and pageNum advances only on success, so a
                    // failed page is retried at the same number.
                    totalPage = topicComment.getTotalPage();
                    pageNum += 1;
                    List<CommunityPost> posts = topicComment.getList();
                    // Each non-null post gets its view type from getPostItemType; null entries are
                    // skipped but stay in the posted list.
                    if (posts != null && !posts.isEmpty()) {
                        for (CommunityPost post : posts) {
                            if (post == null) {
                                continue;
                            }
                            post.setItemViewType(getPostItemType(post));
                        }
                    }
                    result.setData(topicComment.getList());
                }
                postsLiveData.postValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<CommunityPost>> result = new LiveDataResult<>();
                result.setError(code, message == null ? AppUtils.getString(R.string.b_u) : message);
                postsLiveData.postValue(result);
            }
        };
        // Passing the group that refresh already fetched lets its son list serve as page one
        // without a second request, and pageNum advances to 2 just as it would after a network
        // result.
        if (parent != null) {
            callback.onSuccess(parent);
        } else {
            requestComments(topicId, pageNum, pageSize, order, callback);
        }

    }


    public TopicDetailVM(@NonNull Application application) {
        super(application);
    }

    public void likeTopic(int postId) {
        // The request's disposable goes to onScopeStart. Success is broadcast on KEY_TOPIC_LIKE
        // with the post id as a string, and failures are dropped.
        onScopeStart(personalHttpApi.requestLike(postId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveEventBus.get("KEY_TOPIC_LIKE", String.class).post(postId + "");
            }

            @Override
            public void onFailed(int code, String message) {


            }
        }));

    }


    /**
     * Classifies a post by its media. Images take priority over video, so a post with both is 1,
     * video only is 2, and text only or a null post is 0.
     */
    public static int getPostType(CommunityPost post) {
        if (post == null) {
            return 0;
        }
        List<String> imgs = post.getPostImgLists();
        if (imgs == null || imgs.isEmpty()) {
            if (TextUtils.isEmpty(post.getVideoUrl())) {
                return 0;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Maps getPostType's 0, 1 and 2 to item view types 1, 2 and 3, so a null post becomes 1. Type
     * 0 is left for the parent comment set in refresh.
     */
    public static int getPostItemType(CommunityPost post) {
        int type = getPostType(post);
        if (type == 0) {
            return 1;
        }
        if (type == 1) {
            return 2;
        }
        if (type == 2) {
            return 3;
        }
        return 1;
    }

    public void reportPost(ReportAuthorReason reason, int targetId, int type) {
        personalHttpApi.reportContent(reason.getReason(), String.valueOf(targetId), reason.getId(), type, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                // Only a 200 code shows the toast, whatever the type; other codes show nothing.
                if (data.a() == 200) {
                    ToastUtils.show("已举报");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.show(AppUtils.getString(R.string.b_u));
            }

        });
    }

    /**
     * Sends content through deletePost and turns the raw JSON reply into one of two messages. A
     * code of "200" gives v_3; an empty body, any other code, a parse error or a failed request
     * gives v_2, always with error code 0. With a null listener the reply is ignored.
     */
    public void submitFeedback(String content, final ApiCallback<String> listener) {
        infoHttpApi.deletePost(content, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (listener == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(data)) {
                        listener.onFailed(0, AppUtils.getString(R.string.v_2));
                        return;
                    }
                    // optString returns an empty string when code is missing and reads a numeric
                    // 200 back as the text "200".
                    String code = new JSONObject(data).optString("code");
                    if ("200".equals(code)) {
                        listener.onSuccess(AppUtils.getString(R.string.v_3));
                        return;
                    }
                    listener.onFailed(0, AppUtils.getString(R.string.v_2));
                } catch (Exception e) {
                    listener.onFailed(0, AppUtils.getString(R.string.v_2));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onFailed(0, AppUtils.getString(R.string.v_2));
                }
            }

        });
    }


    public void resetPaging() {
        // This is the same reset that refresh starts with, minus the request, so the next loadMore
        // starts from page one.
        pageNum = 1;
        totalPage = Integer.MIN_VALUE;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void attentionAction(int id, boolean isAttention, ApiCallback<AttentionResult> callback) {
        // true calls postAttention and false calls cancelPostAttention, and the caller's callback
        // receives the AttentionResult either way.
        if (isAttention) {
            infoHttpApi.postAttention(id, callback);
        } else {
            infoHttpApi.cancelPostAttention(id, callback);
        }
    }

    public void fetchReasons() {
        // Any successful list, even a null or empty one, goes to reasonsLiveData through
        // setSuccess; a failure leaves it unchanged.
        personalHttpApi.fetchReportReasons(new ApiCallback<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                reasonsLiveData.setSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        })
        ;
    }
}
