/*
 * Shows the professional analysis tab for one football match in four sections: goal-time
 * distribution, total and per-match goal counts with two pie charts, a trend table, and bdan plus
 * hot-score tables. initVM reads the MatchTeamInfo argument and hands it to FBProAnaVM. initView
 * wires each section's title row, 10/20-match selector, same-team toggle and adapter. loadAllData
 * then requests all four sections at once, and the results arrive through the LiveData observers
 * in observeEvent. Success handlers fill the adapters, while error handlers show a page error when
 * offline or empty the section when online. A selector or toggle change reloads only its own
 * section behind a dialog loader, and refresh and retry first reset every selector to its first
 * option.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.base.utils.launcher.ActivityLauncher;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.baselib.api.data.HotScoreBottomData;
import com.fennovik.android1.baselib.api.entity.BaseGoalInfo;
import com.fennovik.android1.baselib.api.entity.Bdan;
import com.fennovik.android1.baselib.api.entity.Distribution;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.Trend;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.common.widget.SelectorView;
import com.fennovik.android1.common.widget.TableList;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.adapter.AnaBdanAdapter;
import com.fennovik.android1.score.ui.detail.adapter.AnaBdanAdapterTop;
import com.fennovik.android1.score.ui.detail.adapter.AnaGoalNumAdapter;
import com.fennovik.android1.score.ui.detail.adapter.AnaGoalTimeAdapter;
import com.fennovik.android1.score.ui.detail.adapter.AnaGoalTrendAdapter;
import com.fennovik.android1.score.ui.detail.vm.FBProAnaVM;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球专业分析
 */

public class FBProAnaFragment extends BaseAnaSubFragment {

    /**
     * Created in initVM. Every load goes through it, and observeEvent observes its LiveData
     * fields.
     */
    private FBProAnaVM viewModel;
    /**
     * Not null once initVM has run, because an empty MatchTeamInfo replaces a missing argument.
     * Team names read from it may therefore be null.
     */
    private MatchTeamInfo matchInfo;

    /**
     * Goal-count section: the title-row views, the table fed by goalNumAdapter, and a pie chart
     * with score and total texts for each of host and guest, all filled from one BaseGoalInfo.
     */
    private TextView goalNumTitleText;
    private Selector goalNumSelector;
    private SelectorView goalNumSameTeamView;
    private TableList goalNumTable;
    private AnaGoalNumAdapter goalNumAdapter;
    private PieChart hostSumGoalChart;
    private TextView hostTotalText;
    private TextView hostScoreText;
    private PieChart guestSumGoalChart;
    private TextView guestTotalText;
    private TextView guestScoreText;


    /**
     * Bdan section: hotTopTable shows bdan rows through bdanTopAdapter, and hotTable shows
     * hot-score rows through bdanAdapter. Both are requested by a single loadBdansAndHotScores
     * call and arrive on separate LiveData fields.
     */
    private TextView bdanTitleText;
    private Selector bdanSelector;
    private SelectorView bdanSameTeamView;
    private TableList hotTopTable;
    private TableList hotTable;
    private AnaBdanAdapter bdanAdapter;
    private AnaBdanAdapterTop bdanTopAdapter;

    /**
     * Trend section, filled from List<Trend> results.
     */
    private TextView trendTitleText;
    private Selector trendSelector;
    private SelectorView trendSameTeamView;
    private TableList trendTable;
    private AnaGoalTrendAdapter goalTrendAdapter;

    /**
     * Goal-time section, filled from Distribution lists. Its two callbacks are the only ones here
     * that call refreshLayout.p().
     */
    private TextView timeTitleText;
    private Selector timeSelector;
    private SelectorView timeSameTeamView;
    private TableList timeTable;
    private AnaGoalTimeAdapter goalTimeAdapter;



    /**
     * Stores the match as a serializable argument under "data", which initVM reads back.
     */
    public static FBProAnaFragment newInstance(MatchTeamInfo data) {
        FBProAnaFragment fragment = new FBProAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Gives the host and guest pie charts the same look: zero-value parts are still drawn, the
     * background colour comes from the skin, and the ring width is 10dp converted to pixels.
     */
    private void styleChart(PieChart chart) {
        chart.setLoading(false);
        chart.setDebug(false);
        chart.setShowZeroPart(true);
        chart.setBackColor(SkinCompatResources.c(getContext(), R.color.skin_bg_FFFFFF_181920));
        chart.setRingWidth(DensityUtil.dp2px(mContext, 10));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Makes the placeholder background transparent before handing the view to the caller.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.z_uq;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Opens match-library detail for this match's league and season ids, then sets the
        // FootballDataManager update time to 0L.
        dataDetailsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.launchMatchLibDetail(getActivity(), new MatchLibDetailParams(1,
                        matchInfo.getLeagueId(), matchInfo.getSeasonId()));
                FootballDataManager.getInstance().setUpdateTime(0L);
            }
        });
        // Retry after a page error. Every selector returns to index 0 without firing its click
        // listener, and every same-team toggle is cleared. initData then shows the page loader and
        // reloads everything. The reset must come first, because loadAllData reads
        // getCurrentSelected.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelector.setSelectItemNoAction(0);
                timeSameTeamView.setSelected(false);
                goalNumSelector.setSelectItemNoAction(0);
                goalNumSameTeamView.setSelected(false);
                bdanSelector.setSelectItemNoAction(0);
                bdanSameTeamView.setSelected(false);
                trendSelector.setSelectItemNoAction(0);
                trendSameTeamView.setSelected(false);
                initData();
            }
        });
        // Pull-to-refresh does the same reset but calls loadAllData directly, so no page loader is
        // shown. The distribution callbacks are what call refreshLayout.p() afterwards.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                timeSelector.setSelectItemNoAction(0);
                timeSameTeamView.setSelected(false);
                goalNumSelector.setSelectItemNoAction(0);
                goalNumSameTeamView.setSelected(false);
                bdanSelector.setSelectItemNoAction(0);
                bdanSameTeamView.setSelected(false);
                trendSelector.setSelectItemNoAction(0);
                trendSameTeamView.setSelected(false);

                loadAllData();
            }
        });
        // Each selector/toggle pair reloads only its own section. Position 0 maps to "10" and any
        // other position to "20", and the pair's other control supplies the flag. For example,
        // picking position 1 while the toggle is on calls loadDistributions("20", false, true).
        timeSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // For distributions the same-team flag is the third argument. The other three
                // sections pass it second and pass false third.
                viewModel.loadDistributions(position == 0 ? "10" : "20",false ,timeSameTeamView.isSelected());
            }
        });
        timeSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadDistributions(timeSelector.getCurrentSelected() == 0 ? "10" : "20",false ,selected);
            }
        });
        goalNumSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadGoalInfo(position == 0 ? "10" : "20",goalNumSameTeamView.isSelected(),false);
            }
        });
        goalNumSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadGoalInfo(goalNumSelector.getCurrentSelected() == 0 ? "10" : "20",selected,false);
            }
        });
        trendSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadTrends(position == 0 ? "10" : "20",trendSameTeamView.isSelected(),false);
            }
        });
        trendSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadTrends(trendSelector.getCurrentSelected() == 0 ? "10" : "20",selected,false);
            }
        });
        bdanSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadBdansAndHotScores(position == 0 ? "10" : "20",bdanSameTeamView.isSelected(),false);
            }
        });
        bdanSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadBdansAndHotScores(bdanSelector.getCurrentSelected() == 0 ? "10" : "20",selected,false);
            }
        });
    }

    @Override
    protected void initData() {
        // The page loader covers the whole page. Every success and error handler hides it, so
        // whichever of the four responses arrives first clears it.
        showPageLoading();
        loadAllData();
    }

    @Override
    public void initVM() {
        // Falls back to an empty MatchTeamInfo so matchInfo itself is never null. initView and
        // bindEvent read matchInfo, so this must have run before them.
        matchInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
        viewModel = getViewModel(FBProAnaVM.class);
        viewModel.setMatchInfo(matchInfo);
    }

    @Override
    protected void initView() {
        super.initView();
        dataDetailsIcon.setVisibility(View.VISIBLE);
        // Every section uses the same title layout, so its views are found inside the section's
        // title container by the shared ids tv_title_name, switch_num and selector_same_team.
        timeTitleText = findView(R.id.title_time).findViewById(R.id.tv_title_name);
        timeTable = findView(R.id.table_time);
        timeSameTeamView = findView(R.id.title_time).findViewById(R.id.selector_same_team);
        timeSelector = findView(R.id.title_time).findViewById(R.id.switch_num);
        timeSelector.addItemsWithLayout(R.layout.z_gg,"10场","20场");
        // Index 0 is what loadAllData turns into "10" on the first load.
        timeSelector.setSelectItem(0);
        timeTitleText.setText(AppUtils.getString(R.string.z_eq));
        goalTimeAdapter = new AnaGoalTimeAdapter();
        timeTable.setAdapter(goalTimeAdapter);


        trendTitleText = findView(R.id.title_trend).findViewById(R.id.tv_title_name);
        trendSelector = findView(R.id.title_trend).findViewById(R.id.switch_num);
        trendSameTeamView = findView(R.id.title_trend).findViewById(R.id.selector_same_team);
        trendTable = findView(R.id.table_trend);
        trendTitleText.setText(StringChartEncrypt.score_pan_lu_big_small);
        trendSelector.addItemsWithLayout(R.layout.z_gg, "10场", "20场");
        trendSelector.setSelectItem(0);

        // The trend, bdan and goal-count adapters get the team names when they are constructed,
        // taken from matchInfo as set in initVM.
        goalTrendAdapter = new AnaGoalTrendAdapter(matchInfo.getHostTeamName(),matchInfo.getGuestTeamName());
        trendTable.setAdapter(goalTrendAdapter);


        bdanTitleText = findView(R.id.title_bdan).findViewById(R.id.tv_title_name);
        bdanSelector = findView(R.id.title_bdan).findViewById(R.id.switch_num);
        bdanSameTeamView = findView(R.id.title_bdan).findViewById(R.id.selector_same_team);

        // Header row above the hot-score table, labelled with the host and guest names.
        RelativeLayout rlHot = findView(R.id.rl_hot_score_header_layout);
        TextView tvHotHost = rlHot.findViewById(R.id.tv_goal_host_name);
        tvHotHost.setText(matchInfo.getHostTeamName());
        TextView tvHotGuest = rlHot.findViewById(R.id.tv_goal_guest_name);
        tvHotGuest.setText(matchInfo.getGuestTeamName());
        hotTopTable = findView(R.id.table_hot_score_top);
        hotTable = findView(R.id.table_hot_score);
        bdanTitleText.setText(AppUtils.getString(R.string.z_eh));
        bdanSelector.addItemsWithLayout(R.layout.z_gg, "10场", "20场");
        bdanSelector.setSelectItem(0);
        bdanTopAdapter = new AnaBdanAdapterTop();
        hotTopTable.setAdapter(bdanTopAdapter);
        bdanAdapter = new AnaBdanAdapter(matchInfo.getHostTeamName(),matchInfo.getGuestTeamName());
        hotTable.setAdapter(bdanAdapter);


        // The host and guest blocks share one layout. pie_chart, tv_00 (the goals/conceded line)
        // and tv_01 (the total) are looked up inside each block's container.
        hostSumGoalChart = findView(R.id.layout_host_sum_goal).findViewById(R.id.pie_chart);
        styleChart(hostSumGoalChart);
        hostTotalText = findView(R.id.layout_host_sum_goal).findViewById(R.id.tv_01);
        hostScoreText = findView(R.id.layout_host_sum_goal).findViewById(R.id.tv_00);

        guestSumGoalChart = findView(R.id.layout_guest_sum_goal).findViewById(R.id.pie_chart);
        styleChart(guestSumGoalChart);
        guestTotalText = findView(R.id.layout_guest_sum_goal).findViewById(R.id.tv_01);
        guestScoreText = findView(R.id.layout_guest_sum_goal).findViewById(R.id.tv_00);
        RelativeLayout rl = findView(R.id.rl_all_goal_header_layout);
        TextView tvGoalHost = rl.findViewById(R.id.tv_goal_host_name);
        tvGoalHost.setText(matchInfo.getHostTeamName());
        TextView tvGoalGuest = rl.findViewById(R.id.tv_goal_guest_name);
        tvGoalGuest.setText(matchInfo.getGuestTeamName());

        goalNumTitleText = findView(R.id.title_goal_num).findViewById(R.id.tv_title_name);
        goalNumSelector = findView(R.id.title_goal_num).findViewById(R.id.switch_num);
        goalNumSameTeamView = findView(R.id.title_goal_num).findViewById(R.id.selector_same_team);
        goalNumTable = findView(R.id.table_goal_num);
        goalNumTitleText.setText(AppUtils.getString(R.string.z_ec));
        // These labels differ from the other sections, but the mapping is the same: index 0 gives
        // "10" and index 1 gives "20".
        goalNumSelector.addItemsWithLayout(R.layout.z_gg, "近10场", "近20场");
        goalNumSelector.setSelectItem(0);
        goalNumAdapter = new AnaGoalNumAdapter(matchInfo.getHostTeamName(),matchInfo.getGuestTeamName());
        goalNumTable.setAdapter(goalNumAdapter);
    }

    private void loadAllData(){
        // Sends four independent requests with both flags false. Only the match count follows the
        // selectors, and refresh and retry reset those to 0 beforehand, which gives "10".
        viewModel.loadDistributions(timeSelector.getCurrentSelected() == 0 ? "10" : "20",false ,false);
        viewModel.loadGoalInfo(goalNumSelector.getCurrentSelected() == 0 ? "10" : "20",false,false);
        viewModel.loadTrends(trendSelector.getCurrentSelected() == 0 ? "10" : "20",false,false);
        viewModel.loadBdansAndHotScores(bdanSelector.getCurrentSelected() == 0 ? "10" : "20",false,false);
    }

    @Override
    protected void observeEvent() {
        // One observer per LiveData, each routing to an update or error handler below. Passing
        // this as owner ties delivery to the fragment's lifecycle.
        viewModel.distributions.observe(this, new LiveDataObserver<List<Distribution>>() {
            @Override
            public void onError(int code, String msg) {
                onDistributionError(code, msg);
            }

            @Override
            public void onSuccess(List<Distribution> data) {
                updateGoalTime(data);
            }
        });
        viewModel.goalInfo.observe(this, new LiveDataObserver<BaseGoalInfo>() {
            @Override
            public void onError(int code, String msg) {
                onGoalInfoError(code, msg);
            }

            @Override
            public void onSuccess(BaseGoalInfo data) {
                updateGoalInfo(data);
            }
        });
        viewModel.trends.observe(this, new LiveDataObserver<List<Trend>>() {
            @Override
            public void onError(int code, String msg) {
                onTrendError(code, msg);
            }

            @Override
            public void onSuccess(List<Trend> data) {
                updateTrend(data);
            }
        });
        viewModel.bdans.observe(this, new LiveDataObserver<List<List<Bdan>>>() {
            @Override
            public void onError(int code, String msg) {
                // If getData() returns an ArrayList, those bdan rows go to onBdanCachedError so
                // they can be shown again while online. Otherwise the plain onBdanError path runs.
                if (getData() != null && getData() instanceof ArrayList){
                    onBdanCachedError(code, msg, (ArrayList<List<Bdan>>) getData());
                }else {
                    onBdanError(code, msg);
                }
            }

            @Override
            public void onSuccess(List<List<Bdan>> data) {
                updateBdan(data);
            }
        });
        viewModel.hotScores.observe(this, new LiveDataObserver<List<HotScoreBottomData>>() {
            @Override
            public void onError(int code, String msg) {
                onHotScoreError(code, msg);
            }

            @Override
            public void onSuccess(List<HotScoreBottomData> data) {
                updateHotScore(data);
            }
        });
    }

    public void updateHotScore(List<HotScoreBottomData> data) {
        // Each section handler hides both the dialog loader and the page loader, since either kind
        // of load may be the one in progress.
        hideDialogLoading();
        hidePageLoading();
        bdanAdapter.update(data);
    }

    public void onHotScoreError(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        // When offline, the error view replaces the page. When online, the hot-score table is only
        // emptied.
        if (!NetWorkUtils.isNetworkAvailable()){
            showPageError(msg);
        }else {
            bdanAdapter.update(new ArrayList<HotScoreBottomData>());
        }
    }

    public void updateBdan(List<List<Bdan>> data) {
        hideDialogLoading();
        hidePageLoading();
        bdanTopAdapter.update(data);
    }

    /**
     * When online, this leaves the bdan top table as it was. Only offline errors change the
     * screen.
     */
    public void onBdanError(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()){
            showPageError(msg);
        }
    }

    /**
     * When online, this shows the rows passed in from the observer instead of emptying the table.
     */
    public void onBdanCachedError(int code, String msg, List<List<Bdan>> cachedBdan){
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()){
            showPageError(msg);
        }else {
            bdanTopAdapter.update(cachedBdan);
        }
    }

    public void updateTrend(List<Trend> data) {
        hideDialogLoading();
        hidePageLoading();
        goalTrendAdapter.update(data);
    }

    public void onTrendError(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()){
            showPageError(msg);
        }else {
            goalTrendAdapter.update(new ArrayList<Trend>());
        }
    }

    public void updateGoalTime(List<Distribution> data) {
        hideDialogLoading();
        hidePageLoading();
        refreshLayout.p();
        goalTimeAdapter.update(data);
    }

    public void onDistributionError(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        refreshLayout.p();
        if (!NetWorkUtils.isNetworkAvailable()){
            showPageError(msg);
        }else {
            goalTimeAdapter.update(new ArrayList<Distribution>());
        }
    }

    /**
     * When online, both pie charts are bound with "0" goals and "0" conceded (total 0), and the
     * goal table is emptied.
     */
    public void onGoalInfoError(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()){
            showPageError(msg);
        }else {
            bindSumGoal(hostScoreText, hostTotalText, hostSumGoalChart,
                    "0", "0");
            bindSumGoal(guestScoreText, guestTotalText, guestSumGoalChart,
                    "0", "0");
            goalNumAdapter.update(new ArrayList<>());
        }
    }

    /**
     * Host and guest charts go through the same binder. Their string totals are parsed inside
     * bindSumGoal.
     */
    public void updateGoalInfo(BaseGoalInfo baseGoalInfo) {
        hideDialogLoading();
        hidePageLoading();
        // 总进球丢球
        bindSumGoal(hostScoreText, hostTotalText, hostSumGoalChart,
                baseGoalInfo.getHostScoreTotal(), baseGoalInfo.getHostLostScoreTotal());
        bindSumGoal(guestScoreText, guestTotalText, guestSumGoalChart,
                baseGoalInfo.getGuestScoreTotal(), baseGoalInfo.getGuestLostScoreTotal());
        // 进球数、失球数
        goalNumAdapter.update(baseGoalInfo.getGoalStatRateVOS());
    }

    /**
     * Draws one team's goals scored against goals conceded. The pie gets two parts parsed with
     * StringParser.toFloat. The score line gets a red "进" part and a blue "失" part built from the
     * raw strings. The total text shows their integer sum above an 8dp caption. Example: goalScore
     * "3" and lostScore "2" give parts [2, 3], the text "进3    失2" and a total of 5.
     */
    private void bindSumGoal(TextView scoreTextView, TextView totalTextView,
                             PieChart sumGoalChart, String goalScore,
                             String lostScore) {
        List<PieChartBean> dataList = new ArrayList<PieChartBean>();
        PieChartBean pieChartBean = new PieChartBean(StringParser.toFloat(goalScore), "");
        PieChartBean pieChartBean2 = new PieChartBean(StringParser.toFloat(lostScore), "");
        // 失球在前（蓝色），进球在后（红色）
        dataList.add(pieChartBean2);
        dataList.add(pieChartBean);
        // These RGB rows are kept in the same order as dataList, so changing the add order above
        // also requires swapping them.
        int l_color[][] = {{65, 133, 255},{255, 96, 96}};
        sumGoalChart.setArrColorRgb(l_color);
        sumGoalChart.setData(dataList, null);
        SpannableStringBuilder sbGoal = new SpannableStringBuilder();
        sbGoal.append(TextTinter.color("进" + goalScore, 0xFFFF4343))
                .append("    ")
                .append(TextTinter.color("失" + lostScore, 0xFF4185FF));
        scoreTextView.setText(sbGoal);
        // The total uses StringParser.toInt, while the chart parts above use toFloat.
        int total = StringParser.toInt(goalScore) + StringParser.toInt(lostScore);
        SpannableStringBuilder sbTotal = new SpannableStringBuilder();
        sbTotal.append(TextTinter.color(total + "", 0xFFF26161))
                .append("\n")
                .append(TextTinter.size("" + AppUtils.getString(R.string.z_ef),
                        DisplayUtil.dp2px(8)));
        totalTextView.setText(sbTotal);
    }

}
