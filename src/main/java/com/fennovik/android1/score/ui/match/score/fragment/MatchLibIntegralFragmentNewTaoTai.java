/*
 * Takes its group, season, type and sport from arguments, or from updateTabParams when the parent
 * reuses the instance. initData then asks the view model for the football promotion charts of that
 * group and season. The result arrives through footballPromotionLiveData, which is observed in
 * bindEvent. showChart turns the first chart's ties into a sized chart view, or shows the error or
 * empty state instead. The load itself does not read type or sportType.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennovik.android1.baselib.api.data.BasketballPromotionEntity;
import com.fennovik.android1.baselib.api.data.FootballPromotionChart;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.fennovik.android1.score.ui.match.widget.PromotionChartBasketballView;

import java.util.List;

/**
 * 淘汰赛: a knockout stage of one group as a chart of its ties by round. The parent reuses it by
 * calling updateTabParams and initData, as it does the table page.
 */
public class MatchLibIntegralFragmentNewTaoTai extends BaseRefreshFragment {

    private String groupId = "";
    private String seasonId = "";
    private int type = 0;
    private int sportType = 0;

    private MatchLibIntegralVM viewModel;
    private PlaceholderView placeholderView;
    private PromotionChartBasketballView chartView;

    public static MatchLibIntegralFragmentNewTaoTai newInstance(String groupId, String seasonId, String recentlySeasonId, int type, String tabName, int sportType) {
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_INTEGRAL_TAB_GroupId", groupId);
        args.putString("MATCH_LIB_INTEGRAL_TAB_seasonId", seasonId);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_Type", type);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_sportType", sportType);
        MatchLibIntegralFragmentNewTaoTai fragment = new MatchLibIntegralFragmentNewTaoTai();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_integral_knockout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        // Without arguments the fields keep their defaults: empty group and season ids, and zero
        // for type and sport.
        if (getArguments() == null) return;
        groupId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_GroupId");
        seasonId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_seasonId");
        type = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_Type");
        sportType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_sportType");
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findViewById(R.id.placeholderView);
        chartView = (PromotionChartBasketballView) findViewById(R.id.promotionChartBasketballView);
        // Pull to refresh is switched off, so a reload happens only when initData runs.
        setRefreshEnabled(false);
    }

    /**
     * Only overwrites the fields and does not reload. The parent must call initData afterwards for
     * the new group and season to show.
     */
    void updateTabParams(String groupId, String seasonId, int type, int sportType) {
        this.groupId = groupId;
        this.seasonId = seasonId;
        this.type = type;
        this.sportType = sportType;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // seasonId must be numeric: Long.parseLong throws NumberFormatException on the default
        // empty string or on any non-digit id.
        viewModel.loadFootballPromotions(groupId, Long.parseLong(seasonId));
    }

    @Override
    protected void bindEvent() {
        // Observed with the fragment as lifecycle owner, so results are delivered only while the
        // fragment is active.
        viewModel.footballPromotionLiveData.observe(this, this::showChart);
    }

    private void showChart(LiveDataResult<List<FootballPromotionChart>> result) {
        // The loading state is hidden first for every outcome: error, empty or chart.
        hidePageLoading();
        if (!result.isSuccessed()) {
            showPageError(result.getErrorMsg());
            return;
        }
        List<FootballPromotionChart> charts = result.getData();
        // Only the first chart is drawn. A null list, an empty list, or a first chart without a
        // promotion list hides the chart view and shows the empty state.
        if (charts == null || charts.isEmpty() || charts.get(0).getPromotionList() == null) {
            chartView.setVisibility(View.GONE);
            showPageEmpty();
            return;
        }
        List<BasketballPromotionEntity> ties = charts.get(0).getPromotionList();
        // The highest roundOrder is taken as the number of rounds, and the ties carrying that
        // roundOrder set the chart's height. For example, ties with roundOrder 1, 2 and 3, four of
        // them at 3, give rounds 3 and firstRoundTies 4.
        int rounds = 0;
        int firstRoundTies = 0;
        for (BasketballPromotionEntity tie : ties) {
            rounds = Math.max(rounds, tie.getRoundOrder());
        }
        for (BasketballPromotionEntity tie : ties) {
            if (tie.getRoundOrder() == rounds) firstRoundTies++;
        }
        chartView.setVisibility(View.VISIBLE);
        // Each round is 149dp wide and each counted tie is 78dp tall, plus 26dp on each axis.
        // Three rounds and four ties give 473dp by 338dp. Math.max keeps the height at least 104dp
        // even when no tie matches.
        chartView.setChartSize(DisplayUtil.dp2px(rounds * 149 + 26), DisplayUtil.dp2px(Math.max(firstRoundTies, 1) * 78 + 26));
        chartView.setPromotionData(ties, rounds);
        // The size set above only takes effect once the view is measured again, hence the layout
        // request.
        chartView.requestLayout();
    }

    @Override
    protected void processClick(View view) {
    }
}
