/*
 * Shows a team's match schedule inside the team detail screen, with a row of season tabs and
 * all/home/away filter buttons above a list. It borrows the ViewModel of the hosting
 * MatchLibTeamDetailActivity, so the host must be that activity. initData reads the season id from
 * the activity and asks for the tab list. renderTabs then builds one tab per entry and loads the
 * schedule for the first tab, and renderSchedule formats the returned matches into the adapter.
 * Tab clicks and filter clicks change the seasonId and matchType fields and reload with the same
 * four arguments, so each filter survives a change in the other.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.MatchLibTeamTabSelect;
import com.fennovik.android1.baselib.api.data.ScheduleMatch;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.ScheduleMatchRcvAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.DpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛库-球队详情-赛程
 *
 */
public class MatchLibTeamDetailScheduleFragment extends BaseRefreshIntervalFragment {

    /**
     * Shared with the hosting activity; both LiveData observers in bindEvent read from this
     * instance.
     */
    private MatchLibTeamDetailVM viewModel;

    /**
     * 刷新布局
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 嵌套加载页
     */
    private PlaceholderView placeholderView;

    /**
     * 日程表的头部
     */
    private View headerView;

    /**
     * 日程表的recyclerview
     */
    private RecyclerView recyclerView;

    /**
     * 日程表的适配器
     */
    private ScheduleMatchRcvAdapter adapter;

    /**
     * 日程表的比赛数组
     */
    private List<ScheduleMatch> matches = new ArrayList<>();

    private int defaultCount = 3;

    /**
     * 赛季id
     */
    private String seasonId = "";

    /**
     * tab名称
     */
    private String selectName = "";

    /**
     * 状态 1:全部 2:主场 3:客场 默认为1
     */
    private int matchType = 1;

    /**
     * 赛事类型:1为足球 2为篮球 默认为1
     */
    private int sportType = Constants.SportType.FOOTBALL;

    /**
     * 球队id
     */
    private int teamId;

    private String placeholderText = "";
    private String hintText = "";

    /**
     * 静态初始化
     */
    public static MatchLibTeamDetailScheduleFragment newInstance(int teamId, String seasonId, int sportType) {
        // Values are written into fields; the ids are also kept in the arguments. initData later
        // replaces seasonId with the activity's value, and the first tab replaces it again.
        MatchLibTeamDetailScheduleFragment fragment = new MatchLibTeamDetailScheduleFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportType = sportType;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportType", sportType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores teamId and sportType from the arguments, with the values set in newInstance as
     * fallbacks. seasonId is not read here because initData takes it from the activity.
     */
    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            teamId = args.getInt("teamId", teamId);
            sportType = args.getInt("sportType", sportType);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_team_detail_schedule;
    }

    @Override
    public void initVM() {
        // The cast means the fragment only works when hosted by MatchLibTeamDetailActivity; any
        // other host throws ClassCastException here.
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    @Override
    protected void initView() {
        //刷新布局
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
        //嵌套加载页
        placeholderView = (PlaceholderView) findView(R.id.pv_match_lib_placeholder);
        //赛事列表
        recyclerView = (RecyclerView) findView(R.id.rcv_match_lib_container);
        //根据赛事类型加载表头
        if (sportType == Constants.SportType.BASKETBALL) {
            // Only the basketball sport type gets the basketball header; every other value falls
            // through to the football header.
            headerView = View.inflate(getContext(), R.layout.header_schedule_basketball, null);
        } else {
            headerView = View.inflate(getContext(), R.layout.header_schedule_football, null);
        }

        //让球/让分标题
        TextView tvTitle1 = headerView.findViewById(R.id.tv_schedule_asia_rate_title);
        //大小/总分标题
        TextView tvTitle2 = headerView.findViewById(R.id.tv_schedule_big_small_title);
        //角球标题
        TextView tvTitle3 = headerView.findViewById(R.id.tv_schedule_corners_title);
        //主队标题
        TextView tvTitle4 = headerView.findViewById(R.id.tv_schedule_left_team_title);
        //客队标题
        TextView tvTitle5 = headerView.findViewById(R.id.tv_schedule_right_team_right);
        //比分标题
        TextView tvTitle6 = headerView.findViewById(R.id.tv_schedule_score_title);

        //初始化刷新布局
        initRefreshLayout();
        //设置列表状态
        setLoadMoreEnabled(false);

        //初始化赛程列表
        setupRecyclerView();

        //根据赛事类型进行判断
        if (sportType == Constants.SportType.FOOTBALL) {
            // "riskFlag" defaults to true, so the first two titles get the StringChartEncrypt
            // texts only when false has been stored explicitly. Otherwise they are set to "--" and
            // hidden.
            if (!SpUtil.getBoolean("riskFlag", true)) {
                //不是高风险区域
                tvTitle1.setText(StringChartEncrypt.rang_q);
                tvTitle2.setText(StringChartEncrypt.da_x);
            } else {
                tvTitle1.setText("--");
                tvTitle2.setText("--");
                tvTitle1.setVisibility(View.GONE);
                tvTitle2.setVisibility(View.GONE);
            }
            tvTitle3.setText("角球");
        } else {
            // The basketball branch sets the first title without checking riskFlag and clears the
            // corner title text.
            tvTitle1.setText(StringChartEncrypt.rang_f);
            tvTitle2.setText("总分");
            tvTitle3.setText("");
        }

        //首先默认选中全场
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_ALL.code);
    }

    /**
     * 初始化赛程列表
     */
    private void setupRecyclerView() {
        // The adapter starts on the empty matches list. Real rows arrive later through setNewData
        // in renderSchedule.
        adapter = new ScheduleMatchRcvAdapter(matches);
        //设置赛事类型
        adapter.setSportType(sportType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Added as an adapter header, so the column titles scroll with the rows rather than
        // staying fixed.
        adapter.addHeaderView(headerView);
        //设置赛事点击条目
        adapter.setOnMatchItemClickListener(adapterPosition -> onMatchItemClick(adapterPosition));
    }

    /**
     * 添加tab页
     */
    private void renderTabs(LiveDataResult<List<MatchLibTeamTabSelect>> result) {
        // The whole tab row is rebuilt on every tabSelects emission, which drops the previous tab
        // selection.
        LinearLayout llContainer = (LinearLayout) findView(R.id.ll_tabs);
        llContainer.removeAllViews();
        // With zero or one tab the tab container is hidden because there is nothing to switch. The
        // loop below still runs, so a single tab still triggers the schedule load.
        if (result.getData().size() <= 1) {
            findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
        } else {
            findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < result.getData().size(); i++) {
            MatchLibTeamTabSelect matchLibTeamTabSelect = result.getData().get(i);
            TextView textView = new TextView(mContext);
            textView.setText(matchLibTeamTabSelect.getSelectName());
            // Packs the season id and name into the tag so onTabClick can recover both with
            // split("&"). For example, a tag of "s1&全部" gives seasonId "s1" and selectName "全部".
            textView.setTag(matchLibTeamTabSelect.getSeasonIdArray() + "&" + matchLibTeamTabSelect.getSelectName());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            // The first tab is styled as selected and is the only tab that issues a schedule
            // request here. That request is what turns a tab result into a visible list.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_tab_selected));
                seasonId = matchLibTeamTabSelect.getSeasonIdArray();
                viewModel.loadScheduleMatches(teamId, seasonId, matchType, sportType);
                selectName = matchLibTeamTabSelect.getSelectName();
            } else {
                textView.setTextColor(Color.parseColor("#959db0"));
                textView.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_tab_normal));
            }
            // Each tab is 80x32 dp with a 5 dp margin on every side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtil.dpToPx(80), DpUtil.dpToPx(32));
            params.setMargins(DpUtil.dpToPx(5), DpUtil.dpToPx(5), DpUtil.dpToPx(5), DpUtil.dpToPx(5));
            params.gravity = Gravity.CENTER;
            // The container is passed along so the click handler can reset every sibling tab
            // before highlighting this one.
            textView.setOnClickListener(v -> onTabClick(llContainer, textView, v));

            llContainer.addView(textView, params);
        }
    }

    /**
     * tab 标签点击
     */
    private void onTabClick(LinearLayout llContainer, TextView textView, View v) {
        // Every child is cast to TextView, which holds because renderTabs adds nothing else to
        // this container.
        for (int j = 0; j < llContainer.getChildCount(); j++) {
            ((TextView) llContainer.getChildAt(j)).setTextColor(Color.parseColor("#959db0"));
            llContainer.getChildAt(j).setBackground(SkinCompatResources.g(mContext, R.drawable.bg_tab_normal));
        }
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_tab_selected));
        // Season and name come back from the tag. matchType is left unchanged, so the current
        // home/away filter carries over to the new season.
        seasonId = textView.getTag().toString().split("&")[0];
        selectName = textView.getTag().toString().split("&")[1];
        viewModel.loadScheduleMatches(teamId, seasonId, matchType, sportType);
    }

    /**
     * 渲染赛程列表
     */
    private void renderSchedule(LiveDataResult<List<ScheduleMatch>> result) {
        // Stopping the refresh indicator before branching makes it end on success and on failure
        // alike.
        finishRefresh();
        // On failure the error page shows the result's message and the list keeps its previous
        // rows.
        if (result.isSuccessed()) {
            //成功
            //防止重复添加 先清空原有数据
            matches.clear();
            //获取返回结果
            List<ScheduleMatch> resultMatch = result.getData();
            // A null or empty result shows the empty page and points matches at a fresh empty
            // list, so later item clicks fall through the size check in onMatchItemClick.
            if (resultMatch == null || resultMatch.isEmpty()) {
                showPageEmpty("");
                matches = new ArrayList<>();
            } else {
                //设置空页面消失
                hidePage();
                //时间处理
                for (ScheduleMatch scheduleMatch : resultMatch) {
                    //"全部"标签下用联赛名代替开赛时间
                    if (selectName.equals("全部")) {
                        // Under the "全部" tab the time slot holds the league name instead of HH:mm.
                        // The ScheduleMatch objects are changed in place before they reach the
                        // adapter.
                        scheduleMatch.setStartDate(TimeUtil.formatTime(scheduleMatch.getMatchTime(), "MM-dd"));
                        scheduleMatch.setStartTime(scheduleMatch.getLeagueName());
                    } else {
                        scheduleMatch.setStartDate(TimeUtil.formatTime(scheduleMatch.getMatchTime(), "MM-dd"));
                        scheduleMatch.setStartTime(TimeUtil.formatTime(scheduleMatch.getMatchTime(), "HH:mm"));
                    }
                }
                // matches now refers to the same list handed to the adapter, so onMatchItemClick
                // looks up the rows being displayed.
                matches = resultMatch;
            }
            // Runs on both the empty and non-empty paths, so rows from an earlier request are
            // always replaced.
            adapter.setNewData(resultMatch);
        } else {
            //失败
            showPageError(result.getErrorMsg());
        }
    }

    /**
     * The season id from the activity overrides the value passed to newInstance. Only tabs are
     * requested here; the schedule request follows from renderTabs once the tabs arrive.
     */
    @Override
    protected void initData() {
        //赛季id
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        //发起请求
        viewModel.loadTabSelects(teamId, seasonId, sportType);
    }

    /**
     * Both observers are bound to this fragment's lifecycle, so results are only rendered while it
     * is active.
     */
    @Override
    protected void bindEvent() {
        //获取tab菜单
        viewModel.tabSelects.observe(this, result -> renderTabs(result));
        //加载赛程
        viewModel.scheduleMatches.observe(this, result -> renderSchedule(result));
        //点击全场
        findView(R.id.btn_all).setOnClickListener(v -> onAllClick(v));
        //点击主场
        findView(R.id.btn_host_place).setOnClickListener(v -> onHostClick(v));
        //点击客场
        findView(R.id.btn_away_place).setOnClickListener(v -> onAwayClick(v));
    }

    /**
     * 点击全场
     */
    private void onAllClick(View v) {
        // Each filter click vibrates, stores matchType (1 all, 2 home, 3 away), reloads with the
        // current seasonId and restyles the buttons. The football enum codes are passed for either
        // sport because updateFilterButtons accepts both.
        VibratorManager.INSTANCE.vibrate();
        matchType = 1;
        viewModel.loadScheduleMatches(teamId, seasonId, matchType, sportType);
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_ALL.code);
    }

    /**
     * 点击主场
     */
    private void onHostClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        // Same flow as onAllClick with matchType 2.
        matchType = 2;
        viewModel.loadScheduleMatches(teamId, seasonId, matchType, sportType);
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_HOST.code);
    }

    /**
     * 点击客场
     */
    private void onAwayClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        // Same flow as onAllClick with matchType 3.
        matchType = 3;
        viewModel.loadScheduleMatches(teamId, seasonId, matchType, sportType);
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_AWAY.code);
    }

    /**
     * 赛事item点击事件
     *
     * @param adapterPosition 适配器中的下标
     */
    private void onMatchItemClick(int adapterPosition) {
        // The position is only used when it falls inside matches, so a click on a position past
        // the list does nothing.
        if (matches.size() > adapterPosition) {
            ScheduleMatch scheduleMatch = matches.get(adapterPosition);
            // The string match id is converted by StringParser.parseInt before routing, and
            // sportType is passed along to pick the detail page.
            int matchId = StringParser.parseInt(scheduleMatch.getMatchId());
            //跳转至赛事详情页
            RouterIntent.toMatchDetail(getActivity(), matchId, sportType);
        }
    }

    /**
     * 更新全场/主场/客场按钮的选中状态
     */
    private void updateFilterButtons(int id) {
        ((Button) findView(R.id.btn_all)).setSelected(id == MatchEnum.MATCH_FOOTBALL_ALL.code || id == MatchEnum.MATCH_BASKETBALL_ALL.code);
        ((Button) findView(R.id.btn_all)).setTextColor(id == MatchEnum.MATCH_FOOTBALL_ALL.code || id == MatchEnum.MATCH_BASKETBALL_ALL.code ?
                Color.parseColor("#ffffff") : Color.parseColor("#959db0"));

        ((Button) findView(R.id.btn_host_place)).setSelected(id == MatchEnum.MATCH_FOOTBALL_HOST.code || id == MatchEnum.MATCH_BASKETBALL_HOST.code);
        ((Button) findView(R.id.btn_host_place)).setTextColor(id == MatchEnum.MATCH_FOOTBALL_HOST.code || id == MatchEnum.MATCH_BASKETBALL_HOST.code ?
                Color.parseColor("#ffffff") : Color.parseColor("#959db0"));

        ((Button) findView(R.id.btn_away_place)).setSelected(id == MatchEnum.MATCH_FOOTBALL_AWAY.code || id == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        ((Button) findView(R.id.btn_away_place)).setTextColor(id == MatchEnum.MATCH_FOOTBALL_AWAY.code || id == MatchEnum.MATCH_BASKETBALL_AWAY.code ?
                Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
    }

    /**
     * Delegates to initData, so this load refetches the tabs and, through renderTabs, reselects
     * the first tab and reloads its schedule.
     */
    @Override
    protected void loadInitialData() {
        initData();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        // Hands the refresh layout to the base class, which finishRefresh in renderSchedule relies
        // on.
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onPageHidden() {

    }
}
