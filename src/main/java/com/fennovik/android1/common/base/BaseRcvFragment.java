/*
 * Builds a single-column list screen on BaseRefreshFragment. initView finds the three views in
 * fragment_base_rcv, sets a vertical LinearLayoutManager and the adapter, then wires the refresh
 * layout. initData shows the loading state and starts the first refresh. bindEvent, which runs
 * after initData, connects row taps. Subclasses supply the adapter through createAdapter and fetch
 * pages in refreshList and loadMoreData, or in a later step those call.
 */
package com.fennovik.android1.common.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A paged list: placeholder, refresh layout and recycler view (ids placeholder, smartRefreshLayout,
 * recyclerView) with the adapter of getAdapter. The first load, a retry and pulls down call onRefresh
 * (which hands on through the refresh steps to refreshList), pulls up loadMoreData; row clicks go to
 * onItemClick and onItemChildClick.
 */
public abstract class BaseRcvFragment extends BaseRefreshFragment {

    protected PlaceholderView placeholder;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    /**
     * Raw type; null unless createAdapter is overridden.
     */
    protected BaseQuickAdapter listAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rcv;
    }

    /**
     * Calls createAdapter each time, so it is meant to be read once, from initView.
     */
    protected BaseQuickAdapter getAdapter() {
        return createAdapter();
    }

    protected BaseQuickAdapter createAdapter() {
        return null;
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = getAdapter();
        // A null adapter leaves the list empty, and bindEvent then skips the click listeners.
        recyclerView.setAdapter(listAdapter);
        // Must come after refreshLayout is assigned, because initRefreshLayout reads it through
        // getRefreshLayout and does nothing on null.
        initRefreshLayout();
        if (placeholder != null) {
            // Retry goes through onRefresh, which here ends in refreshList, instead of
            // BaseRefreshFragment's setupPlaceholder path through initData.
            placeholder.setPageErrorRetryListener(v -> {
                showPageLoading();
                onRefresh();
            });
        }
    }

    @Override
    protected void bindEvent() {
        if (listAdapter != null) {
            listAdapter.setOnItemClickListener(this::onItemClick);
            listAdapter.setOnItemChildClickListener(this::onItemChildClick);
        }
    }

    @Override
    protected void initData() {
        // Runs once per view from initViewData, right after initView has set the adapter.
        showPageLoading();
        onRefresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void startRefresh() {
        // Goes straight to refreshList, skipping onRefresh through onRefreshRequested, and shows
        // no page loading.
        refreshList();
    }

    public void setPagingEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setHeaderEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onListItemClick(adapter, view, position);
    }

    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onListItemChildClick(adapter, view, position);
    }

    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
