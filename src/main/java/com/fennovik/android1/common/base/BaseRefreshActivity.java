package com.fennovik.android1.common.base;

import com.fennovik.android1.common.smartrefresh.CustomClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Screen with a pull-to-refresh layout (getRefreshLayout). initRefreshLayout, called by the
 * subclass once the layout is found, sets its header and footer and sends pulls to onRefresh and
 * onLoadMore.
 */
public abstract class BaseRefreshActivity extends SystemBarActivity {

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    protected SmartRefreshLayout getRefreshLayout() {
        return null;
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

    protected void initRefreshListener() {
        initRefreshLayout();
    }

    protected void configureRefresh() {
        initRefreshLayout();
    }

    protected void resetRefresh() {
        finishRefresh();
    }

    @Override
    protected void initData() {
        onFirstLoad();
    }

    protected void onFirstLoad() {
    }

    protected RefreshHeader createRefreshHeader() {
        return new ClassicsHeader(this);
    }

    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(this);
    }

    /** The footer's text while a page loads. */
    public void setLoadingText(String text) {
        if (getRefreshLayout() != null && getRefreshLayout().getRefreshFooter() instanceof CustomClassicsFooter) {
            ((CustomClassicsFooter) getRefreshLayout().getRefreshFooter()).setTextLoading(text);
        }
    }

    /** The footer's text once there is nothing more to load. */
    public void setNoMoreDataText(String text) {
        if (getRefreshLayout() != null && getRefreshLayout().getRefreshFooter() instanceof CustomClassicsFooter) {
            ((CustomClassicsFooter) getRefreshLayout().getRefreshFooter()).setTextNothing(text);
        }
    }

    protected RefreshHeader getRefreshHeader() {
        return createRefreshHeader();
    }

    protected RefreshFooter getRefreshFooter() {
        return createRefreshFooter();
    }

    /**
     * Pull down. The screens name this step in several ways; each default hands on to the next:
     * onRefresh, refreshData, onRefreshData, onPullRefresh, reloadData, loadData.
     */
    protected void onRefresh() {
        refreshData();
    }

    protected void refreshData() {
        onRefreshData();
    }

    protected void onRefreshData() {
        onPullRefresh();
    }

    protected void onPullRefresh() {
        reloadData();
    }

    protected void reloadData() {
        loadData();
    }

    protected void loadData() {
    }

    /** Pull up at the end of the list. */
    protected void onLoadMore() {
        onPullLoadMore();
    }

    protected void onPullLoadMore() {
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

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /** Ends the refresh and the load-more in progress. */
    public void finishRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().p();
            getRefreshLayout().l();
        }
    }
}
