/*
 * Shows wallet spending records through a view model that pages them. refresh replaces the list
 * through refreshData, and loadMore appends to it through loadMoreData; after each result, both
 * observers reset from the view model whether more pages may load. updateDate switches the month
 * and reloads, and the view model must exist (initVM) before bindEvent and any load.
 */
package com.fennovik.android1.user.widget;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.SpendListAdapter;
import com.fennovik.android1.user.data.WallSpendData;
import com.fennovik.android1.user.ui.presenter.SpendVM;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's spending records, a page at a time, for the month chosen last (all months until
 * one is chosen).
 */
public class SpendFragment extends BaseRcvFragment {
    /**
     * Created with an empty list and kept for the fragment's life; each refresh swaps its data.
     */
    private final SpendListAdapter adapter = new SpendListAdapter(new ArrayList<>());
    private SpendVM viewModel;

    public static Fragment newInstance(int type) {
        SpendFragment fragment = new SpendFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(SpendVM.class);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        setLoadMoreEnabled(true);
    }

    /** Shows the records of month (1-12) of year. */
    public void updateDate(int year, int month) {
        // The month is set before refresh so the reload asks for it, and the refresh result
        // replaces any pages already appended.
        viewModel.setYearMonth(year, month);
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void loadInitialData() {
        viewModel.refresh();
    }

    @Override
    protected void onLoadMoreRequested() {
        viewModel.loadMore();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, (Observer<LiveDataResult<List<WallSpendData.WallSpendListData>>>) result -> {
            refreshLayout.p();
            // A failed refresh empties the list rather than keep the old month's rows under the
            // error page.
            adapter.setNewData(result.isSuccessed() ? result.getData() : new ArrayList<>());
            refreshLayout.F(viewModel.isEnableLoadMore());
            if (!result.isSuccessed()) {
                showPageError(result.getErrorMsg());
            } else if (adapter.getData().isEmpty()) {
                showPageEmpty(getString(R.string.z_qh));
            } else {
                hidePageLoading();
            }
        });
        viewModel.loadMoreData.observe(this, (Observer<LiveDataResult<List<WallSpendData.WallSpendListData>>>) result -> {
            refreshLayout.l();
            // A failed or null page adds nothing and keeps the rows already shown.
            if (result.isSuccessed() && result.getData() != null) {
                adapter.addData(result.getData());
            }
            refreshLayout.F(viewModel.isEnableLoadMore());
        });
    }
}
