/*
 * Shows a league's teams in a three-column grid, with a checkbox that tells the adapter whether to
 * show full names. getIntentData reads the league and sport from the arguments, and initData asks
 * teamVM to load the members. The observer set up in initSecondaryData hands a non-empty list to
 * the adapter and shows the placeholder otherwise. initView must run before bindViewEvents and the
 * adapter setup, since it finds the views they use.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsFragment;
import com.fennovik.android1.match.model.CompetitionTeamMemberBean;
import com.fennovik.android1.match.ui.adapter.CompetitionTeamRcvAdapter;
import com.pelrorex.android1.match.vm.CompetitionTeamVM;

import java.util.List;

/**
 * 赛事战队
 **/
public class CompetitionTeamFragment extends BaseESportsFragment {

    /**
     * Stored with putLong and read with getLong, so both sides must keep the long type.
     */
    private long leagueId;
    private int sportId;

    private CheckBox showAllNameCheckBox;
    private RecyclerView teamRecyclerView;
    private PlaceholderView placeholderView;

    private CompetitionTeamRcvAdapter teamAdapter;
    private CompetitionTeamVM teamVM;

    public static CompetitionTeamFragment newInstance(long leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportId);
        CompetitionTeamFragment fragment = new CompetitionTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_competition_team;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        showAllNameCheckBox = (CheckBox) findView(R.id.cb_show_all_name);
        teamRecyclerView = (RecyclerView) findView(R.id.rv_team);
        // Returned by getPlaceholderView, so the empty-page calls draw into this view.
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        teamRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Starts with no rows and gets its list through setNewData; sportId must already be read
        // from the arguments here.
        teamAdapter = new CompetitionTeamRcvAdapter(null, sportId);
        teamRecyclerView.setAdapter(teamAdapter);
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initData() {
        teamVM.loadMembers(leagueId, sportId);
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void initSecondaryData() {
        super.initSecondaryData();
        teamVM.members.observe(this, new LiveDataObserver<List<CompetitionTeamMemberBean>>() {
            @Override
            public void onSuccess(List<CompetitionTeamMemberBean> teams) {
                // A null or empty list shows the placeholder and leaves the adapter's earlier rows
                // untouched.
                if (teams == null || teams.size() == 0) {
                    showPageEmpty();
                    return;
                }
                teamAdapter.setNewData(teams);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                // Runs after the base error handling, so the placeholder shows this message
                // whatever the error code.
                showPageEmpty("暂无数据");
            }
        });
    }

    @Override
    protected void bindViewEvents() {
        showAllNameCheckBox.setOnCheckedChangeListener(this::onShowAllNameChanged);
    }

    private void onShowAllNameChanged(CompoundButton button, boolean isShowName) {
        // Only the flag is passed on; how names are drawn is left to the adapter.
        teamAdapter.setShowAllName(isShowName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid on every resume; the null check covers a resume before initView has
        // built the adapter.
        if (teamAdapter != null) {
            teamAdapter.notifyDataSetChanged();
        }
    }
}
