/*
 * Loads, publishes and likes comments for a target, and reports every result through LiveData that
 * the UI observes. Top-level comments and replies under a parent comment each keep their own page
 * counter and "has more" flag. A page counter moves forward only after a non-empty page arrives.
 * Success results, empty-page errors and network failures all go to the same LiveData, so
 * observers tell them apart by the error code. resetPaging sets both page counters back to 1, and
 * liking a comment needs a CommentHelper set beforehand.
 */
package com.fennovik.android1.information.ui.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.app.android1.information.http.InfoHttpApi;
import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.information.ui.home.bean.CommentBean;
import com.fennovik.android1.information.ui.home.bean.PublishCommentResBean;
import com.fennovik.android1.information.ui.home.bean.SonCommentBeanList;
import com.fennovik.android1.information.ui.microvideo.CommentHelper;
import com.player.util.ToastUtils;

import java.util.List;

public class CommentVM extends BaseViewModel {

    private InfoHttpApi infoHttpApi;
    private InforMationHttpApi informationHttpApi;
    /**
     * Receives each top-level comment page. An Integer.MAX_VALUE error means no more pages, and an
     * Integer.MIN_VALUE error means the first page came back empty.
     */
    public MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> commentsLiveData = new MutableLiveData();
    public MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> sonCommentsLiveData = new MutableLiveData();

    public MutableLiveData<LiveDataResult<Integer>> totalCountLiveData = new MutableLiveData();
    protected boolean hasMoreComments;
    protected boolean hasMoreSonComments;
    /**
     * Starts at 1 and is incremented only after a non-empty page. A failed request therefore asks
     * for the same page again next time.
     */
    private int commentPage=1;
    private int sonCommentPage=1;
    private int pageSize=15;
    private int sonPageSize=100;
    private CommentHelper commentHelper;

    public MutableLiveData<LiveDataResult<PublishCommentResBean>> publishResultLiveData = new MutableLiveData();
    public MutableLiveData<LiveDataResult<Integer>> praiseResultLiveData = new MutableLiveData();

    public CommentVM(@NonNull Application application) {
        super(application);
        infoHttpApi = new InfoHttpApi();
        informationHttpApi = new InforMationHttpApi();
    }

    public void loadMoreComments(String listId, String type, List datas,boolean showMore) {
        // hasMoreComments starts false and is set only by a successful loadComments. A
        // loadMoreComments call before that reports "all loaded" instead of sending a request.
        if (hasMoreComments) {//从第二页开始
            loadComments(listId, type, datas,showMore);
        } else {
            LiveDataResult<List<CommentBean.ListBean>> dataResult = new LiveDataResult<>();
            dataResult.setError(Integer.MAX_VALUE, "已加载全部");
            commentsLiveData.setValue(dataResult);
        }
    }
    public void loadSonComments(String parentId, boolean showMore) {
        // Requests reply page sonCommentPage with up to sonPageSize (100) items. The total count
        // is published to the same totalCountLiveData that top-level comments use.
        onScopeStart(informationHttpApi.getSonCommentBeans(parentId,sonCommentPage, sonPageSize, showMore, "", new ApiCallback<SonCommentBeanList>() {

            @Override
            public void onSuccess(SonCommentBeanList sonCommentBeans) {
                final LiveDataResult<List<CommentBean.ListBean>> dataResult = new LiveDataResult();
                if (sonCommentBeans.getSonComments() != null
                        && sonCommentBeans.getSonComments().getList() != null
                        && !sonCommentBeans.getSonComments().getList().isEmpty()) {
                    LiveDataResult<Integer> totalCountResult = new LiveDataResult<>();
                    totalCountResult.setData(sonCommentBeans.getSonComments().getTotalCount());
                    totalCountLiveData.setValue(totalCountResult);
                    // For example, on page 1 of 3 the flag becomes true and the counter becomes 2.
                    // On page 3 of 3 the flag becomes false.
                    hasMoreSonComments = sonCommentPage < sonCommentBeans.getSonComments().getTotalPage();
                    sonCommentPage++;
                    dataResult.setData(sonCommentBeans.getSonComments().getList());
                } else {
                    // An empty or missing reply list posts an Integer.MIN_VALUE "no data" error
                    // and leaves the page counter unchanged.
                    dataResult.setError(Integer.MIN_VALUE, "暂无数据");
                }
                sonCommentsLiveData.setValue(dataResult);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<CommentBean.ListBean>> dataResult = new LiveDataResult<>();
                dataResult.setError(code, TextUtils.isEmpty(message) ? "网络异常" : message);
                sonCommentsLiveData.setValue(dataResult);
            }
        }));
    }

    public void loadComments(String listId, String type, List datas,boolean showMore) {
        // listId, type and the current commentPage select the page. The datas and showMore
        // arguments are not passed on.
        onScopeStart(infoHttpApi.getComments(listId, type, commentPage, pageSize, new ApiCallback<CommentBean>() {

            @Override
            public void onSuccess(CommentBean commentBean) {
                final LiveDataResult<List<CommentBean.ListBean>> dataResult = new LiveDataResult();
                if (commentBean != null
                        && commentBean.getList() != null
                        && !commentBean.getList().isEmpty()) {
                    LiveDataResult<Integer> totalCountResult = new LiveDataResult<>();
                    totalCountResult.setData(commentBean.getTotalCount());
                    totalCountLiveData.setValue(totalCountResult);
                    hasMoreComments = commentPage < commentBean.getTotalPage();
                    dataResult.setSuccessed(true);
                    dataResult.setData(commentBean.getList());
                    // Only the first page gets this error code, even though the result is marked
                    // successful. An observer can use it to replace its list rather than append to
                    // it.
                    if (commentPage == 1) {//第一页
                        dataResult.setErrorCode(-2147483647);
                    }
                    commentPage++;
                } else {
                    // An empty page after page 1 ends the paging. The result carries the empty or
                    // null list, with no error set.
                    if (commentPage > 1) {
                        hasMoreComments = false;
                        dataResult.setData(commentBean != null ? commentBean.getList() : null);
                    } else {
                        dataResult.setError(Integer.MIN_VALUE, "暂无数据");
                    }
                }
                commentsLiveData.setValue(dataResult);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<CommentBean.ListBean>> dataResult = new LiveDataResult<>();
                // A blank server message falls back to a generic network-error text. The page
                // counter stays where it was.
                dataResult.setError(code, TextUtils.isEmpty(message) ? "网络异常" : message);
                commentsLiveData.setValue(dataResult);
            }
        }));
    }

    public void publishComment(String targetId, String content,  String parentCommentId,  String childId) {
        onScopeStart(infoHttpApi.publishComment(targetId,content, parentCommentId,childId,new ApiCallback<PublishCommentResBean>() {

            @Override
            public void onSuccess(PublishCommentResBean data) {
                // A null body only shows a failure toast. publishResultLiveData is left unchanged,
                // so observers get no result for that case.
                if (data != null) {
                    final LiveDataResult<PublishCommentResBean> dataResult = new LiveDataResult<>();
                    dataResult.setData(data);
                    publishResultLiveData.setValue(dataResult);
                    ToastUtils.show("评论成功");
                } else {
                    ToastUtils.show( "评论失败");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<PublishCommentResBean> dataResult = new LiveDataResult<>();
                dataResult.setError(code, TextUtils.isEmpty(message) ? "网络异常" : message);
                publishResultLiveData.setValue(dataResult);
            }
        }));
    }

    public void praiseComment(int position, int commentId){
        // Only a non-empty response string counts as success. commentHelper must already be set
        // through setCommentHelper, because it is used without a null check and gets the same list
        // position that was passed in.
        onScopeStart(informationHttpApi.likeComment(commentId,new ApiCallback<String>() {

            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)){
                    commentHelper.onPraiseSuccess(position);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed like only shows a toast; no LiveData is updated.
                ToastUtils.show( "点赞失败");
            }
        }));
    }
    public void resetPaging(){
        // hasMoreComments is cleared; the next loadComments recomputes it from the first page.
        this.hasMoreComments = false;
        this.hasMoreSonComments = false;
        // Both counters go back to 1, so the next loadComments and loadSonComments start again
        // from the first page. LiveData values that were already posted are left as they are.
        this.sonCommentPage =1;
        this.commentPage =1;
    }

    public void setCommentHelper(CommentHelper commentHelper) {
        this.commentHelper = commentHelper;
    }
}
