/*
 * Shows a season's standings split by stage group. It asks the view model for the stage groups of
 * the current season id, then builds one child page per group in a no-swipe pager, with a group
 * selector above it that switches pages by position. The id comes from the fragment arguments and
 * is replaced whenever a season-select event with a non-empty id arrives, which starts a fresh
 * load. Each successful load rebuilds the selector, the child pages and the pager adapter. An
 * empty or null list shows the empty page, and a failure shows the error page with its retry.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.MatchLibSeason;
import com.fennovik.android1.baselib.api.data.SeasonStageGroup;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.fennovik.android1.score.ui.match.widget.SeasonStageGroupLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 阶段组积分榜
 */
public class MatchLibBasketRankingFragment extends BaseRefreshIntervalFragment {

    //赛季阶段
    private SeasonStageGroupLayout stageGroupLayout;
    //积分榜页面
    private NoScrollViewPager viewPager;
    //赛季id
    private String leagueId;
    //积分榜阶段对象的集合
    private List<SeasonStageGroup> seasonStageGroups;

    /**
     * Stores the season id under the "MATCH_LIB_LEAGUE_ID" key, which initVM reads back into
     * leagueId.
     */
    public static MatchLibBasketRankingFragment newInstance(String seasonId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_LEAGUE_ID", seasonId);
        MatchLibBasketRankingFragment fragment = new MatchLibBasketRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private MatchLibIntegralVM viewModel;
    private PlaceholderView placeholderView;


    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
        // Falls back to an empty id when the key is absent. getArguments() is not null-checked, so
        // the fragment must be created through newInstance.
        leagueId = getArguments().getString("MATCH_LIB_LEAGUE_ID", "");
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    @Override
    protected void initData() {
        // Shows the full-page loader before the request; both result callbacks below hide it.
        showPageLoading();
        viewModel.loadSeasonStages(leagueId);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        stageGroupLayout = findViewById(R.id.seasonStageGroupLayout);
        viewPager = findViewById(R.id.viewPager);
        placeholderView = findViewById(R.id.placeholder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_zj;
    }

    @Override
    protected void bindEvent() {
        stageGroupLayout.setGroupItemListener(new SeasonStageGroupLayout.OnGroupItemListener() {
            @Override
            public void onGroupItemClick(SeasonStageGroup seasonStageGroup, int position) {
                viewPager.setCurrentItem(position);
            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the initial load for the current leagueId, which may already hold
                // a season picked through the event below.
                showPageLoading();
                viewModel.loadSeasonStages(leagueId);
            }
        });
    }

    @Override
    protected void observeEvent() {

        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT",MatchLibSeason.class)
                .observe(this, new Observer<MatchLibSeason>() {
                    @Override
                    public void onChanged(MatchLibSeason seasonBean) {
                        // Null events and events without a season id are ignored, so the bus never
                        // clears leagueId. Unlike initData, this reload shows no loader.
                        if(seasonBean != null && !TextUtils.isEmpty(seasonBean.getSeasonId())) {
                            leagueId = seasonBean.getSeasonId();
                            viewModel.loadSeasonStages(leagueId);
                        }
                    }
                });

        //积分榜数据
        viewModel.seasonStageLiveData.observe(this, new LiveDataObserver<List<SeasonStageGroup>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                hideDialogLoading();
                hidePageLoading();
                showPageError(errorMsg);
            }

            @Override
            public void onSuccess(List<SeasonStageGroup> data) {
                // Cached in the field even when null or empty.
                seasonStageGroups = data;
                hideDialogLoading();
                hidePageLoading();
                // A null or zero-size list shows the empty page, so renderStageGroups only
                // receives lists with at least one group.
                if(data != null && data.size() > 0) {
                    renderStageGroups(data);
                } else {
                    showPageEmpty();
                }
            }
        });
    }

    private void renderStageGroups(List<SeasonStageGroup> data) {
        stageGroupLayout.setData(data);
        // The selector is hidden when there is just one group, since there is nothing to switch
        // between; two or more groups show it.
        if (data != null && data.size() != 1) {
            stageGroupLayout.setVisibility(View.VISIBLE);
        } else {
            stageGroupLayout.setVisibility(View.GONE);
        }
        //children
        List<Fragment> fragmentList = new ArrayList<>();
        if (data != null) {
            // Pages are added in list order, the same order the selector receives, so a selector
            // position maps straight to a pager index; for example, a tap on the third group shows
            // page 2.
            for (SeasonStageGroup seasonStageGroup : data) {
                // Groups flagged for promotion get the promotion page and all others get the
                // integral page; both receive the group id and the current leagueId.
                if (seasonStageGroup.isPromotionFlag()) {
                    //升降级
                    MatchLibBasketPromotionFragment promotionFragment =
                            MatchLibBasketPromotionFragment.newPromotionInstance(seasonStageGroup.getGroupId(),leagueId);
                    fragmentList.add(promotionFragment);
                } else {
                    MatchLibBasketIntegralFragment fragment =
                            MatchLibBasketIntegralFragment.newIntegralInstance(seasonStageGroup.getGroupId(),leagueId);
                    fragmentList.add(fragment);
                }

            }
        }
        // Every successful load replaces the adapter with a new one over the child fragment
        // manager, and the pager is reset so it starts at the first group.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(
                getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }
}
