/*
 * Lists TheHornItem entries from HornVM in a RecyclerView with pull-to-refresh, while load more is
 * turned off at setup. viewModel is set in initVM and used by initData and bindEvent, so initVM
 * has to run before them. A refresh result replaces the adapter's list and decides between showing
 * the list, the empty page or the error page. A load-more result is appended to the list. The
 * placeholder's retry repeats initData, showing the loading page and refreshing again.
 */
package com.fennovik.android1.main.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.data.live.data.itemdata.TheHornItem;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.adapter.TheHornAdapter;
import com.fennovik.android1.main.vm.HornVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Route(path = "/LIVE/TheHornActivity")
public class TheHornActivity extends BaseRefreshActivity {
    private CommonTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private HornVM viewModel;
    private RecyclerView recyclerView;
    private TheHornAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.i_v;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.hornTitleBar);
        refreshLayout = findViewById(R.id.smart_horn_layout);
        placeholderView = findViewById(R.id.placeholder);
        recyclerView = findViewById(R.id.rv_the_horn);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty, non-null list so handleRefreshResult can clear and
        // refill it in place.
        adapter = new TheHornAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        initRefreshLayout();
        setEnableRefresh(true);
        setEnableLoadMore(false);
        setNoMoreDataText("暂无更多内容");
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        viewModel.refreshData.observe(this, this::handleRefreshResult);

        // A successful page is appended to the existing list, or becomes the list if the adapter
        // has none. A failure with error code Integer.MAX_VALUE gets one extra call on the refresh
        // layout, and any other failure leaves the list untouched.
        viewModel.loadMoreData.observe(this, result -> {
            hidePageLoading();
            getRefreshLayout().l();
            getRefreshLayout().p();

            if (result == null)
                return;

            if (result.isSuccessed()) {
                if (adapter.getData() == null) {
                    adapter.setNewData((List) result.getData());
                } else {
                    adapter.getData().addAll((Collection) result.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    getRefreshLayout().o();
                }
            }
        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(HornVM.class);
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    /**
     * Retry repeats the first load: the loading page, then a fresh refresh.
     */
    private void onRetryClick(View v) {
        initData();
    }

    private void handleRefreshResult(LiveDataResult result) {
        // Loading is hidden before the null check, so a null result still ends the loading state
        // but leaves the list unchanged.
        hidePageLoading();
        getRefreshLayout().l();
        getRefreshLayout().p();
        getRefreshLayout().C();

        if (result == null)
            return;

        if (result.isSuccessed()) {
            // On success the adapter's own list is cleared and refilled in place. For example, 3
            // old items and 5 new ones leave exactly 5. An empty result shows the empty page
            // instead of a blank list.
            List<TheHornItem> dataList = adapter.getData();
            if (dataList != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                dataList = new ArrayList<>();
            }
            dataList.addAll((Collection) result.getData());
            if (!dataList.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                showPageEmpty("暂无数据");
            }

            // The flag is true only when at least one item was loaded.
            getRefreshLayout().F(!dataList.isEmpty());
        } else {
            // On failure the list is emptied. An error code of Integer.MIN_VALUE means no data and
            // shows the empty page; any other code shows the network error page.
            adapter.setNewData(new ArrayList<>());
            getRefreshLayout().F(false);
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                showPageEmpty("暂无数据");
            } else {
                showPageError("网络出小差，连接失败～");
            }
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
