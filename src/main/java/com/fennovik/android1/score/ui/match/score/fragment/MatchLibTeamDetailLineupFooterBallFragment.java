/*
 * Shows a football team's coach and the squad's season stats as two side-by-side lists that must
 * stay row for row in step. initVM takes the view model shared by the host activity, so it has to
 * run before initData and bindEvent, which both use it. initData asks that view model for the
 * coach and the players, and bindEvent routes each result to showCoach or showPlayers. A tap on a
 * column header calls onOrder, which stores the column and sort state. Both showPlayers and
 * onOrder rebuild the table through showTable, which hands one list to both adapters.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.api.data.Coach;
import com.fennovik.android1.baselib.api.data.LineupPlayer;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.MatchLibTeamDetailLineupLeftAdapter;
import com.fennovik.android1.score.ui.match.score.adapter.MatchLibTeamDetailLineupRightAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 阵容 (football): the coach, and the squad's season stats, names fixed on the left and the 13
 * columns on the right; a column header sorts the rows by it (2 descending, 3 ascending).
 */
public class MatchLibTeamDetailLineupFooterBallFragment extends BaseRefreshIntervalFragment {

    private MatchLibTeamDetailVM viewModel;
    private int teamId;
    private String seasonId = "";
    private int sportId;
    private PlaceholderView placeholderView;
    private MatchLibTeamDetailLineupLeftAdapter leftAdapter;
    private MatchLibTeamDetailLineupRightAdapter rightAdapter;
    /**
     * Never null: showPlayers swaps a null result for an empty list, and it keeps the load order
     * because sorting works on a copy.
     */
    private List<LineupPlayer> players = new ArrayList<>();
    /**
     * Index into columns, so it must stay between 0 and 12; 0 (rating) is used until a header is
     * tapped.
     */
    private int orderIndex = 0;
    /**
     * 1 leaves the rows in load order, because sorted only reorders for 2 and 3.
     */
    private int orderStatue = 1;

    /** The right adapter's columns, in its header's order. */
    private final List<Function1<LineupPlayer, Object>> columns = Arrays.asList(
            LineupPlayer::getRating, LineupPlayer::getGoals, LineupPlayer::getAssist, LineupPlayer::getMatches,
            LineupPlayer::getStarted, LineupPlayer::getMinutesPlayed, LineupPlayer::getYellow, LineupPlayer::getRed,
            LineupPlayer::getTotalShots, LineupPlayer::getPassesPercent, LineupPlayer::getTotalDuels,
            LineupPlayer::getMvp, LineupPlayer::getMarketvalue);

    /**
     * seasonId is not put in the arguments; initData reads it from the activity instead, while
     * teamId and sportId come back from the arguments.
     */
    public static MatchLibTeamDetailLineupFooterBallFragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailLineupFooterBallFragment fragment = new MatchLibTeamDetailLineupFooterBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    /** A cell's value as a number for sorting ("55%" is 55); a missing one sorts as 0. */
    static double number(Object value) {
        // "55%" becomes 55.0, while a null cell reads "null" and a "--" cell fails to parse, so
        // both sort as 0.
        try {
            return Double.parseDouble(String.valueOf(value).replace("%", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of players sorted by column: orderStatue 2 descending, 3 ascending, else as they came. */
    static <T> List<T> sorted(List<T> players, Function1<T, Object> column, int orderStatue) {
        // The copy matters twice: showTable inserts the header into the result, and players keeps
        // its load order. The sort is stable, so equal values keep load order; ratings 7.1, 6.8,
        // 7.1 under state 2 come out as first 7.1, third 7.1, 6.8.
        List<T> rows = new ArrayList<>(players);
        Comparator<T> byColumn = (a, b) -> Double.compare(number(column.invoke(a)), number(column.invoke(b)));
        if (orderStatue == 2) {
            Collections.sort(rows, Collections.reverseOrder(byColumn));
        } else if (orderStatue == 3) {
            Collections.sort(rows, byColumn);
        }
        return rows;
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
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        leftAdapter = new MatchLibTeamDetailLineupLeftAdapter(null);
        rightAdapter = new MatchLibTeamDetailLineupRightAdapter(null, this::onOrder);
        RecyclerView left = (RecyclerView) findView(R.id.rv_dataLeft);
        left.setLayoutManager(new LinearLayoutManager(getContext()));
        left.setAdapter(leftAdapter);
        RecyclerView right = (RecyclerView) findView(R.id.rv_dataRight);
        right.setLayoutManager(new LinearLayoutManager(getContext()));
        right.setAdapter(rightAdapter);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            teamId = getArguments().getInt("teamId");
            sportId = getArguments().getInt("sportId");
        }
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        viewModel.loadCoach(teamId, sportId);
        viewModel.loadLineupPlayers(teamId, seasonId, sportId);
    }

    @Override
    protected void bindEvent() {
        viewModel.coach.observe(this, this::showCoach);
        viewModel.lineupPlayers.observe(this, this::showPlayers);
    }

    private void showCoach(LiveDataResult<Coach> result) {
        Coach coach = result.getData();
        if (coach == null || TextUtils.isEmpty(coach.getCnName())) {
            findView(R.id.ll_coach).setVisibility(View.GONE);
            return;
        }
        findView(R.id.ll_coach).setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.tv_coach_name)).setText(coach.getCnName());
        // Keeps the part before the first space, so a date-time value shows only its date; a
        // missing start shows "--".
        String start = TextUtils.isEmpty(coach.getStart()) ? "--" : coach.getStart().split(" ")[0];
        ((TextView) findView(R.id.tv_coach_start)).setText(start + "起执教");
    }

    private void showPlayers(LiveDataResult<List<LineupPlayer>> result) {
        finishRefresh();
        // The refresh indicator stops first, so it stops even when the result carries no data.
        players = result.getData() == null ? new ArrayList<>() : result.getData();
        showTable();
    }

    private Integer onOrder(Integer statue, Integer index) {
        orderStatue = statue;
        orderIndex = index;
        showTable();
        return 0;
    }

    /**
     * An empty list still gets the header row, so the column headers stay in place above the empty
     * placeholder.
     */
    private void showTable() {
        if (players.isEmpty()) {
            placeholderView.showEmpty("暂无数据");
        } else {
            placeholderView.hide();
        }
        List<LineupPlayer> rows = sorted(players, columns.get(orderIndex), orderStatue);
        // The header row is a LineupPlayer of item type 1 that carries the current column and
        // state, so the header is drawn from the same order the rows were sorted by.
        LineupPlayer header = new LineupPlayer();
        header.setItemType(1);
        header.setOrderIndex(orderIndex);
        header.setOrderStatue(orderStatue);
        rows.add(0, header);
        // Both adapters get the same list object, so left row i and right row i are always the
        // same player.
        leftAdapter.setNewData(rows);
        rightAdapter.setNewData(rows);
    }
}
