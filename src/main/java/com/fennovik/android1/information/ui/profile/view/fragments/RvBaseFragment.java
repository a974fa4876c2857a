/*
 * Serves as the base of a profile list tab: a pull-to-refresh list with a placeholder, where the
 * subclass supplies the adapter and loadData. The first load shows the page-loading state, and
 * both pull-to-refresh and the placeholder's retry call loadData again. Load-more is switched off.
 * stopRefresh is exposed so subclasses can end the refresh indicator.
 */
package com.fennovik.android1.information.ui.profile.view.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.information.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A profile tab: the rows of getAdapter() in a pull-to-refresh list, loaded by loadData().
 */
public abstract class RvBaseFragment extends BaseRefreshFragment {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private PlaceholderView placeholderView;

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void loadData();

    @Override
    protected int getLayoutId() {
        return R.layout.info_fragment_list;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        // refreshLayout is assigned first because getSmartRefreshLayout returns this field and
        // would give null before initRefreshLayout runs.
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholderView);
        placeholderView.setPageErrorRetryListener(v -> loadData());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // getAdapter is called once here, so the subclass's adapter has to exist before the view
        // is set up.
        recyclerView.setAdapter(getAdapter());
        // Only pull-to-refresh remains; there is no paging in these tabs.
        setLoadMoreEnabled(false);
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        // The page-loading state is shown only on the first load; onRefresh goes straight to
        // loadData.
        showPageLoading();
        loadData();
    }

    @Override
    protected void onRefresh() {
        loadData();
    }

    protected void stopRefresh() {
        finishRefresh();
    }
}
