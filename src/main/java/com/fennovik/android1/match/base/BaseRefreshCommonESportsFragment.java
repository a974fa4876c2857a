/*
 * List fragment base with its own layout: initView finds the refresh layout, placeholder, list and
 * root container, wires the refresh callbacks, gives the list a vertical layout and the subclass
 * adapter, and places an optional header view at the top of the root container. The first load
 * shows page loading and runs through onRefresh, and tapping retry on the error view repeats that
 * same first load.
 */
package com.fennovik.android1.match.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.match.R;
import com.fennovik.android1.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @Description 页面处于同一个Fragment，的刷新控制
 */
public abstract class BaseRefreshCommonESportsFragment extends BaseRefreshESportsFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private LinearLayout rootLayout;

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        recyclerView = findView(R.id.rcv_recycler);
        rootLayout = findView(R.id.ll_refresh_root);

        // Runs after refreshLayout is found, since setupRefreshLayout does nothing while
        // getRefreshLayout returns null.
        setupRefreshLayout();

        setupRecyclerView();

        //子类可以创建头部视图
        final View headerView = createHeaderView();
        if (headerView != null) {
            addHeaderView(headerView);
        }
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void bindViewEvents() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying repeats the whole first load: page loading is shown again and onRefresh
                // runs.
                initData();
            }
        });
    }

    @Override
    protected void observeEvent() {

    }

    protected void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With a null adapter, the list is left without one.
        if (createAdapter() != null) {
            recyclerView.setAdapter(createAdapter());
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.o_8;
    }

    /**
     * Desc：创建列表适配器
     */
    protected abstract BaseQuickAdapter createAdapter();

    /**
     * Desc：创建可选的HeaderView
     */
    protected View createHeaderView() {
        // Null means no header is added.
        return null;
    }

    /**
     * Desc：添加HeaderView到列表
     *
     * @param headerView 头部视图
     */
    protected void addHeaderView(View headerView) {
        // Does nothing before initView has set rootLayout. A view that still has a parent cannot
        // be added again, so it is detached first; index 0 puts it before the root layout's other
        // children.
        if (headerView != null && rootLayout != null) {
            ViewUtil.removeFromParent(headerView);
            rootLayout.addView(headerView, 0);
        }
    }
}
