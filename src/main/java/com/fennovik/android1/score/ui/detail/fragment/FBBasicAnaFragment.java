/*
 * Shows the football fundamentals tab in the same six-table layout, backed by AnalysisFbVM and by
 * adapters that are each built with one team id. initVM keeps the MatchTeamInfo in matchInfo.
 * initView then reads matchInfo to give each adapter the host or guest id, so it needs initVM to
 * have run first or matchInfo is null. refreshData starts the loads, and bindEvent routes each
 * live data to one table. As in the basketball tab, only the standings result controls the loading
 * and error state.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;

import com.fennovik.android1.baselib.api.entity.AnalysisFbHistory;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.LeaguePoint;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.RecentHistory;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.widget.TableList;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.adapter.AnaFBHistoryAdapter;
import com.fennovik.android1.score.ui.detail.adapter.AnaRecentAdapter;
import com.fennovik.android1.score.ui.detail.adapter.FBAnaRankAdapter;
import com.fennovik.android1.score.ui.detail.adapter.FBFeatureAdapter;
import com.fennovik.android1.score.ui.detail.vm.AnalysisFbVM;

import java.util.List;

/**
 * 足球基本面: league standings of both teams, their past meetings, each team's recent matches and
 * their next matches.
 */
public class FBBasicAnaFragment extends BaseAnaSubFragment {

    /**
     * Match count for the past-meeting and per-team loads, passed as text as the view model
     * methods expect.
     */
    private static final String MATCH_SIZE = "10";

    /**
     * Kept as a field because initView needs the team ids after initVM has read the arguments.
     */
    private MatchTeamInfo matchInfo;
    private AnalysisFbVM viewModel;
    private FBAnaRankAdapter rankAdapter;
    private AnaFBHistoryAdapter historyAdapter;
    private AnaRecentAdapter hostRecentAdapter;
    private AnaRecentAdapter guestRecentAdapter;
    private FBFeatureAdapter hostFeatureAdapter;
    private FBFeatureAdapter guestFeatureAdapter;

    public static FBBasicAnaFragment newInstance(MatchTeamInfo data) {
        FBBasicAnaFragment fragment = new FBBasicAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fb_basic_ana;
    }

    @Override
    public void initVM() {
        // Reads the key newInstance wrote; getArguments() is null if the fragment was not created
        // through newInstance.
        matchInfo = (MatchTeamInfo) getArguments().get("data");
        viewModel = getViewModel(AnalysisFbVM.class);
        viewModel.setMatchTeamInfo(matchInfo);
    }

    @Override
    protected void initView() {
        super.initView();
        rankAdapter = new FBAnaRankAdapter();
        ((TableList) findView(R.id.table_rank)).setAdapter(rankAdapter);
        // The past-meeting adapter is bound to the host id; the recent and feature adapters below
        // are each bound to the id of their own side.
        historyAdapter = new AnaFBHistoryAdapter(matchInfo.getHostTeamId());
        ((TableList) findView(R.id.table_history)).setAdapter(historyAdapter);
        hostRecentAdapter = new AnaRecentAdapter(matchInfo.getHostTeamId());
        ((TableList) findView(R.id.table_host_recent)).setAdapter(hostRecentAdapter);
        guestRecentAdapter = new AnaRecentAdapter(matchInfo.getGuestTeamId());
        ((TableList) findView(R.id.table_guest_recent)).setAdapter(guestRecentAdapter);
        hostFeatureAdapter = new FBFeatureAdapter(matchInfo.getHostTeamId());
        ((TableList) findView(R.id.table_host_feature)).setAdapter(hostFeatureAdapter);
        guestFeatureAdapter = new FBFeatureAdapter(matchInfo.getGuestTeamId());
        ((TableList) findView(R.id.table_guest_feature)).setAdapter(guestFeatureAdapter);
    }

    @Override
    protected void initData() {
        // Loading stays visible until the standings observer hides it or the error page replaces
        // it.
        showPageLoading();
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The requests are started together and complete independently; their results are matched
        // to tables only by which live data they arrive on.
        viewModel.loadLeaguePoints(false);
        viewModel.loadFixedHistory(false, false, MATCH_SIZE);
        viewModel.loadHostRecentAll(MATCH_SIZE);
        viewModel.loadGuestRecentAll(MATCH_SIZE);
        viewModel.loadHostHistory();
    }

    @Override
    protected void bindEvent() {
        // Retry reruns initData, so the loading placeholder returns and the loads are issued
        // again.
        placeholderView.setPageErrorRetryListener(v -> initData());
        viewModel.leaguePoints.observe(this, new LiveDataObserver<List<LeaguePoint>>() {
            @Override
            public void onSuccess(List<LeaguePoint> data) {
                // The standings success alone hides the page loading, whatever state the other
                // tables are in.
                hidePageLoading();
                rankAdapter.update(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A standings failure switches the page to its error view, where the retry
                // listener can restart everything.
                showPageError(errorMsg);
            }
        });
        // The remaining observers override only onSuccess: fbHistory feeds past meetings,
        // hostRecent and guestRecent feed the recent tables, and hostHistory and guestHistory feed
        // the feature tables.
        viewModel.fbHistory.observe(this, new LiveDataObserver<AnalysisFbHistory>() {
            @Override
            public void onSuccess(AnalysisFbHistory data) {
                historyAdapter.setHistory(data);
            }
        });
        viewModel.hostRecent.observe(this, new LiveDataObserver<RecentHistory>() {
            @Override
            public void onSuccess(RecentHistory data) {
                hostRecentAdapter.setRecentHistory(data);
            }
        });
        viewModel.guestRecent.observe(this, new LiveDataObserver<RecentHistory>() {
            @Override
            public void onSuccess(RecentHistory data) {
                guestRecentAdapter.setRecentHistory(data);
            }
        });
        viewModel.hostHistory.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory data) {
                hostFeatureAdapter.setHistory(data);
            }
        });
        viewModel.guestHistory.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory data) {
                guestFeatureAdapter.setHistory(data);
            }
        });
    }
}
