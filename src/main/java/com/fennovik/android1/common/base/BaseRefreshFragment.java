/*
 * Adds pull-to-refresh and network events to BaseFragment. Pull-down and pull-up each pass through
 * a chain of protected steps that do nothing by default. A subclass overrides whichever step its
 * screen names and starts the chain with initRefreshLayout or one of its aliases. The enabled
 * flags are stored, so values set before the layout exists are applied when it is wired. Between
 * onViewCreated and onDestroyView a NetWorkStateReceiver is registered on the context, with this
 * fragment as its listener.
 */
package com.fennovik.android1.common.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennovik.android1.common.receiver.NetWorkStateReceiver;
import com.fennovik.android1.common.smartrefresh.CustomClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Fragment with a pull-to-refresh layout (getRefreshLayout). initRefreshLayout, called by the
 * subclass once the layout is found, sets its header and footer and sends pulls to onRefresh and
 * onLoadMore. While its view lives it hears of network changes (onNetworkChanger).
 */
public abstract class BaseRefreshFragment extends BaseFragment implements NetWorkStateReceiver.NetworkLisener {

    /**
     * Exists only while the view lives; set in onViewCreated and cleared in onDestroyView.
     */
    private NetWorkStateReceiver networkReceiver;

    /**
     * Defaults to true; kept so that initRefreshLayout can apply a value set before the layout was
     * found.
     */
    private boolean refreshEnabled = true;
    /**
     * The last footer made by createRefreshFooter; setNoMoreText only changes this one, and it is
     * cleared with the view.
     */
    private CustomClassicsFooter footer;
    private boolean loadMoreEnabled = true;

    /**
     * Three lookups chain down to requireRefreshLayout, which returns null; overriding any one of
     * them supplies the layout.
     */
    protected SmartRefreshLayout getRefreshLayout() {
        return getSmartRefreshLayout();
    }

    protected SmartRefreshLayout getSmartRefreshLayout() {
        return requireRefreshLayout();
    }

    protected SmartRefreshLayout requireRefreshLayout() {
        return null;
    }

    protected SmartRefreshLayout getRefreshView() {
        return getRefreshLayout();
    }

    protected void initRefreshLayout() {
        SmartRefreshLayout layout = getRefreshLayout();
        // With no layout nothing is wired, so pulls never reach onRefresh or onLoadMore.
        if (layout == null) {
            return;
        }
        layout.setRefreshHeader(createRefreshHeader());
        // createRefreshFooter also stores the footer, so setNoMoreText reaches the one shown.
        layout.setRefreshFooter(createRefreshFooter());
        layout.setOnRefreshListener(refreshLayout -> onRefresh());
        layout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        // The stored flags are passed to J and F, so setters called before this point still take
        // effect.
        layout.J(refreshEnabled);
        layout.F(loadMoreEnabled);
    }

    /**
     * This and the five methods below only call initRefreshLayout; calling more than one wires the
     * layout again with a fresh header and footer.
     */
    protected void initRefresh() {
        initRefreshLayout();
    }

    protected void initRefreshListeners() {
        initRefreshLayout();
    }

    protected void initRefreshView() {
        initRefreshLayout();
    }

    protected void initList() {
        initRefreshLayout();
    }

    protected void setupRefreshLayout() {
        initRefreshLayout();
    }

    protected void setUpRefreshLayout() {
        initRefreshLayout();
    }

    /** The pull-down listener initRefreshLayout sets, for layouts wired by hand. */
    protected OnRefreshListener getRefreshListener() {
        // Each call returns a new listener that, like the wired one, goes to onRefresh.
        return refreshLayout -> onRefresh();
    }

    /** A tap on the error page's retry loads the page again. */
    protected void setupPlaceholder() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(v -> {
                showPageLoading();
                // Retry runs initData again rather than onRefresh.
                initData();
            });
        }
    }

    protected RefreshHeader createRefreshHeader() {
        // Uses the context stored at attach, so it must run after onAttach.
        return new ClassicsHeader(mContext);
    }

    protected RefreshFooter createRefreshFooter() {
        footer = new CustomClassicsFooter(mContext);
        return footer;
    }

    protected RefreshHeader getRefreshHeader() {
        return createRefreshHeader();
    }

    protected RefreshFooter getRefreshFooter() {
        // Returns the stored footer when there is one; otherwise it makes and stores a new one,
        // which is not attached to any layout.
        return footer != null ? footer : createRefreshFooter();
    }

    /**
     * Pull down. The screens name this step in several ways; each default hands on to the next:
     * onRefresh, refreshData, onRefreshData, onRefreshRequested, refreshList, loadData, refresh,
     * loadInitialData.
     */
    protected void onRefresh() {
        // A subclass that overrides only refreshList gets onRefresh, refreshData, onRefreshData,
        // onRefreshRequested, then refreshList; loadData and the steps after it run only if that
        // override calls super.
        refreshData();
    }

    protected void refreshData() {
        onRefreshData();
    }

    protected void onRefreshData() {
        onRefreshRequested();
    }

    protected void onRefreshRequested() {
        refreshList();
    }

    protected void refreshList() {
        loadData();
    }

    protected void loadData() {
        refresh();
    }

    protected void refresh() {
        loadInitialData();
    }

    /**
     * The chain's last step does nothing, so a screen that overrides no step loads nothing on
     * pull-down.
     */
    protected void loadInitialData() {
    }

    /** Pull up at the end of the list: onLoadMore, onLoadMoreStart, loadMoreData, loadMore, onLoadMoreData, onLoadMoreRequested. */
    protected void onLoadMore() {
        // Same pattern for pull-up, ending at onLoadMoreRequested, which does nothing.
        onLoadMoreStart();
    }

    protected void onLoadMoreStart() {
        loadMoreData();
    }

    protected void loadMoreData() {
        loadMore();
    }

    protected void loadMore() {
        onLoadMoreData();
    }

    protected void onLoadMoreData() {
        onLoadMoreRequested();
    }

    protected void onLoadMoreRequested() {
    }

    public void setRefreshEnabled(boolean enabled) {
        // Stored even when the layout is not yet found; initRefreshLayout applies it later.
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

    /**
     * This and the aliases below all pass to setRefreshEnabled, setLoadMoreEnabled or
     * setAutoLoadMoreEnabled.
     */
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

    public void enablePullRefresh(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void enableLoadMore(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void enableAutoLoadMore() {
        setAutoLoadMoreEnabled(true);
    }

    public void setCanRefresh(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void setCanLoadMore(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    /** Whether the list may be dragged past its ends. */
    protected boolean isOverScrollDrag() {
        // Default false; isEnableOverScrollDrag and isNestedScrollEnabled both follow this value.
        return false;
    }

    /** Whether a fling bounces at the list's ends. */
    protected boolean isOverScrollBounce() {
        // Default true; isEnableOverScrollBounce and isPureScrollEnabled both follow this value.
        return true;
    }

    protected boolean isEnableOverScrollDrag() {
        return isOverScrollDrag();
    }

    protected boolean isEnableOverScrollBounce() {
        return isOverScrollBounce();
    }

    protected boolean isNestedScrollEnabled() {
        return isOverScrollDrag();
    }

    protected boolean isPureScrollEnabled() {
        return isOverScrollBounce();
    }

    /**
     * Unlike the other flags this value is not stored, so a call made before the layout exists has
     * no effect.
     */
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

    /**
     * Same fields as isRefreshEnabled and isLoadMoreEnabled.
     */
    public boolean isRefreshEnable() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnabled;
    }

    /** The text under the last page, once no more pages come. */
    public void setNoMoreText(String text) {
        // If createRefreshFooter is overridden without storing footer, this is null and the text
        // stays unchanged.
        if (footer != null) {
            footer.setTextNothing(text);
        }
    }

    public void setNoMoreDataText(String text) {
        setNoMoreText(text);
    }

    public void setHintText(String text) {
        setNoMoreText(text);
    }

    /** Ends the refresh and the load-more in progress. */
    public void finishRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().p();
            getRefreshLayout().l();
        }
    }

    /** The host changed what the page shows (e.g. the season): a page whose view exists loads again. */
    public void initDataExt() {
        // Only initData runs again, not the whole initViewData, and nothing runs while the view is
        // absent.
        if (getView() != null) {
            initData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered before super.onViewCreated, which may run initViewData at once, so the
        // receiver is in place before the init hooks; mContext is set by onAttach by this point.
        networkReceiver = new NetWorkStateReceiver();
        networkReceiver.addListener(this);
        mContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onNetworkChanger(boolean isConnected) {
    }

    @Override
    public void onDestroyView() {
        // Loading is finished while the layout still exists, and the receiver is unregistered from
        // the same context it was registered on.
        finishRefresh();
        footer = null;
        if (networkReceiver != null) {
            mContext.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // Runs last, so BaseFragment's cleanup of the loading dialog, screen receiver and active
        // flag follows this class's.
        super.onDestroyView();
    }
}
