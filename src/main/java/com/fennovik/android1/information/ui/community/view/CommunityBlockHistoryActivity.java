/*
 * Shows one user's block history as a list. start() puts that user's id in the intent, initVM()
 * hands it to the view model, and initData() asks for data. The resultLiveData observer appends
 * the returned rows to the adapter.
 */
package com.fennovik.android1.information.ui.community.view;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.adapter.CommunityBlockHistoryAdapter;
import com.fennovik.android1.information.ui.community.data.CommunityBlockBean;
import com.fennovik.android1.information.ui.community.presenter.CommunityBlockHistoryVM;

import java.util.ArrayList;

/**
 * A user's block history: when and why they were blocked.
 */
public class CommunityBlockHistoryActivity extends BaseActivity {
    private CommunityBlockHistoryVM viewModel;
    private CommunityBlockHistoryAdapter adapter;
    private PlaceholderView placeholderView;

    /**
     * Only the user id from blockBean travels in the intent, under the key "userId", which
     * initVM() reads back.
     */
    public static void start(Activity activity, CommunityBlockBean blockBean) {
        activity.startActivity(new Intent(activity, CommunityBlockHistoryActivity.class)
                .putExtra("userId", blockBean.getUserId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.info_activity_block_history;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CommunityBlockHistoryVM.class);
        viewModel.setUserId(getIntent().getStringExtra("userId"));
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholderView);
        findView(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommunityBlockHistoryAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The loading page stays up until the first result reaches the observer.
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void observeEvent() {
        viewModel.resultLiveData.observe(this, result -> {
            // Rows are appended rather than replaced, and a result with null data leaves the list
            // as it is.
            hidePageLoading();
            if (result.getData() != null) {
                adapter.addData(result.getData());
            }
            // This check runs after the append, so the empty page shows only when no rows exist at
            // all, for example when the first result has null data or zero rows.
            if (adapter.getData().isEmpty()) {
                showPageEmpty();
            }
        });
    }
}
