/*
 * Fragment counterpart of the list activity base, without a title bar: initView finds the list,
 * placeholder and refresh layout, turns pull-to-refresh off and load-more on, and installs the
 * subclass adapter. initData shows page loading before loadData, load-more goes to loadMoreData,
 * and a retry tap on the error view calls onPageRetry.
 */
package com.fennovik.android1.match.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.match.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseRecyclerViewFragment extends BaseRefreshESportsFragment {
    protected LinearLayout rootLayout;
    protected PlaceholderView placeholderView;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected SmartRefreshLayout refreshLayout;

    @Override
    protected void initView() {
        // 获取界面控件对象
        rootLayout = findView(R.id.llRoot);
        recyclerView = findView(R.id.rv_item_contents);
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smartRefreshLayout);
        // Placed after refreshLayout is found, since setupRefreshLayout exits early when
        // getRefreshLayout returns null.
        setupRefreshLayout();
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // The default is a vertical linear list built with the fragment's context.
        return new LinearLayoutManager(getContext());
    }

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract void onItemClick(BaseQuickAdapter adapter, View v, int position);

    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View v, int position);

    protected abstract void onPageRetry();

    protected abstract void loadData();

    protected abstract void loadMoreData();

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    /**
     * Requires initView to have set placeholderView and adapter; BaseESportsFragment runs initView
     * before bindEvent, which calls this method.
     */
    @Override
    protected void bindViewEvents() {
        // 绑定页面错误重试的点击事件
        placeholderView.setPageErrorRetryListener(this::onPageErrorRetry);
        // 绑定RecyclerView Item的点击事件
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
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
        return R.layout.l_0;
    }

    @Override
    protected void onRefresh() {
        // A refresh reloads through loadData, the same path as the first load.
        loadData();
    }

    @Override
    protected void onLoadMore() {
        loadMoreData();
    }

    /**
     * Desc：处理页面错误重试的点击事件
     *
     * @param v
     */
    private void onPageErrorRetry(View v) {
        onPageRetry();
    }
}
