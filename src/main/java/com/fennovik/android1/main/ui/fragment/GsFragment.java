/*
 * Lists the live odds rows for one match in a refreshable RecyclerView, with a title header and a
 * bottom spacer. initVM hands the arguments to the view model, and initData requests both the
 * match and the odds. Two observers feed the adapter: details replace the rows and end the loading
 * state, and match updates set the adapter's match item. Pull-to-refresh reloads only the odds,
 * and error retry reruns initData.
 */
package com.fennovik.android1.main.ui.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.databinding.U8Binding;
import com.fennovik.android1.main.databinding.V3Binding;
import com.fennovik.android1.main.ui.adapter.GsIndexAdapter;
import com.fennovik.android1.main.vm.GsVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GsFragment extends BaseRefreshFragment {

    private GsVM viewModel;
    private V3Binding binding;
    private GsIndexAdapter adapter;

    /**
     * Stores the id under the "matchId" key.
     */
    public static GsFragment newInstance(String matchId) {
        GsFragment fragment = new GsFragment();
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        // Both requests start together, and both results are observed.
        showPageLoading();

        viewModel.loadMatch();
        viewModel.loadOdsData();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // The placeholder is made transparent each time it is requested.
        binding.placeholderView.setBackgroundResource(R.color.transparent);
        return binding.placeholderView;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(GsVM.class);
        // Must run before initData, since the loads there depend on the owner and match id set
        // here.
        viewModel.setOwner(this);
        viewModel.readMatchId(getArguments());
    }

    @Override
    protected void bindEvent() {
        binding.placeholderView.setPageErrorRetryListener(this::onRetryClicked);
        viewModel.detailsLiveData.observe(this, this::onDataLoaded);
        // The emitted result is ignored and the match is read from the live data itself. The full
        // dataset refresh rebinds every row against the new match.
        viewModel.matchLiveData.observe(this, matchResult -> {
            if (viewModel.matchLiveData.getData() != null) {
                adapter.setMatchItem(viewModel.matchLiveData.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        // The odds list is a single page, so load-more stays off.
        setLoadMoreEnabled(false);
        adapter = new GsIndexAdapter();

        U8Binding itemBinding = U8Binding.inflate(getLayoutInflater());
        adapter.addHeaderView(itemBinding.getRoot());

        itemBinding.titleText.setText("直播" + StringChartEncrypt.jc);
        itemBinding.descText.setText("可以参与当前赛事结果" + StringChartEncrypt.jc + "游戏，赢取球钻哦！");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL);

        // The drawable has no fill colour, so each divider is a blank 10dp gap.
        GradientDrawable shape = new GradientDrawable();
        shape.setSize(1, getResources().getDimensionPixelSize(R.dimen.dp_10));
        decoration.setDrawable(shape);

        View footer = new View(binding.recyclerView.getContext());
        // A 34dp blank footer keeps the last row clear of the bottom edge.
        footer.setLayoutParams(new ViewGroup.LayoutParams(1, getResources().getDimensionPixelSize(R.dimen.dp_34)));
        adapter.addFooterView(footer);

        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);

        showPageLoading();
    }

    /**
     * Retry reruns the same two loads as the first open.
     */
    private void onRetryClicked(View view) {
        showPageLoading();
        initData();
    }

    @Override
    public View viewBindRootView() {
        binding = V3Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The page loading is hidden whether or not the request succeeded. On failure the current rows
     * stay and only a toast appears.
     */
    private void onDataLoaded(LiveDataResult result) {
        getRefreshLayout().p();
        hidePageLoading();

        // The match is read when details arrive. A match that loads later reaches the adapter
        // through its own observer.
        if (viewModel.matchLiveData.getData() != null) {
            adapter.setMatchItem(viewModel.matchLiveData.getData());
        }

        if (result.isSuccessed()) {
            // The raw List cast hands the rows to the adapter unchanged.
            adapter.setNewData((List) result.getData());
        } else {
            showToast(result.getErrorMsg());
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void onRefreshRequested() {
        super.onRefreshRequested();
        // Only the odds are reloaded. The match keeps its last value until loadMatch runs again.
        viewModel.loadOdsData();
    }
}
