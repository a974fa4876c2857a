/*
 * Pages through one anchor's VIP seat entries. initVM reads "anchorId" from the arguments and
 * hands it to AnchorVipSeatVM. bindEvent routes the view model's refreshData to onRefreshResult,
 * which replaces the list, and loadMoreData to onLoadMoreResult, which appends to it.
 */
package com.fennovik.android1.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.main.ui.adapter.AnchorVipSeatAdapter;
import com.fennovik.android1.main.vm.AnchorVipSeatVM;

import java.util.ArrayList;
import java.util.List;

public class AnchorVipSeatFragment extends BaseRcvFragment {

    private AnchorVipSeatVM viewModel;
    private AnchorVipSeatAdapter adapter = new AnchorVipSeatAdapter(new ArrayList<>());
    private String anchorId;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void refreshList() {
        viewModel.refresh();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, this::onRefreshResult);
        viewModel.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    /**
     * An empty successful refresh clears any rows shown, disables load-more and shows the empty page.
     */
    private void onRefreshResult(LiveDataResult result) {
        finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List data = (List) result.getData();
            if (data != null && data.size() > 0) {
                adapter.setNewData(data);
                setLoadMoreEnabled(true);
            } else {
                //没有更多数据，载入更多不再显示
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty("");
            }
        } else {
            // An error with code Integer.MIN_VALUE, or any error while the network is connected,
            // clears the list, disables load-more and shows the empty page; only offline errors
            // show the error page and keep the old rows.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty("");
            } else if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty("");
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * Empty or null pages add nothing. Otherwise, rows go onto the existing list and the whole set
     * is redrawn. Among failures, only error code Integer.MAX_VALUE reaches the refresh layout
     * call.
     */
    private void onLoadMoreResult(LiveDataResult result) {
        finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List data = (List) result.getData();
            if (data != null && data.size() > 0) {
                if (adapter.getData() == null) {
                    adapter.replaceData(data);
                } else {
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().o();
            }
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorVipSeatVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the bundle lacks the key, "" is used; with no bundle at all, anchorId stays
            // null and null is passed to the view model.
            anchorId = bundle.getString("anchorId", "");
        }
        viewModel.setAnchorId(anchorId);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
