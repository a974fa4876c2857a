/*
 * Loads one of a user's follow lists through AttentionVM and shows it with paging. initView reads
 * listType and userId from the arguments, and loadInitialData hands them to the view model before
 * the first refresh. Two LiveData streams deliver the results: refreshData replaces the list, and
 * loadMoreData appends to it. Tapping a row's follow button asks the view model to flip the follow
 * state, and the row changes only on success.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.AttentionNoneAdapter;
import com.fennovik.android1.user.data.AttentionItemData;
import com.fennovik.android1.user.ui.presenter.AttentionVM;

import java.util.ArrayList;
import java.util.List;

/**
 * One follow list of a user (authors, topics…: listType) with post and article counts; the
 * follow button on a row stops or starts following.
 */
public class AttentionNoneFragment extends BaseRcvFragment {
    /**
     * Created with an empty list and handed to the base class through createAdapter, so both work
     * on the same rows.
     */
    private final AttentionNoneAdapter adapter = new AttentionNoneAdapter(new ArrayList<>());
    private AttentionVM viewModel;
    private int listType;
    private String userId;

    public static Fragment newInstance(int listType, String userId) {
        AttentionNoneFragment fragment = new AttentionNoneFragment();
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return adapter;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AttentionVM.class);
    }

    @Override
    protected void initView() {
        // Read before super.initView runs; without arguments, listType stays 0 and userId stays
        // null.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType");
            userId = getArguments().getString("userId");
        }
        super.initView();
        setLoadMoreEnabled(true);
    }

    @Override
    protected void loadInitialData() {
        // The parameters must be set before refresh, since refresh takes no arguments of its own.
        viewModel.setFocusParams(listType, userId);
        viewModel.refresh();
    }

    @Override
    protected void onLoadMoreRequested() {
        viewModel.loadMore();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, (Observer<LiveDataResult<List<AttentionItemData>>>) result -> {
            refreshLayout.p();
            // On failure the list is cleared, so a failed refresh never leaves stale rows under
            // the error page.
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
        viewModel.loadMoreData.observe(this, (Observer<LiveDataResult<List<AttentionItemData>>>) result -> {
            refreshLayout.l();
            // A failed or null page appends nothing; the view model's isEnableLoadMore flag is
            // still passed on.
            if (result.isSuccessed() && result.getData() != null) {
                adapter.addData(result.getData());
            }
            refreshLayout.F(viewModel.isEnableLoadMore());
        });
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionItemData item = (AttentionItemData) adapter.getItem(position);
        // The state is captured at tap time, so success sets the opposite of what the user saw.
        // Failure leaves the row as it was and shows the server's message.
        boolean following = item.isIsAttention();
        viewModel.toggleAttention(item.getUserId(), following, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                item.setIsAttention(!following);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                showToastMsgShort(errorMsg);
            }
        });
    }
}
