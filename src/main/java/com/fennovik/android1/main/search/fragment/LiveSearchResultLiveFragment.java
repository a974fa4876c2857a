/*
 * Shows live-room search results for a keyword in a two-column grid and opens a tapped room. The
 * keyword passes from newInstance's "search" argument through initVM into the view model, and
 * updateSearch can replace it later and reload. Results arrive through refreshData and
 * handleResult, which either fills the adapter or clears it and shows an empty or error page.
 * viewModel is only assigned in initVM, so onRefresh, bindEvent and loadMoreData depend on it
 * having run first.
 */
package com.fennovik.android1.main.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchLive;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.RecyclerViewLayoutManagerUtil;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.search.vm.LiveSearchResultLiveVM;
import com.fennovik.android1.main.ui.adapter.LiveSearchResultLiveAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播搜索直播间
 *
 */
public class LiveSearchResultLiveFragment extends BaseRcvFragment {

    private LiveSearchResultLiveAdapter adapter = new LiveSearchResultLiveAdapter(new ArrayList<>());
    private LiveSearchResultLiveVM viewModel;

    public static LiveSearchResultLiveFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("search", keyword);
        LiveSearchResultLiveFragment fragment = new LiveSearchResultLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // A position past the end of the current list, for example after a new search replaced it,
        // is ignored.
        List<LiveSearchLive> list = ((LiveSearchResultLiveAdapter) quickAdapter).getData();
        if (list == null || position >= list.size()) {
            return;
        }
        LiveSearchLive selectItem = list.get(position);
        if (selectItem == null) {
            return;
        }
        // Every room in this list opens with the type "聊天", whatever its state.
        String type = "聊天";
        LiveLauncher.startLive(getActivity(), new LiveParams(selectItem.getAnchorId(), type));
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    /**
     * Taps on child views of a row are not handled here.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, result -> handleResult(result));
    }

    /**
     * When a failed result arrives with the network connected the empty message is shown; the
     * error text is only shown when there is no connection.
     */
    private void handleResult(LiveDataResult result) {
        finishRefresh();

        if (result == null) return;
        if (result.isSuccessed()) {
            List<LiveSearchLive> list = (List<LiveSearchLive>) result.getData();
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            }
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * Reuses this fragment for a new keyword: the view model keeps the keyword and refresh reloads
     * the list.
     */
    public void updateSearch(String keyword) {
        viewModel.setKeyword(keyword);
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchResultLiveVM.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String keyword = arguments.getString("search");
            viewModel.setKeyword(keyword);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Padding of dp_5 left and right and dp_10 on top spaces the two-column grid from the
        // screen edges; the bottom keeps no padding.
        recyclerView.setPadding(
                (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_10),
                (int) getResources().getDimension(R.dimen.dp_5),
                0);
        // Two items per row; the adapter's items are laid out in that grid.
        recyclerView.setLayoutManager(RecyclerViewLayoutManagerUtil.createGridLayoutManager(getContext(), 2));

        placeholder.setEmptyImage(R.drawable.z_nv);
        //禁用刷新
        setRefreshEnabled(false);
        //禁用加载更多
        setLoadMoreEnabled(false);
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
