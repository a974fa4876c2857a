package com.fennovik.android1.common.base;

import com.fennovik.android1.common.smartrefresh.CustomClassicsFooter;
import com.fennovik.android1.common.smartrefresh.CustomClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Fragment with a pull-to-refresh layout (getRefreshLayout). initRefreshLayout, called by the
 * subclass once the layout is found, sets its header and footer and sends pulls to onRefresh and
 * onLoadMore.
 */
public abstract class BaseRefreshFragment extends BaseFragment {

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    protected SmartRefreshLayout getRefreshView() {
        return getRefreshLayout();
    }

    protected void initRefreshLayout() {
        SmartRefreshLayout layout = getRefreshLayout();
        if (layout == null) {
            return;
        }
        layout.setRefreshHeader(createRefreshHeader());
        layout.setRefreshFooter(createRefreshFooter());
        layout.setOnRefreshListener(refreshLayout -> onRefresh());
        layout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        layout.J(refreshEnabled);
        layout.F(loadMoreEnabled);
    }

    protected void initRefresh() {
        initRefreshLayout();
    }

    protected RefreshHeader createRefreshHeader() {
        return new CustomClassicsHeader(mContext);
    }

    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(mContext);
    }

    protected RefreshHeader getRefreshHeader() {
        return createRefreshHeader();
    }

    protected RefreshFooter getRefreshFooter() {
        return createRefreshFooter();
    }

    /** Pull down. */
    protected void onRefresh() {
    }

    /** Pull up at the end of the list. */
    protected void onLoadMore() {
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (getRefreshLayout() != null) {
            getRefreshLayout().J(enabled);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (getRefreshLayout() != null) {
            getRefreshLayout().F(enabled);
        }
    }

    public void setEnableRefresh(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setRefreshEnable(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void setLoadMoreEnable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setAutoLoadMoreEnabled(boolean enabled) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().H(enabled);
        }
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshEnable() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnabled;
    }

    /** Ends the refresh and the load-more in progress. */
    public void finishRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().p();
            getRefreshLayout().l();
        }
    }

    @Override
    public void onDestroyView() {
        finishRefresh();
        super.onDestroyView();
    }
}
