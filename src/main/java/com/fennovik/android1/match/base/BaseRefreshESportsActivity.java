/*
 * Adds paging to the match activity base around a refresh layout that subclasses supply through
 * getRefreshLayout. setupRefreshLayout installs an optional header and footer and routes refresh
 * and load-more gestures to the overridable onRefresh and onLoadMore. Paging state is currentPage
 * plus a flag set by getNextPage and cleared by resetPage. Subclasses request a page, then report
 * back through onLoadSuccess or onLoadError, which stop every indicator and update the adapter or
 * the error view.
 */
package com.fennovik.android1.match.base;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.fennovik.android1.baselib.data.PageResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @Description 处理包含刷新/加载更多功能的基础Activity
 */
public abstract class BaseRefreshESportsActivity extends BaseESportsActivity {
    protected abstract SmartRefreshLayout getRefreshLayout();

    /**
     * The page currently shown, starting at 1; only onLoadSuccess increments it, and resetPage
     * sets it back.
     */
    private int currentPage = 1;

    /**
     * Set by getNextPage and cleared only by resetPage; onLoadError uses it to tell a later-page
     * failure from a first-page one.
     */
    private boolean loadingNextPage;

    /**
     * Desc：下拉刷新回调，子类可重写
     */
    protected void onRefresh() {
    }

    /**
     * Desc：加载更多回调，子类可重写
     */
    protected void onLoadMore() {
    }

    /**
     * 设置是否启用刷新功能
     *
     * @param enabled 是否启用
     */
    protected void setRefreshEnabled(boolean enabled) {
        // A no-op while getRefreshLayout returns null.
        if (getRefreshLayout() != null) {
            // 设置刷新功能是否可用
            getRefreshLayout().F(enabled);
        }
    }

    /**
     * 设置是否启用加载更多功能
     *
     * @param enabled 是否启用
     */
    protected void setLoadMoreEnabled(boolean enabled) {
        if (getRefreshLayout() != null) {
            // 设置加载更多功能是否可用
            getRefreshLayout().J(enabled);
        }
    }

    /**
     * Desc：获取当前页码
     */
    protected int getStartPage() {
        return currentPage;
    }

    /**
     * Desc：获取 下一页参数
     */
    protected int getNextPage() {
        // 下一页，当前页码+1，不修改当前页码
        loadingNextPage = true;
        // Example: with currentPage 2 this returns 3, and currentPage stays 2 until onLoadSuccess
        // receives a page other than 1.
        return currentPage + 1;
    }

    /**
     * Desc：重置页数索引为初始值1
     */
    protected int resetPage() {
        currentPage = 1;
        loadingNextPage = false;
        // Returns the reset page number so a caller can pass it straight into the request.
        return 1;
    }

    /**
     * 设置刷新布局的相关配置
     */
    protected void setupRefreshLayout() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout == null) return;

        // 创建并设置刷新头部
        RefreshHeader header = createHeader();
        // A null header or footer leaves whatever the layout already has.
        if (header != null) {
            refreshLayout.setRefreshHeader(header);
        }

        // 创建并设置刷新底部
        RefreshFooter footer = createFooter();
        if (footer != null) {
            refreshLayout.setRefreshFooter(footer);
        }

        // 设置刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Qualified with the outer instance because an unqualified onRefresh() would be
                // looked up in the listener class, whose onRefresh takes a parameter.
                BaseRefreshESportsActivity.this.onRefresh();
            }
        });

        // 设置加载更多监听器
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                BaseRefreshESportsActivity.this.onLoadMore();
            }
        });
    }

    /**
     * 创建刷新头部
     * 子类可以重写此方法来自定义头部
     *
     * @return RefreshHeader 刷新头部
     */
    protected RefreshHeader createHeader() {
        return null; // 默认不设置头部
    }

    /**
     * 创建刷新底部
     * 子类可以重写此方法来自定义底部
     *
     * @return RefreshFooter 刷新底部
     */
    protected RefreshFooter createFooter() {
        return null; // 默认不设置底部
    }

    /**
     * 处理数据加载成功的情况
     * 适用于普通RecyclerView
     *
     * @param pageInfo PageResponse数据
     * @param adapter  RecyclerView的适配器
     * @param <T>      数据类型
     */
    protected <T> void onLoadSuccess(PageResponse<T> pageInfo, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        // 结束刷新状态
        finishRefresh();

        finishLoadMore();

        hidePageLoading();

        hideDialogLoading();
        // 更新适配器数据
        if (pageInfo != null && adapter != null) {

            // A pageNum of 1 replaces the list; any other pageNum appends and advances currentPage
            // by one whatever its value, so currentPage 1 with a page-2 response gives currentPage
            // 2.
            if (pageInfo.getPageNum() == 1) {
                // 刷新
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                // 加载更多
                currentPage++;
            }

            if (pageInfo.getList() != null) {
                adapter.addData(pageInfo.getList());
            }

            // 如果没有数据，显示空页面
            if (adapter.getData().isEmpty()) {
                // Checked after adding, so an empty first page, or an empty later page added to an
                // empty list, shows the empty view.
                showPageEmpty();
            }
            // 判断是否可以继续加载更多
            boolean hasMoreData = pageInfo.getPageNum() < pageInfo.getTotalPage();
            // hasMoreData compares pageNum with totalPage: page 2 of 5 gives true, page 5 of 5
            // gives false.
            setRefreshEnabled(hasMoreData);
        } else {
            // A null response or adapter shows the empty page and leaves the adapter and the page
            // counter untouched.
            showPageEmpty();
        }
    }

    /**
     * 处理数据加载失败的情况，首页失败时显示页面错误视图
     *
     * @param errorMsg 错误信息
     * @param adapter  RecyclerView的适配器
     * @param <T>      数据类型
     */
    protected <T> void onLoadError(String errorMsg, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        // 结束刷新状态
        finishRefresh();

        finishLoadMore();

        hidePageLoading();

        hideDialogLoading();

        // Only a first-page failure shows the error view and clears the list. A failure on a
        // later page only stops the indicators and keeps the loaded items.
        if (getStartPage() == 1 && !loadingNextPage) {
            showPageError(errorMsg);
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 结束加载更多状态
     */
    protected void finishLoadMore() {
        // Does nothing while getRefreshLayout returns null, so both result handlers can call it on
        // every result.
        if (getRefreshLayout() != null) {
            getRefreshLayout().l();
        }
    }

    /**
     * 结束刷新状态
     */
    protected void finishRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().p();
        }
    }
}
