/*
 * Shows team statistics for one league and sport in a list with a single header that offers player
 * selection. initData starts two view-model loads. Team data builds the header on the first
 * successful response and then fills the rows. The tournament list is copied into tournamentNames
 * for the header. Selecting or deselecting in the header's player picker calls onPlayerSelected,
 * which reloads team data filtered either by a tournament id or by a 1-based position. It shows a
 * dialog loader, which the team-data observer hides.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.CompetetionDataBean;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRecyclerViewFragment;
import com.fennovik.android1.match.model.TeamtournamentBean;
import com.fennovik.android1.match.ui.adapter.CompetetionTeamDataFrgAdapter;
import com.pelrorex.android1.match.vm.CompetitionTeamVM;
import com.fennovik.android1.match.widget.CompetetionTeamDataMemberHeadLayout;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamDataFragment extends BaseRecyclerViewFragment {
    private int leagueId;
    private int sportId;
    private CompetitionTeamVM viewModel;
    private CompetetionTeamDataFrgAdapter teamAdapter;
    /**
     * Holds the latest tournament list. onPlayerSelected indexes into it, so its order must match
     * tournamentNames.
     */
    private List<TeamtournamentBean> teamTournaments;
    /**
     * Filled in the same order as teamTournaments. The header is given this same list object.
     */
    private List<String> tournamentNames = new ArrayList<>();


    public static CompetetionTeamDataFragment newInstance(int leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        CompetetionTeamDataFragment fragment = new CompetetionTeamDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void observeData() {
        super.observeData();
        viewModel.teamData.observe(this, new LiveDataObserver<CompetetionDataBean>() {
            @Override
            public void onError(int code, @Nullable String error) {
                super.onError(code, error);
                hideDialogLoading();
                // Before a header exists, the whole page falls back to the empty placeholder. Once
                // the header exists, it stays on screen so the user can pick again; only the rows
                // are cleared and a short message is shown.
                if (adapter.getHeaderLayoutCount() == 0) {
                    showPageEmpty("暂无数据");
                } else {
                    teamAdapter.setNewData(null);
                    ToastUtils.d(getContext(), "暂无数据");
                }
            }

            @Override
            public void onSuccess(CompetetionDataBean data) {
                hideDialogLoading();
                if (data == null) {
                    showPageEmpty();
                    return;
                }
                // addMemberHeader returns early once a header exists, so only the first successful
                // response builds it. Later responses only replace the rows.
                addMemberHeader(data.getHeadViewData());
                teamAdapter.setNewData(data.getRcvDataType(sportId));

            }
        });
        viewModel.tournaments.observe(this, new LiveDataObserver<List<TeamtournamentBean>>() {
            @Override
            public void onSuccess(List<TeamtournamentBean> beans) {
                // Assigned even when null or empty; onPlayerSelected checks both cases before
                // indexing.
                teamTournaments = beans;
                if (beans != null && beans.size() > 0) {
                    for (TeamtournamentBean bean : beans) {
                        tournamentNames.add(bean.tournamentName);
                    }
                }
            }
        });

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Arguments are set by newInstance. Either id reads as 0 if its key is absent.
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Initial request uses tournament id -1 and position 1. These are the same values
        // onPlayerSelected sends when a selection arrives with index -1.
        viewModel.loadTeamData(sportId, leagueId, -1, 1);
        // This call takes the league id as a string.
        viewModel.loadTournaments(sportId, String.valueOf(leagueId));
    }

    @Override
    protected void initView() {
        super.initView();
        setRefreshEnable(false);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void observeViewModel() {

    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void onPageRetry() {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter is built with sportId, the same id that selects the row data in onSuccess.
        teamAdapter = new CompetetionTeamDataFrgAdapter(sportId);
        return teamAdapter;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * The early return keeps exactly one header. The layout is inflated without a parent, and its
     * ll_root child is the header view that receives tournament names, players and the picker
     * listener.
     */
    private void addMemberHeader(CompetetionDataBean.DataType dataType) {
        if (adapter == null) return;
        if (adapter.getHeaderLayoutCount() > 0) return;

        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_team_data_member_head, null);
        CompetetionTeamDataMemberHeadLayout headerView = headView.findViewById(R.id.ll_root);
        headerView.setData(tournamentNames, sportId);
        headerView.showPlayers(sportId, dataType != null ? dataType.players : null);
        // The lambda passes onPlayerSelected's boolean back to the picker unchanged.
        headerView.getPlayerExt().setOnSelectListener((select, index, text) -> onPlayerSelected(headerView, select, index, text));
        adapter.addHeaderView(headView);
    }

    /**
     * Worked cases: select=true with index 2 sends tournament id -1 and position 3. select=false
     * with index -1 sends the first tournament's id and position -1. select=false with index 1
     * sends the second tournament's id.
     */
    private boolean onPlayerSelected(CompetetionTeamDataMemberHeadLayout headerView, boolean select, int index, String fullString) {
        // A selection with index -1 while no tournament names are loaded sends no request.
        if (index == -1 && select && tournamentNames.size() == 0) return false;
        if (!select) {
            if (tournamentNames == null || tournamentNames.isEmpty()) {
                showToastMsgShort("暂无数据");
                return false;
            }
            // size <= index guards the get(index) below. Index -1 passes this check and maps to
            // element 0.
            if (teamTournaments == null || teamTournaments.isEmpty() || teamTournaments.size() <= index) {
                showToastMsgShort("暂无数据");
                return false;
            }
            // Passes the tournament names to the header again before the filtered request goes
            // out.
            headerView.setData(tournamentNames, sportId);
        }

        // Either branch of the teamData observer hides this loader.
        showDialogLoading();
        viewModel.loadTeamData(sportId, leagueId, !select ? teamTournaments.get(index == -1 ? 0 : index).tournamentId : -1, select ? (index == -1 ? 1 : index + 1) : -1);
        return true;
    }
}
