/*
 * Base for single-list activity pages: initView finds the title bar, placeholder, list and refresh
 * layout in a fixed layout, disables pull-to-refresh, enables load-more and installs the subclass
 * adapter. initData shows page loading and calls loadData, load-more gestures go to loadMoreData,
 * and retry taps go to onPageRetry. Subclasses supply the adapter, title, loaders and click
 * handlers.
 */
package com.fennovik.android1.match.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.match.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseRecyclerViewActivity extends BaseRefreshESportsActivity {
    protected LinearLayout rootLayout;
    protected CommonTitleBar titleBar;
    protected PlaceholderView placeholderView;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected SmartRefreshLayout refreshLayout;
    /**
     * Desc：开始加载页面索引
     */
    private int startPage = 1;

    @Override
    protected void initView() {
        // 获取界面控件对象
        titleBar = findView(R.id.title_view);
        // getPageTitle is called during initView, before any data has loaded, so it cannot depend
        // on loaded data.
        titleBar.setCenterTitle(getPageTitle());
        rootLayout = findView(R.id.llRoot);
        recyclerView = findView(R.id.rv_item_contents);
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smartRefreshLayout);
        // Must come after refreshLayout is assigned, because setupRefreshLayout reads
        // getRefreshLayout and does nothing when it returns null.
        setupRefreshLayout();
        // 禁用下拉刷新，启用加载更多
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // The default is a vertical linear list; subclasses override this for other arrangements.
        return new LinearLayoutManager(getBaseContext());
    }

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract void onItemClick(BaseQuickAdapter adapter, View v, int position);

    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View v, int position);

    protected abstract void onPageRetry();

    protected abstract void loadData();

    protected abstract void loadMoreData();

    protected abstract String getPageTitle();

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    /**
     * Relies on initView having assigned titleBar, placeholderView and adapter; initViewData runs
     * initView before bindViewEvents, and calling this earlier would hit null fields.
     */
    @Override
    protected void bindViewEvents() {
        // 绑定标题栏的点击事件
        titleBar.setListener(this::onTitleBarAction);
        // 绑定页面错误重试的点击事件
        placeholderView.setPageErrorRetryListener(this::onPageErrorRetry);
        // 绑定RecyclerView Item的点击事件
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * With this override, onLoadError's first-page test depends only on whether getNextPage has
     * been called since the last resetPage.
     */
    @Override
    protected int getStartPage() {
        // Always returns 1, since startPage is never changed, and it hides the base class's
        // running counter.
        return startPage;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.l_b;
    }

    @Override
    protected void onRefresh() {
        loadData();
    }

    @Override
    protected void onLoadMore() {
        loadMoreData();
    }

    /**
     * Desc：处理Activity标题栏点击事件，action 为 2 时关闭页面
     *
     * @param view
     * @param action
     * @param object
     */
    private void onTitleBarAction(View view, int action, String object) {
        // Any other action value from the title bar is ignored.
        if (action == 2) {
            finishActivity();
        }
    }

    /**
     * Desc：处理页面错误重试的点击事件
     *
     * @param v
     */
    private void onPageErrorRetry(View v) {
        onPageRetry();
    }

    /**
     * Desc：处理界面结束逻辑
     */
    private void finishActivity() {
        getActivity().finish();
    }


    @Override
    public void onBackPressed() {
        finishActivity();
        super.onBackPressed();
    }
}
