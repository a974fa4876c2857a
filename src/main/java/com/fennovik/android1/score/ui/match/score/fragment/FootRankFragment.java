/*
 * Football standings page for one league. The league id travels from newInstance through the
 * fragment arguments, and initData or loadData ask MatchLibIntegralVM for the table. The observer
 * in bindEvent hides the loading views and checks the response at each level. It then gives
 * alternate rows a background colour and shows only the stat rows of the first list entry. A null
 * or empty value at any level shows the empty placeholder instead.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.FootBallRankBean;
import com.fennovik.android1.baselib.api.data.HidePageLoading;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.manager.RouteManager;
import com.fennovik.android1.score.databinding.FragmentFootballRankBinding;
import com.fennovik.android1.score.ui.match.score.adapter.FootballRankAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FootRankFragment extends BaseRefreshFragment {

    /**
     * Empty until getIntentData reads the argument; it becomes null if the arguments lack the key.
     */
    private String leagueId = "";

    private FootballRankAdapter rankAdapter;
    private FragmentFootballRankBinding binding;
    private MatchLibIntegralVM viewModel;

    public static FootRankFragment newInstance(String leagueId) {
        Bundle args = new Bundle();
        args.putString("match_foot_rank_leagueid", leagueId);
        FootRankFragment fragment = new FootRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Changes the passed items before handing them to the adapter, so each row object carries its
     * own colour.
     */
    private void showRankStats(List<FootBallRankBean.ListDTO.StatDTO> data) {
        // Alternate row background colors
        for (int i=0;i<data.size();i++){
            // Even indexes get an empty string and odd ones get "#fbfbfb"; for example, rows 0, 1
            // and 2 get "", "#fbfbfb" and "".
            data.get(i).setBgColor(i % 2 == 0 ? "":"#fbfbfb");
        }

        rankAdapter.setNewData(data);

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);

    }

    @Override
    public View viewBindRootView() {
        binding = FragmentFootballRankBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        RouteManager.INSTANCE.inject(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rankAdapter = new FootballRankAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(rankAdapter);
        // Load-more is switched off, so the table is loaded again only by a refresh.
        setLoadMoreEnabled(false);
        initRefreshLayout();
        setRefreshEnabled(true);
    }

    @Override
    protected void getIntentData() {
        if (getArguments() == null) {
            return;
        }
        leagueId = getArguments().getString("match_foot_rank_leagueid");
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadFootballRank(leagueId);
    }

    @Override
    protected void loadData() {
        showPageLoading();
        viewModel.loadFootballRank(leagueId);
    }

    @Override
    protected void bindEvent() {
        viewModel.footballRankLiveData.observe(this, new Observer<LiveDataResult<FootBallRankBean>>() {
            @Override
            public void onChanged(LiveDataResult<FootBallRankBean> result) {
                // The loading state is cleared before the response is checked, so it also ends on
                // empty results.
                hidePageLoading();
                binding.refreshLayout.p();
                LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).post(new HidePageLoading());
                if (result == null || result.getData() == null) {
                    showPageEmpty();
                    return;
                }
                FootBallRankBean data = result.getData();
                if (data.getList() == null || data.getList().size() <= 0) {
                    showPageEmpty();
                    return;
                }
                // Only the first entry of the response list is used, and any later entries are
                // ignored.
                List<FootBallRankBean.ListDTO.StatDTO> statDTOList = data.getList().get(0).getStat();
                if (statDTOList == null || statDTOList.size() <= 0) {
                    showPageEmpty();
                    return;
                }
                showRankStats(statDTOList);
            }
        });
    }
}
