/*
 * Shows one season's match schedule one group and round at a time, with a column header above the
 * list and a round bar for stepping between rounds. Loading runs in two stages through the shared
 * view model. loadRoundInfo fills roundInfos with the group and round tree, and its observer picks
 * the current group and round and then calls loadSchedule. The schedule observer takes the group
 * and round the response reports, maps them back to list positions and refills matches for the
 * adapter. The previous and next buttons, the round dialog, pull-to-refresh, error retry and the
 * season-selection bus event all feed back into this two-stage flow.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.MatchLibSeason;
import com.fennovik.android1.baselib.api.data.RoundInfo;
import com.fennovik.android1.baselib.api.data.RoundInfoResponse;
import com.fennovik.android1.baselib.api.data.RoundItem;
import com.fennovik.android1.baselib.api.data.ScheduleMatch;
import com.fennovik.android1.baselib.api.data.ScheduleMatchResponse;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.dialog.RoundSelectDialog;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.ScheduleMatchRcvAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibDetailVM;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.score.utils.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des: 赛事列表页签
 */

public class MatchLibScheduleFragment extends BaseRefreshIntervalFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private MatchLibDetailVM viewModel;
    private ScheduleMatchRcvAdapter adapter;
    /**
     * The adapter receives this same list instance, so it is always cleared and refilled in place
     * and never reassigned; notifyDataSetChanged then reflects the new contents.
     */
    private List<ScheduleMatch> matches = new ArrayList<>();
    /**
     * Groups from the latest round-info response. groupIndex points into this list and roundIndex
     * into the chosen group's round list; most readers check only that the list is non-empty
     * before calling get(groupIndex).
     */
    private List<RoundInfo> roundInfos = new ArrayList<>();


    /**
     * 头部
     */
    private View headerView;
    /**
     * 上一轮
     */
    private TextView lastRoundView;
    /**
     * 下一轮
     */
    private TextView nextRoundView;
    /**
     * 轮次名称
     */
    private TextView roundNameView;
    private FrameLayout roundContainer;
    /**
     * Selection depth: 1 sends the group name as the round, 2 sends the round, and above 2 also
     * sends a market id. It is only read in onRoundSelected, after the dialog's level has replaced
     * it.
     */
    private int selectLevel = 3;

    /**
     * Sent with every request; it stays empty until the host activity or a season event supplies
     * it.
     */
    private String seasonId = "";
    //盘口id
    private String boId = "";

    /**
     * These three positions mirror the groupId, round and boId strings; restoreSelection and the
     * navigation methods keep each pair in step.
     */
    private int groupIndex = 0;
    private int roundIndex = 0;
    private int boIndex = 0;
    private int sportType = Constants.SportType.FOOTBALL; //1足球  2篮球
    private String groupId = "";
    /**
     * An empty groupId or round means nothing is selected yet, so the round-info observer falls
     * back to the server's defaults.
     */
    private String round = "";

    private ScheduleMatchResponse scheduleMatchResponse;
    private RoundInfoResponse roundInfoResponse;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * If the tree holds the current group and that group's round list reaches roundIndex, only the
     * schedule is reloaded. If roundInfos is shorter than groupIndex + 1 (for example empty), the
     * tree is reloaded. If the group exists but its round list is null or too short, no request is
     * made.
     */
    @Override
    protected void onRefreshData() {
        if (roundInfos != null && roundInfos.size() > groupIndex) {
            List<RoundItem> roundList = roundInfos.get(groupIndex).getRoundList();
            if (roundList != null && roundList.size() > roundIndex) {
                viewModel.loadSchedule(seasonId, groupId, round, boId, sportType);
            }
        } else {
            viewModel.loadRoundInfo(seasonId, sportType);
        }

    }

    @Override
    protected void getIntentData() {
        // The season id comes only from a MatchLibDetailActivity host. If the sport-type key is
        // missing from the arguments, Bundle.getInt returns 0.
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_schedule;
    }

    @Override
    protected void bindEvent() {

        lastRoundView.setOnClickListener(this::goToPreviousRound);
        nextRoundView.setOnClickListener(this::goToNextRound);
        roundContainer.setOnClickListener(this::showRoundSelectDialogOnClick);
        placeholderView.setPageErrorRetryListener(this::retryLoad);
        // The fragment is the lifecycle owner, so these observers stop with the fragment's
        // lifecycle.
        viewModel.roundInfo.observe(this, new Observer<LiveDataResult<RoundInfoResponse>>() {
            @Override
            public void onChanged(LiveDataResult<RoundInfoResponse> liveDataResult) {
                // All three loading states are cleared before the result is checked, so they are
                // cleared on both success and failure.
                hidePageLoading();
                hideDialogLoading();
                finishRefresh();
                if (liveDataResult.isSuccessed()) {
                    roundInfoResponse = liveDataResult.getData();
                    // A null response or an empty group list empties the selection and hides the
                    // round bar before the empty page is shown.
                    if (roundInfoResponse == null || roundInfoResponse.getGroupRoundBo() == null || roundInfoResponse.getGroupRoundBo().size() == 0) {
                        roundInfos.clear();
                        roundContainer.setVisibility(View.GONE);
                        showPageEmpty();
                        return;
                    }
                    roundInfos.clear();
                    roundInfos.addAll(liveDataResult.getData().getGroupRoundBo());
                    if (roundInfos.isEmpty()) {
                        showPageEmpty("");
                        roundContainer.setVisibility(View.GONE);
                        return;
                    }
                    // The server's group, round and level are taken only when no selection is
                    // held. Refresh and retry keep the user's pick, and a season change clears
                    // both strings so the new season starts from the server's defaults.
                    if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(round)) {
                        groupId = roundInfoResponse.getGroupId();
                        round = roundInfoResponse.getRound();
                        selectLevel = roundInfoResponse.getSelectLevel();
                    }
                    // 没有选中的分组或轮次时，默认取最后一个分组的最后一轮
                    if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(round)) {
                        // If the server also gives no defaults, the last round of the last group
                        // is used. For example, with groups A and B where B has rounds 1, 2 and 3,
                        // the choice is B and "3".
                        List<RoundItem> roundList = roundInfos.get(roundInfos.size() - 1).getRoundList();
                        groupId = roundInfos.get(roundInfos.size() - 1).getGroupId();
                        round = roundList.get(roundList.size() - 1).round;
                    }
                    String groupName = roundInfoResponse.getGroupName();
                    String round = MatchLibScheduleFragment.this.round;

                    // This runs before restoreSelection because it clamps groupIndex into the
                    // possibly shorter new tree. restoreSelection keeps the old groupIndex when no
                    // group id matches and then calls get on it.
                    updateRoundName();

                    restoreSelection();
                    // With a single group holding at most one round, the round bar is hidden;
                    // otherwise it is made visible at this point.
                    if (roundInfoResponse.getGroupRoundBo().size() <= 1 && roundInfoResponse.getGroupRoundBo().get(0).getRoundList().size() <= 1) {
                        roundContainer.setVisibility(View.GONE);
                    } else {
                        roundContainer.setVisibility(View.VISIBLE);
                    }

                    // boId is still whatever the last dialog pick set; the navigation buttons do
                    // not clear it.
                    viewModel.loadSchedule(seasonId, groupId, round, boId, sportType);
                } else {
                    showPageError(liveDataResult.getErrorMsg());
                    roundContainer.setVisibility(View.GONE);
                }
            }
        });

        viewModel.scheduleMatches.observe(this, new Observer<LiveDataResult<ScheduleMatchResponse>>() {
            @Override
            public void onChanged(LiveDataResult<ScheduleMatchResponse> liveDataResult) {
                // This re-enables the buttons that goToPreviousRound and goToNextRound disable
                // before they request data.
                lastRoundView.setEnabled(true);
                nextRoundView.setEnabled(true);
                finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                if (liveDataResult.isSuccessed()) {

                    matches.clear();
                    scheduleMatchResponse = liveDataResult.getData();

                    if (scheduleMatchResponse != null) {
                        // The group and round the response reports replace the ones that were
                        // sent, and the indices and label are rebuilt from them. If either value
                        // matches no entry, restoreSelection keeps the old index.
                        groupId = scheduleMatchResponse.getCurrGroupId();
                        round = scheduleMatchResponse.getCurrRound();
                        restoreSelection();
                        updateRoundName();
                        List<ScheduleMatch> matchList = scheduleMatchResponse.getMatches();

                        if (matchList != null && !matchList.isEmpty()) {
                            for (ScheduleMatch match : matchList) {
                                // Each match's time is formatted twice and stored on the match, as
                                // a month-day date and as a 24-hour time.
                                match.setStartDate(TimeUtil.formatTime(match.getMatchTime(), "MM-dd"));
                                match.setStartTime(TimeUtil.formatTime(match.getMatchTime(), "HH:mm"));

                            }
                            matches.addAll(scheduleMatchResponse.getMatches());
                        } else {
                            // matches is already cleared, so the refresh below also removes the
                            // rows of the previous round.
                            showPageEmpty("");
                        }
                    }
                    // This also runs when the response data is null; the list then shows nothing
                    // because matches was cleared.
                    refreshAdapter();
                } else {
                    showPageError(liveDataResult.getErrorMsg());
                }
            }
        });

        // Selecting a season elsewhere reloads the tree from scratch. The dialog loader appears
        // only when the event's tab name equals the fixed schedule label; otherwise the reload is
        // silent. groupIndex and roundIndex are not reset here and are clamped and re-matched once
        // the new tree arrives.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                if (matchLibSeason == null) {
                    return;
                }
                seasonId = matchLibSeason.getSeasonId();
                groupId = "";
                round = "";
                if ("赛程".equals(matchLibSeason.getTabName())) {
                    showDialogLoading();
                }
                viewModel.loadRoundInfo(seasonId, sportType);
            }
        });

    }

    @Override
    protected void initData() {
        // The first load shows the full-page loader and always starts with the round tree, because
        // the schedule request needs a group and a round.
        showPageLoading();
        viewModel.loadRoundInfo(seasonId, sportType);

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }


    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
        placeholderView = (PlaceholderView) findView(R.id.pv_match_lib_placeholder);
        recyclerView = (RecyclerView) findView(R.id.rcv_match_lib_container);

        // sportType must already be read from the arguments before this runs, because it picks
        // both the header layout and the column titles.
        if (sportType == Constants.SportType.BASKETBALL) {
            headerView = View.inflate(getContext(), R.layout.header_schedule_basketball, null);
        } else {
            headerView = View.inflate(getContext(), R.layout.header_schedule_football, null);
        }

        lastRoundView = (TextView) findView(R.id.iv_schedule_last_round);
        nextRoundView = (TextView) findView(R.id.iv_schedule_next_round);
        roundNameView = (TextView) findView(R.id.tv_schedule_round_name);
        roundContainer = (FrameLayout) findView(R.id.fl_schedule_round_container);


        // These titles belong to the inflated header, not to the fragment layout, so they are
        // looked up in headerView.
        TextView asiaRateTitleView = (TextView) headerView.findViewById(R.id.tv_schedule_asia_rate_title);
        TextView bigSmallTitleView = (TextView) headerView.findViewById(R.id.tv_schedule_big_small_title);
        TextView cornersTitleView = (TextView) headerView.findViewById(R.id.tv_schedule_corners_title);
        TextView leftTeamTitleView = (TextView) headerView.findViewById(R.id.tv_schedule_left_team_title);
        TextView rightTeamTitleView = (TextView) headerView.findViewById(R.id.tv_schedule_right_team_right);
        TextView scoreTitleView = (TextView) headerView.findViewById(R.id.tv_schedule_score_title);

        initRefreshLayout();
        // Paging is off because each round is fetched whole; onLoadMore is left empty.
        setEnableLoadMore(false);

        // initAdapter attaches headerView and recyclerView, so it must run after both are set
        // above.
        initAdapter();

        // The cast requires the score title's parent to be a LinearLayout, since the column widths
        // are set by weight.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scoreTitleView.getLayoutParams();
        if (sportType == Constants.SportType.FOOTBALL) {
            //隐藏盘口头
            if (!SpUtil.getBoolean("riskFlag", true)) {
                asiaRateTitleView.setText(StringChartEncrypt.rang_q);
                bigSmallTitleView.setText(StringChartEncrypt.da_x);
            } else {
                asiaRateTitleView.setText("--");
                bigSmallTitleView.setText("--");
                asiaRateTitleView.setVisibility(View.GONE);
                bigSmallTitleView.setVisibility(View.GONE);

            }
            cornersTitleView.setText("角球");
            cornersTitleView.setVisibility(View.VISIBLE);
            leftTeamTitleView.setText("主队");
            rightTeamTitleView.setText("客队");
            // The football score column gets weight 1. The basketball column gets 1.4, which
            // widens it while the corners column is gone.
            layoutParams.weight = 1;
        } else {
            //隐藏盘口头
            if (!SpUtil.getBoolean("riskFlag", true)) {
                asiaRateTitleView.setText(StringChartEncrypt.rang_f);
                bigSmallTitleView.setText("总分");
            } else {
                asiaRateTitleView.setText("--");
                bigSmallTitleView.setText("--");
                bigSmallTitleView.setVisibility(View.GONE);
                asiaRateTitleView.setVisibility(View.GONE);
            }
            cornersTitleView.setVisibility(View.GONE);
            leftTeamTitleView.setText("主队");
            rightTeamTitleView.setText("客队");
            layoutParams.weight = 1.4f;
        }
        scoreTitleView.setLayoutParams(layoutParams);


    }

    @Override
    protected void onLoadMore() {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {
    }


    private void initAdapter() {
        // The adapter reads the shared matches list and the sport type. The header is added after
        // the adapter is set, and row taps report a position to openMatchDetail.
        adapter = new ScheduleMatchRcvAdapter(matches);
        adapter.setSportType(sportType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        //比赛点击
        adapter.setOnMatchItemClickListener(this::openMatchDetail);
    }


    /**
     * 切到上个阶段或轮次
     */
    private void goToPreviousRound(View view) {
        // The button is disabled first to block repeat taps. It is enabled again when a schedule
        // response arrives, and directly when the earlier group has no rounds.
        lastRoundView.setEnabled(false);
        if (roundInfos == null || roundInfos.isEmpty()) {
            return;
        }
        RoundInfo roundInfo = roundInfos.get(groupIndex);
        if (roundInfo == null) {
            return;
        }
        List<RoundItem> roundList = roundInfo.getRoundList();
        // roundIndex > 0 guarantees there is an earlier round in this group; for example, index 2
        // becomes 1 and that round is requested.
        if (roundList != null && !roundList.isEmpty() && roundIndex > 0 && roundList.size() > roundIndex - 1) {
            roundIndex--;
            round = roundList.get(roundIndex).round;

            showDialogLoading();
            viewModel.loadSchedule(seasonId, groupId, round, boId, sportType);
        } else {
            //切换分组
            if (groupIndex > 0) {
                if (roundInfos.size() > groupIndex - 1) {
                    RoundInfo lastRoundInfo = roundInfos.get(groupIndex - 1);
                    if (lastRoundInfo != null && lastRoundInfo.getRoundList() != null && !lastRoundInfo.getRoundList().isEmpty()) {
                        groupIndex--;
                        groupId = lastRoundInfo.getGroupId();
                        roundIndex = lastRoundInfo.getRoundList().size() - 1;
                        round = lastRoundInfo.getRoundList().get(roundIndex).round;

                        showDialogLoading();
                        viewModel.loadSchedule(seasonId, groupId, round, boId, sportType);
                    } else {
                        lastRoundView.setEnabled(true);
                    }
                }
            }
        }
        // The label is updated before the response arrives, so it shows the target round at once;
        // the schedule observer updates it again.
        updateRoundName();
    }

    /**
     * 切到下个阶段或轮次
     */
    private void goToNextRound(View view) {
        nextRoundView.setEnabled(false);
        if (roundInfos == null || roundInfos.isEmpty()) {
            return;
        }
        RoundInfo roundInfo = roundInfos.get(groupIndex);
        if (roundInfo == null) {
            return;
        }
        List<RoundItem> roundList = roundInfo.getRoundList();
        // For example, with five rounds, index 3 moves to 4. At index 4 the move goes to round 0
        // of the next group.
        if (roundList != null && !roundList.isEmpty() && roundIndex < roundList.size() - 1) {
            roundIndex++;
            round = roundList.get(roundIndex).round;
            showDialogLoading();
            viewModel.loadSchedule(seasonId, groupId, round, boId, sportType);
        } else {
            if (groupIndex < roundInfos.size() - 1) {
                // The group index rises only when the next group has rounds; otherwise nothing
                // is requested.
                RoundInfo nextRoundInfo = roundInfos.get(groupIndex + 1);
                if (nextRoundInfo != null && nextRoundInfo.getRoundList() != null && !nextRoundInfo.getRoundList().isEmpty()) {
                    groupIndex++;
                    groupId = nextRoundInfo.getGroupId();
                    roundIndex = 0;
                    round = nextRoundInfo.getRoundList().get(roundIndex).round;
                    showDialogLoading();
                    viewModel.loadSchedule(seasonId, groupId, round, boId, sportType);
                } else {
                    nextRoundView.setEnabled(true);
                }
            }


        }

        updateRoundName();
    }


    private void showRoundSelectDialogOnClick(View v) {
        showRoundSelectDialog();
    }


    private void showRoundSelectDialog() {
        // The dialog gets the full tree and all three current positions. Its listener passes the
        // dialog back so onRoundSelected can read the level the user picked at.
        if (roundInfos == null || roundInfos.isEmpty())
            return;
        RoundSelectDialog dialog = new RoundSelectDialog();
        dialog.setRoundInfoList(roundInfos)
                .setSelection(groupIndex, roundIndex, boIndex)
                .setRoundSelectListener((groupIdx, roundIdx, boIdx) -> onRoundSelected(dialog, groupIdx, roundIdx, boIdx));
        dialog.showDialog(getChildFragmentManager());
    }

    public static MatchLibScheduleFragment newInstance(String seasonId, int type) {
        Bundle args = new Bundle();
        // getIntentData reads only the sport type back from these arguments. The season id comes
        // from the host activity or the season event.
        args.putString("MATCH_LIB_LEAGUE_ID", seasonId);
        args.putInt("MATCH_LIB_SPORT_TYPE", type);
        MatchLibScheduleFragment fragment = new MatchLibScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 跳转赛事详情
     */
    private void openMatchDetail(int position) {
        // The position comes from the adapter callback and is checked against matches before use.
        // The string match id is parsed to an int for the router.
        if (matches.size() > position) {
            int matchId = StringParser.toInt(matches.get(position).getMatchId());
            RouterIntent.openMatch(getActivity(), matchId, sportType);
        }
    }

    /**
     * A linear search maps groupId and round back to positions. For example, group "B" at position
     * 1 with round "3" at position 2 gives 1 and 2. A position is left unchanged when nothing
     * matches. roundInfos must be non-empty, groupIndex must be in range, and that group's round
     * list must be non-null.
     */
    private void restoreSelection() {
        for (int i = 0; i < roundInfos.size(); i++) {
            if (TextUtils.equals(groupId, roundInfos.get(i).getGroupId())) {
                groupIndex = i;
                break;
            }
        }
        List<RoundItem> roundList = roundInfos.get(groupIndex).getRoundList();
        for (int i = 0; i < roundList.size(); i++) {
            if (TextUtils.equals(round, roundList.get(i).round)) {
                roundIndex = i;
                break;
            }
        }
    }


    /**
     * If no tree has loaded yet, loading starts over from round info. Otherwise only the schedule
     * is refetched for the current selection.
     */
    private void retryLoad(View view) {
        showPageLoading();
        if (roundInfos == null || roundInfos.isEmpty()) {
            viewModel.loadRoundInfo(seasonId, sportType);
        } else {
            viewModel.loadSchedule(seasonId, groupId, round, boId, sportType);
        }
    }

    private void onRoundSelected(RoundSelectDialog dialog, int groupIdx, int roundIdx, int boIdx) {
        //选中的组下标
        groupIndex = groupIdx;
        //选中的轮次下标
        roundIndex = roundIdx;
        //选中的盘口下标
        boIndex = boIdx;
        //选中的维度
        selectLevel = dialog.getDataLevel();
        // boId is cleared here, so only a level above 2 whose round has markets carries a market
        // id into the request.
        boId = "";

        groupId = roundInfos.get(groupIdx).getGroupId();
        //阶段 预选赛;下同
        if (selectLevel == 1) {
            // At level 1 no round is chosen, so the group name is sent as the round value.
            round = roundInfos.get(groupIndex).getGroupName();
        }
        //阶段,轮次
        if (selectLevel >= 2) {
            if (roundInfos.get(groupIndex).getRoundList().size() > 0) {
                round = roundInfos.get(groupIndex).getRoundList().get(roundIndex).round;
            } else {
                round = "";
            }
        }
        //阶段,轮次,盘口
        if (selectLevel > 2) {
            if (roundInfos.get(groupIndex).getRoundList().size() > 0 && roundInfos.get(groupIndex).getRoundList().get(roundIndex).boList.size() > 0) {
                // For example, at level 3 with group 0, round 1 and market 2, boId becomes that
                // round's third market entry. It then replaces round below.
                boId = roundInfos.get(groupIndex).getRoundList().get(roundIndex).boList.get(boIndex);
            } else {
                boId = "";
            }

        }

        // A non-empty boId, set only by a market pick, is sent as the round value.
        if (!TextUtils.isEmpty(boId)) {
            round = boId;
        }
        updateRoundName();
        // Unlike the navigation buttons, this request shows no dialog loader. The schedule
        // response then re-derives the indices from the group and round the server reports.
        viewModel.loadSchedule(seasonId, groupId, round, boId, sportType);
    }

    /**
     * The null check covers a result that arrives before initView has created the adapter.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both indices are clamped to the current lists first, so a shorter tree cannot leave them
     * past the end. The label is the group name, followed by "-" and the round when the group has
     * rounds. For example, group "B" with round "3" gives "B-3". With a single group, only the
     * round is shown, such as "5".
     */
    void updateRoundName() {
        if (groupIndex >= roundInfos.size()) {
            groupIndex = roundInfos.size() - 1;
        }

        // The bar is made visible first and hidden again below only in the one-group, one-round
        // case. A bar hidden earlier therefore reappears when more rounds exist.
        roundContainer.setVisibility(View.VISIBLE);
        String roundName = StringUtils.nonNull(roundInfos.get(groupIndex).getGroupName());
        List<RoundItem> roundList = roundInfos.get(groupIndex).getRoundList();
        if (roundIndex >= roundList.size()) {
            roundIndex = roundList.size() - 1;
        }
        if (roundList.size() > 0) {
            roundName += "-" + roundList.get(roundIndex).round;
        }

        if (roundInfos.size() == 1) {
            if (roundName.contains("-"))
                roundName = roundList.get(roundIndex).round;
        }

        //只有一个分组并且只有一轮时，不显示轮次切换布局
        if (roundInfos.size() == 1) {
            if (roundInfos.get(0).getRoundList().size() == 1) {
                roundContainer.setVisibility(View.GONE);
            }
        }

        roundNameView.setText(roundName);
    }


}
