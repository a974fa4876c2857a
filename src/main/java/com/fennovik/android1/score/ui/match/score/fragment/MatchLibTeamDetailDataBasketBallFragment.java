/*
 * Shows a team's player stats in two RecyclerViews fed the same rows: one for names, one for the
 * stat columns, with a header row in front. Players come from the host activity's view model
 * through teamPlayers. A header tap in the right adapter calls onOrder, which stores the column
 * and direction and rebuilds the rows from the players already loaded, without a new request.
 * showTable is the one place that sorts the rows, inserts the header and hands the data to both
 * adapters.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.api.data.TeamDataPlayer;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.MatchLibTeamDetailDataLeftAdapter;
import com.fennovik.android1.score.ui.match.score.adapter.MatchLibTeamDetailDataRightAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 数据 (basketball): the players' season stats, names fixed on the left and the 14 columns on the
 * right; a column header sorts the rows by it (2 descending, 3 ascending).
 */
public class MatchLibTeamDetailDataBasketBallFragment extends BaseRefreshIntervalFragment {

    private MatchLibTeamDetailVM viewModel;
    private int teamId;
    private String seasonId = "";
    private int sportId;
    private PlaceholderView placeholderView;
    private MatchLibTeamDetailDataLeftAdapter leftAdapter;
    private MatchLibTeamDetailDataRightAdapter rightAdapter;
    /**
     * Starts empty and never becomes null, because showPlayers turns missing data into an empty
     * list.
     */
    private List<TeamDataPlayer> players = new ArrayList<>();
    /**
     * orderIndex picks the entry of columns to sort by, so it must stay below its 14 entries.
     * Index 0 is matches.
     */
    private int orderIndex = 0;
    /**
     * The first table is built with statue 1, the value the header row starts with.
     */
    private int orderStatue = 1;

    /** The right adapter's columns, in its header's order. */
    private final List<Function1<TeamDataPlayer, Object>> columns = Arrays.asList(
            TeamDataPlayer::getMatches, TeamDataPlayer::getMinutesPlayed, TeamDataPlayer::getPoints,
            TeamDataPlayer::getRebounds, TeamDataPlayer::getAssists, TeamDataPlayer::getBlocks,
            TeamDataPlayer::getSteals, TeamDataPlayer::getTurnovers, TeamDataPlayer::getPersonalFouls,
            TeamDataPlayer::getFieldGoalsMade, TeamDataPlayer::getThreePointersMade,
            TeamDataPlayer::getFreeThrowsMade, TeamDataPlayer::getDoubleDoubles, TeamDataPlayer::getTripleDoubles);

    public static MatchLibTeamDetailDataBasketBallFragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailDataBasketBallFragment fragment = new MatchLibTeamDetailDataBasketBallFragment();
        // The fields are set directly and also saved in the arguments. initData reads teamId and
        // sportId back from the arguments, so they survive the system recreating the fragment.
        // seasonId is taken from the host activity there instead.
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("seasonId", seasonId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_team_table;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        // The view model belongs to the host activity, so this page shares one instance with the
        // activity's other pages. The cast requires MatchLibTeamDetailActivity as host.
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        leftAdapter = new MatchLibTeamDetailDataLeftAdapter(null);
        // Both adapters start without data. The right adapter gets onOrder as the callback for its
        // header taps.
        rightAdapter = new MatchLibTeamDetailDataRightAdapter(null, this::onOrder);
        RecyclerView left = (RecyclerView) findView(R.id.rv_dataLeft);
        left.setLayoutManager(new LinearLayoutManager(getContext()));
        left.setAdapter(leftAdapter);
        RecyclerView right = (RecyclerView) findView(R.id.rv_dataRight);
        right.setLayoutManager(new LinearLayoutManager(getContext()));
        right.setAdapter(rightAdapter);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // If a key is missing, the value already in the field is kept.
            teamId = args.getInt("teamId", teamId);
            sportId = args.getInt("sportId", sportId);
        }
        // The season is read from the host on every load, so a season changed in the activity
        // applies the next time initData runs.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        // The result arrives through teamPlayers, observed in bindEvent.
        viewModel.loadTeamPlayers(teamId, seasonId);
    }

    @Override
    protected void bindEvent() {
        viewModel.teamPlayers.observe(this, this::showPlayers);
    }

    private void showPlayers(LiveDataResult<List<TeamDataPlayer>> result) {
        finishRefresh();
        // No success check is made here: any result whose data is null is shown as a team without
        // players.
        players = result.getData() == null ? new ArrayList<>() : result.getData();
        showTable();
    }

    /**
     * Stores the direction and column index from the right adapter, then rebuilds the table from
     * the cached players.
     */
    private Integer onOrder(Integer statue, Integer index) {
        orderStatue = statue;
        orderIndex = index;
        showTable();
        return 0;
    }

    private void showTable() {
        // Even with no players, the table below is still rebuilt with only its header row.
        if (players.isEmpty()) {
            placeholderView.showEmpty("暂无数据");
        } else {
            placeholderView.hide();
        }
        // Sorting is delegated to the football lineup fragment's sorted helper. The header insert
        // below requires the list it returns to be mutable.
        List<TeamDataPlayer> rows = MatchLibTeamDetailLineupFooterBallFragment.sorted(players, columns.get(orderIndex), orderStatue);
        // A header row of type 1 carries the current column index and direction, so each rebuild
        // shows the present sort state on the header.
        TeamDataPlayer header = new TeamDataPlayer();
        header.setItemType(1);
        header.setOrderIndex(orderIndex);
        header.setOrderStatue(orderStatue);
        rows.add(0, header);
        // Both adapters receive the same list, so name rows and stat rows line up by position.
        leftAdapter.setNewData(rows);
        rightAdapter.setNewData(rows);
    }
}
