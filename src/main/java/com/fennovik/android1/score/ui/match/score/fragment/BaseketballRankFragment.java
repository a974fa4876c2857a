/*
 * Basketball standings page for one league. It asks MatchLibIntegralVM for the rankings and shows
 * them in a RecyclerView, with a two-tab selector for league "580" only. newInstance stores the
 * league id in the arguments and getIntentData reads it back; initData and loadData each show the
 * loading state and request the rankings. The observer in bindEvent sorts each response into
 * eastList, westList and otherList by category name, then shows the list for the current tab or
 * otherList. A tab click switches between the two cached lists without a new request.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.BasketRankingTabAdapter;
import com.fennovik.android1.baselib.api.data.BasketBallRankBean;
import com.fennovik.android1.baselib.api.data.HidePageLoading;
import com.fennovik.android1.baselib.api.data.IntegralBasketballUseData;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.widget.TabSelector;
import com.fennovik.android1.score.databinding.FragmentBasketballRankBinding;
import com.fennovik.android1.score.ui.match.score.adapter.BasketRankingAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseketballRankFragment extends BaseRefreshFragment {

    /**
     * Default when no arguments are set. getIntentData replaces it, and the value becomes null if
     * the arguments lack the key.
     */
    private String leagueId = "580";

    /**
     * Filled from responses. A list is replaced when a category with its name arrives, and keeps
     * its old contents when a response lacks that category.
     */
    private List eastList = new ArrayList();
    private List westList = new ArrayList();
    private List otherList = new ArrayList();
    private BasketRankingAdapter rankAdapter;
    private FragmentBasketballRankBinding binding;
    private MatchLibIntegralVM viewModel;
    private BasketRankingTabAdapter tabAdapter;
    /**
     * 0 means the first tab, which shows westList; any other value shows eastList.
     */
    private int selectedTab = 0;

    /**
     * The tab order must match selectedTab: index 0 is the west category and starts selected,
     * index 1 is the east category.
     */
    private List<BasketRankingTabAdapter.TabBean> createTabs() {
        List<BasketRankingTabAdapter.TabBean> tabs = new ArrayList<>();
        tabs.add(new BasketRankingTabAdapter.TabBean("西部联盟", true));
        tabs.add(new BasketRankingTabAdapter.TabBean("东部联盟", false));
        return tabs;
    }

    public static BaseketballRankFragment newInstance(String leagueId) {
        Bundle args = new Bundle();
        args.putString("match_foot_rank_leagueid", leagueId);
        BaseketballRankFragment fragment = new BaseketballRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showRankList(List<IntegralBasketballUseData.IntegralBean> data) {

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
        binding = FragmentBasketballRankBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

        // The conference tabs are only shown for league "580"
        binding.tabSelector.setVisibility("580".equals(leagueId)?View.VISIBLE:View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rankAdapter = new BasketRankingAdapter(new ArrayList<>(), getContext());
        binding.recyclerView.setAdapter(rankAdapter);

        tabAdapter = new BasketRankingTabAdapter();
        tabAdapter.setData(createTabs());
        binding.tabSelector.setAdapter(tabAdapter);

        initRefreshLayout();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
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
        // initData and loadData send the same request, so each reload fetches the whole standings
        // again.
        showPageLoading();
        viewModel.loadBasketballRank(leagueId);
    }

    @Override
    protected void loadData() {
        showPageLoading();
        viewModel.loadBasketballRank(leagueId);
    }

    @Override
    protected void bindEvent() {

        viewModel.basketballRankLiveData.observe(this, new Observer<LiveDataResult<BasketBallRankBean>>() {
            @Override
            public void onChanged(LiveDataResult<BasketBallRankBean> result) {
                // Loading indicators are cleared first, so they end on every outcome, the empty
                // ones included.
                hidePageLoading();
                binding.refreshLayout.p();
                // Also posts on "KEY_HIDE_LAST_PAGE_LOADING", so any observer of that event can
                // hide its own loading view.
                LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).post(new HidePageLoading());
                if (result == null || result.getData() == null) {
                    showPageEmpty();
                    return;
                }
                BasketBallRankBean data = result.getData();

                if (data.getList() == null || data.getList().size() <= 0) {
                    showPageEmpty();
                    return;
                }
                // Categories are matched by exact name. Every other name goes to otherList, and if
                // there are several such categories only the last one is kept.
                for (BasketBallRankBean.ListDTO dto:data.getList()){
                    if ("东部联盟".equals(dto.getCategoryName())){
                        eastList = dto.replaceIntegralBean(dto,1);
                    }else if ("西部联盟".equals(dto.getCategoryName())){
                        westList = dto.replaceIntegralBean(dto,1);
                    }else {
                        otherList = dto.replaceIntegralBean(dto,1);
                    }
                }

                // For league "580" the list of the selected conference tab is shown after every
                // load. Other leagues show otherList.
                if ("580".equals(leagueId)) {
                    // For example, after the user picks tab 1 and refreshes, the east list is
                    // shown again instead of falling back to the first tab.
                    List shown = selectedTab == 0 ? westList : eastList;
                    if (shown != null && shown.size() > 0){
                        showRankList(shown);
                    }else {
                        showPageEmpty();
                    }
                }else {
                    if (otherList != null && otherList.size() > 0){
                        showRankList(otherList);
                    }else {
                        showPageEmpty();
                    }
                }

            }
        });

        binding.tabSelector.setOnItemClickListener(new TabSelector.OnItemClickListener() {
            @Override
            public void onItem(Object o, int dex) {
                // The highlight and selectedTab are updated before the method chooses which cached
                // list to show.
                tabAdapter.selectTab(dex);
                selectedTab=dex;
                if (selectedTab == 0){
                    // Uses the lists from the last response; before any response has arrived both
                    // are empty and the empty page shows.
                    if (westList != null && westList.size() > 0){
                        showRankList(westList);
                    }else {
                        showPageEmpty();
                    }
                }else {
                    if (eastList != null && eastList.size() > 0){
                        showRankList(eastList);
                    }else {
                        showPageEmpty();
                    }
                }
            }
        });
    }
}
