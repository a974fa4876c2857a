/*
 * Loads pages of child comments for one comment into sonCommentData, and also likes comments,
 * reports an author and fetches report reasons. loadFirstPage requests page 1, sending the reply
 * id when one is set, and uses the response to set pageNum, totalPages, totalCount and startIndex.
 * loadMoreComments then requests pageNum and advances it after each response that carries a
 * comment list. In both, the paging fields are updated in a background step and the response is
 * published on the UI thread, tagged with refreshFlag. Each request is passed to onScopeStart,
 * with a callback built for that call.
 */
package com.fennovik.android1.information.ui.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommitBean;
import com.fennovik.android1.information.data.CommitBeanList;
import com.fennovik.android1.information.data.SonCommentList;
import com.app.android1.information.http.InforMationHttpApi;
import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.information.ui.personal.bean.community.ReportAuthorReason;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.player.util.ToastUtils;

import java.util.List;

import rxhttp.wrapper.entity.Response;

public class InfoCommentVM extends BaseViewModel {
    /**
     * firstValue (0) is the startIndex when there is no step back, and secondValue (1) is both the
     * page loadFirstPage requests and the step size.
     */
    final int firstValue = 0;
    final int secondValue = 1;
    private InforMationHttpApi infoApi;
    private PersonalHttpApi personalApi;
    public LiveDataWrap<SonCommentList> sonCommentData;
    public LiveDataWrap<List<ReportAuthorReason>> reportReasonData;
    /**
     * Next page to request. loadFirstPage sets it to the page the response reports plus one, and
     * each loadMoreComments response with a comment list adds one.
     */
    private int pageNum = 1;
    private final int pageSize = 15;
    private String parentId = null;
    private int totalCount, startIndex = 0;
    /**
     * Starts at 1, so hasNextPage is true before any response arrives. Each response with a
     * comment list replaces it.
     */
    private int totalPages = 1;

    private int commentId = 0;
    /**
     * Sent with the first-page request only when positive. loadFirstPage sets it to -1 after a
     * success, so later first-page loads send an empty string.
     */
    private int replyId = 0;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean getRefreshFlag() {
        return refreshFlag;
    }

    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Passed unchanged to both paged requests.
     */
    private boolean loadFlag = true;

    public void setLoadFlag(boolean loadFlag) {
        this.loadFlag = loadFlag;
    }

    public boolean getLoadFlag() {
        return loadFlag;
    }

    /**
     * Attached as the tag of every sonCommentData success, and observers decide what it means.
     */
    private boolean refreshFlag = true;


    public InfoCommentVM(@NonNull Application application) {
        super(application);
        infoApi = new InforMationHttpApi();
        personalApi = new PersonalHttpApi();
        sonCommentData = new LiveDataWrap<>();
        reportReasonData = new LiveDataWrap<>();
    }

    public void loadMoreComments() {
        ScopeCallback<SonCommentList> sonCommentScopeCallback = new ScopeCallback<SonCommentList>(this) {
            @Override
            public void onSuccess(SonCommentList sonCommentList) {
                // Bookkeeping runs in doInThread, off the UI thread. doInUIThread then publishes
                // the original response object rather than the boolean that step returns.
                RxJavaUtils.execute(new RxAsyncTask<SonCommentList, Boolean>(sonCommentList) {
                    @Override
                    public Boolean doInThread(SonCommentList sonComments) {
                        boolean result = false;
                        if (sonComments != null) {
                            CommitBeanList commitBeanList = sonComments.getSonComments();
                            result = sonComments.getParent() != null;
                            if (sonComments.getSonComments() != null) {
                                setTotalCount(commitBeanList.getTotalCount());
                                totalPages = commitBeanList.getTotalPage();
                                // pageNum advances only when the response holds a comment list.
                                // Otherwise the next call requests the same page again.
                                pageNum += 1;
                            }
                        }
                        return result;
                    }

                    @Override
                    public void doInUIThread(Boolean commitBeanTree) {
                        try {
                            sonCommentData.setSuccessWithTag(sonCommentList, refreshFlag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFailed(int code, String msg) {
                sonCommentData.setError(code, msg);
            }

        };
        // Requests the current pageNum with an empty reply id.
        onScopeStart(infoApi.getSonCommentsPaged(getCommentId(), pageNum, pageSize, getLoadFlag(), "", sonCommentScopeCallback));
    }


    public void loadFirstPage() {
        ScopeCallback<SonCommentList> sonCommentScopeCallback = new ScopeCallback<SonCommentList>(this) {
            @Override
            public void onSuccess(SonCommentList sonCommentList) {
                RxJavaUtils.execute(new RxAsyncTask<SonCommentList, Boolean>(sonCommentList) {
                    @Override
                    public Boolean doInThread(SonCommentList sonComments) {
                        boolean result = false;
                        if (sonComments != null) {
                            CommitBeanList commitBeanList = sonComments.getSonComments();
                            result = sonComments.getParent() != null;
                            if (sonComments.getSonComments() != null) {
                                setTotalCount(commitBeanList.getTotalCount());
                                totalPages = commitBeanList.getTotalPage();
                                // pageNum is based on the page the response reports, not on the
                                // requested page 1.
                                pageNum = commitBeanList.getPageNum();
                                if (!TextUtils.isEmpty(getReplyIdText())) {
                                    pageNum += 1;
                                    List<CommitBean> list = commitBeanList.getList();
                                    // Example: a response for page 3 with 15 comments gives
                                    // pageNum 4, and since (1 + 0) > 0, startIndex is 3. With 7
                                    // comments, (0 + 7) > 0 also gives 3, while an empty list
                                    // gives 0.
                                    if (!CommondUtil.isEmpty(list)) {
                                        // step back one page when the loaded page holds any comments
                                        startIndex = pageNum - (list.size() / pageSize + list.size() % pageSize > 0 ? secondValue : firstValue);
                                    } else {
                                        startIndex = firstValue;
                                    }
                                } else {
                                    // Without a reply id, the next page is simply the reported
                                    // page plus one and startIndex is 0.
                                    pageNum += 1;
                                    startIndex = firstValue;
                                }


                            }
                        }
                        return result;
                    }

                    @Override
                    public void doInUIThread(Boolean commitBeanTree) {
                        try {
                            setReplyId(-1);
                            sonCommentData.setSuccessWithTag(sonCommentList, refreshFlag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFailed(int code, String msg) {
                sonCommentData.setError(code, msg);
            }

        };
        String reatId = getReplyIdText();
        // Always asks for page 1. The reply id is read when the request is built, before the
        // success handler clears it.
        onScopeStart(infoApi.getSonCommentsPaged(getCommentId(), secondValue, pageSize, getLoadFlag(), reatId, sonCommentScopeCallback));
    }


    /**
     * A positive id becomes its decimal text, and zero or negative gives an empty string, which
     * the isEmpty check in loadFirstPage treats as no reply.
     */
    public String getReplyIdText() {
        if (replyId > 0) {
            return String.valueOf(replyId);
        }
        return "";
    }


    /**
     * On success, posts the id as a string on the KEY_COMMIT_LIKE event channel. Failures are
     * ignored.
     */
    public void likeComment(int commentId) {
        ScopeCallback<String> scopeCallback = new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                LiveEventBus.get("KEY_COMMIT_LIKE", String.class).post(commentId + "");
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        };
        onScopeStart(infoApi.likeCommentScoped(commentId, scopeCallback));
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Sends the reason text, the description, the reason id and the constant 3. The success toast
     * appears only when the response's a() is 200, and any failure shows the other toast.
     */
    public void reportAuthor(ReportAuthorReason authorReason, String des) {
        ScopeCallback<Response> scopeCallback = new ScopeCallback<Response>(this) {
            @Override
            public void onSuccess(Response data) {
                if (data.a() == 200) {
                    ToastUtils.show(AppUtils.getString(R.string.v_p));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(AppUtils.getString(R.string.b_u));
            }
        };
        onScopeStart(personalApi.reportAuthor(authorReason.getReason(), des, authorReason.getId(),
                3, scopeCallback));
    }

    /**
     * Uses a plain ApiCallback: a success replaces the value of reportReasonData, and a failure
     * leaves it as it was.
     */
    public void loadReportReasons() {
        ApiCallback<List<ReportAuthorReason>> apiCallback = new ApiCallback<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                reportReasonData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        };
        onScopeStart(personalApi.getReportAuthorReasons(apiCallback));
    }


    public int getTotalCount() {
        return totalCount;
    }

    /**
     * True while pageNum does not exceed totalPages. Example: after page 3 of 3 arrives, pageNum
     * is 4 and this returns false.
     */
    public boolean hasNextPage() {
        return pageNum <= totalPages;
    }
}
