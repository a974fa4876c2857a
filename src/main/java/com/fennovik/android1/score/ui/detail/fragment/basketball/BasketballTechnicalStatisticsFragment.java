/*
 * Technical statistics page for a basketball match: initView looks up fifteen host-versus-guest
 * comparison views and keeps them in fields. initData reads the fragment arguments and, when the
 * season value is above zero, replaces the page with the empty-statistics placeholder. Event
 * binding and click handling do nothing.
 */
package com.fennovik.android1.score.ui.detail.fragment.basketball;

import android.os.BaseBundle;
import android.view.View;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.component.widget.ComparedView;

/**
 * 篮球技术统计
 */

public class BasketballTechnicalStatisticsFragment extends BaseFragment {

    /**
     * Found in initView and returned by getPlaceholderView.
     */
    private PlaceholderView placeholderView;

    /**
     * One ComparedView per statistic, each looked up by its own id in initView.
     */
    private ComparedView scoreView;
    private ComparedView shootView;
    private ComparedView fieldGoalView;
    private ComparedView threePointsView;
    private ComparedView hitThreePointsView;
    private ComparedView penaltyView;
    private ComparedView freeGoalView;
    private ComparedView reboundView;
    private ComparedView offensiveReboundView;
    private ComparedView defensiveReboundView;
    private ComparedView assistsView;
    private ComparedView stealView;
    private ComparedView capView;
    private ComparedView mistakeView;
    private ComparedView timePossessionView;

    /**
     * Shows the empty-statistics text through the base class placeholder.
     */
    private void showEmptyPage() {
        showPageEmpty(AppUtils.getString(R.string.empty_statistics));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_technical_statistics;
    }

    @Override
    protected void initView() {
        // Every id here must belong to the layout returned by getLayoutId.
        placeholderView = findView(R.id.placeholder);
        scoreView = findView(R.id.compared_score);
        shootView = findView(R.id.compared_shoot);
        fieldGoalView = findView(R.id.compared_field_goal);
        threePointsView = findView(R.id.compared_three_points);
        hitThreePointsView = findView(R.id.compared_hit_three_points);
        penaltyView = findView(R.id.compared_penalty);
        freeGoalView = findView(R.id.compared_free_goal);
        reboundView = findView(R.id.compared_rebound);
        offensiveReboundView = findView(R.id.compared_rebound_offensive);
        defensiveReboundView = findView(R.id.compared_rebound_defensive);
        assistsView = findView(R.id.compared_assists);
        stealView = findView(R.id.compared_steal);
        capView = findView(R.id.compared_cap);
        mistakeView = findView(R.id.compared_mistake);
        timePossessionView = findView(R.id.compared_time_possession);

    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {

        // Arguments can be null when the fragment is created without any, and then nothing is
        // shown. A missing season key reads as 0 from Bundle.getInt, so only a positive season,
        // such as 3, leads to the empty page.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getInt("season") > 0) {
                showEmptyPage();
            }
        }

    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Clicks routed here are ignored.
     */
    @Override
    protected void processClick(View view) {

    }
}
