package com.fennovik.android1.match.base;

import android.content.Context;

import com.chad.library.adapternew.base.BaseQuickAdapter;

/**
 * @Description 处理包含刷新/加载更多功能的基础Fragment: a 1-based page counter, and the hooks the
 * e-sports pages override (observers, listeners), run once the page's data load has started.
 */
public abstract class BaseRefreshESportsFragment extends BaseESportsFragment {

    /** Advanced by the page when a later page arrives; back to 1 through getFirstPage. */
    protected int currentPage = 1;

    private boolean loadingNextPage;

    protected int getCurrentPage() {
        return currentPage;
    }

    /** Resets the counter and gives the first page. */
    protected int getFirstPage() {
        currentPage = 1;
        loadingNextPage = false;
        return currentPage;
    }

    protected int getNextPage() {
        loadingNextPage = true;
        return currentPage + 1;
    }

    protected Context getAttachedContext() {
        return getContext();
    }

    protected void finishLoadMore() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().l();
        }
    }

    /** A failed load: the first page shows the error view and empties the list. */
    protected void showLoadError(String msg, BaseQuickAdapter adapter) {
        finishRefresh();
        hidePageLoading();
        hideDialogLoading();
        if (currentPage == 1 && !loadingNextPage) {
            showPageError(msg);
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void requestData() {
    }

    protected void initPlaceholder() {
    }

    protected void observeViewModel() {
    }

    protected void observeData() {
    }

    protected void observeLiveData() {
    }

    protected void observeEvent2() {
    }

    protected void initListener() {
    }

    protected void setListeners() {
    }

    protected void bindListeners() {
    }

    protected void bindRetryListener() {
    }

    @Override
    protected void bindViewEvents() {
    }

    @Override
    protected void bindEvent() {
        initPlaceholder();
        observeViewModel();
        observeData();
        observeLiveData();
        observeEvent2();
        initListener();
        setListeners();
        bindListeners();
        bindRetryListener();
        super.bindEvent();
    }
}
