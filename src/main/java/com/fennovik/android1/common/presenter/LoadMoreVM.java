/*
 * Keeps paging state for a list screen and turns each page response into a LiveData result. A
 * subclass implements load() to send its request with getParams() and a callback from
 * getScopeCallback(). refresh() resets paging and then calls load(), while loadMore() calls load()
 * only when the last reply reported more pages. Refresh results go to refreshData and load-more
 * results go to loadMoreData. Each refresh bumps a sequence number so that replies to requests
 * made before it are dropped.
 */
package com.fennovik.android1.common.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件说明:列表加载更多功能实现
 */
public abstract class LoadMoreVM<M> extends BaseViewModel {
    protected int pageNum = 1;
    protected int pageSize = 15;
    protected int totalCount;
    protected boolean isEnableLoadMore;
    protected boolean isReset;//是否是刷新
    /**
     * Incremented by each reset; a callback compares it with the value it captured when created,
     * so replies overtaken by a newer refresh are discarded.
     */
    private int refreshSeq;
    public MutableLiveData<LiveDataResult<List<M>>> refreshData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<M>>> loadMoreData = new MutableLiveData<>();

    public LoadMoreVM(@NonNull Application application) {
        super(application);
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Sends the page the next request will fetch, so for a refresh it must be built after
     * resentLoadMoreStatus() to ask for page 1.
     */
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return params;
    }

    /**
     * Captures refreshSeq and isReset when it is created, so load() must create the callback after
     * any reset it relies on; a callback made before refresh() ignores its reply.
     */
    protected <T extends ResponseListBean<M>> ScopeCallback<T> getScopeCallback() {
        final int seq = refreshSeq;
        final boolean reset = isReset;
        return new ScopeCallback<T>(this) {
            @Override
            public void onSuccess(T data) {
                if (seq != refreshSeq) {
                    return;
                }
                LiveDataResult<List<M>> result = new LiveDataResult<>();
                result.setTag(getTag());
                // An empty or missing list leaves pageNum and isEnableLoadMore unchanged and posts
                // an empty list together with an error message.
                if (data == null || data.list == null || data.list.isEmpty()) {
                    result.setData(new ArrayList<>());
                    result.setErrorMsg(BaseCommonConstant.z2);
                } else {
                    // For example, with totalPage 3, a reply at pageNum 1 enables load more and
                    // moves to page 2, while a reply at pageNum 3 disables it.
                    isEnableLoadMore = pageNum < data.totalPage;
                    pageNum++;
                    totalCount = data.totalCount;
                    result.setData(data.list);
                }
                // The isReset value taken when the request was made sends the result to
                // refreshData or loadMoreData. isReset is then cleared so that later loads count
                // as load more.
                if (reset) {
                    refreshData.postValue(result);
                } else {
                    loadMoreData.postValue(result);
                }
                isReset = false;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (seq != refreshSeq) {
                    return;
                }
                LiveDataResult<List<M>> result = new LiveDataResult<>();
                result.setTag(getTag());
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? BaseCommonConstant.A2 : errorMsg);
                if (reset) {
                    refreshData.postValue(result);
                } else {
                    loadMoreData.postValue(result);
                }
                isReset = false;
            }
        };
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isEnableLoadMore() {
        return isEnableLoadMore;
    }

    public boolean isReset() {
        return isReset;
    }

    /**
     * With no further page, posts an error with code Integer.MAX_VALUE to loadMoreData at once
     * instead of sending a request; setValue needs the main thread, unlike the postValue calls in
     * the callback.
     */
    public void loadMore() {
        if (isEnableLoadMore) {
            load();
        } else {
            LiveDataResult<List<M>> result = new LiveDataResult<>();
            result.setError(Integer.MAX_VALUE, BaseCommonConstant.y2);
            loadMoreData.setValue(result);
        }
    }

    public void refresh() {
        resentLoadMoreStatus();
        load();
    }

    /**
     * Returns to page 1 and disables load more until the first reply shows more pages exist.
     */
    protected void resentLoadMoreStatus() {
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
        refreshSeq++;
    }

    protected abstract void load();

    public void setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
