/*
 * Shows the per-map ranking list for one league in a RecyclerView and falls back to an empty page
 * when there is nothing to show. The league id goes into the arguments in newInstance, and
 * getIntentData reads it back. initVM obtains RankingVM and initView wires the list with an empty
 * adapter. initData asks the view model to fetch, and the observer set in initSecondaryData turns
 * the result into rows or an empty page, so leagueId and viewModel must be set before initData
 * runs.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsFragment;
import com.fennovik.android1.match.model.MapRankingBean;
import com.fennovik.android1.match.ui.adapter.MapRandingRcvAdapter;
import com.pelrorex.android1.match.vm.RankingVM;

import java.util.List;

public class MapRankingFragment extends BaseESportsFragment {
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private MapRandingRcvAdapter adapter;
    private RankingVM viewModel;
    private long leagueId;

    /**
     * The adapter starts with no data; rows only arrive later through setNewData in showRanking.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MapRandingRcvAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The key and the long type must match the getLong read in getIntentData, or the league id
     * reads as 0.
     */
    public static MapRankingFragment newInstance(long leagueId) {
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        MapRankingFragment mapRankingFragment = new MapRankingFragment();
        mapRankingFragment.setArguments(bundle);
        return mapRankingFragment;
    }

    /**
     * The header is inflated once and then reused for every later result.
     */
    private View headerView;

    private void showRanking(List<MapRankingBean> results) {

        // Without this guard, each successful load would add one more header above the list.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.j_8, null);
            adapter.addHeaderView(headerView);
        }

        // This replaces the whole list, so a refresh never appends to the old rows.
        adapter.setNewData(results);

        // The header is always set by this point, so the column labels are rewritten on every
        // load.
        if (headerView != null) {
            TextView tv1 = headerView.findViewById(R.id.tv1);
            tv1.setText("CT" + StringChartEncrypt.sl);
            TextView tv2 = headerView.findViewById(R.id.tv2);
            tv2.setText("T" + StringChartEncrypt.sl);
        }

    }

    @Override
    protected void initSecondaryData() {
        // The observer is bound to this fragment's lifecycle. An error shows the empty page with a
        // message, and a null or empty list shows it without one.
        viewModel.mapRankings.observe(this, new LiveDataObserver<List<MapRankingBean>>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                super.onError(code, errorMsg);
                showPageEmpty("暂无数据");
            }

            @Override
            public void onSuccess(List<MapRankingBean> data) {
                if (data == null || data.size() == 0) {
                    showPageEmpty();
                } else {
                    showRanking(data);
                }
            }

        });
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // There is no null check on the arguments, so the fragment has to be created through
        // newInstance.
        leagueId = getArguments().getLong("leagueId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.o_0;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // This is null until initView has found the view.
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.pv_placeholder);
        recyclerView = findView(R.id.rcv_view);

        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The result does not come back here; it arrives through mapRankings, which
        // initSecondaryData observes.
        viewModel.fetchMapRankings(leagueId);
    }

    @Override
    protected void bindViewEvents() {

    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(RankingVM.class);
    }

    @Override
    protected void observeEvent() {

    }
}
