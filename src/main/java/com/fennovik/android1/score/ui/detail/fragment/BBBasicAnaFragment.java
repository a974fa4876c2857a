/*
 * Shows the basketball fundamentals tab as six tables: standings, past meetings, each side's
 * recent matches and each side's feature table. Each table has its own adapter. initVM passes the
 * MatchTeamInfo from the arguments to BBBasicAnaVM. initView binds the adapters to their TableList
 * views, bindEvent subscribes each adapter to one live data of the view model, and refreshData
 * starts six independent loads. bindEvent uses both the adapters created in initView and the view
 * model set in initVM, so it needs both to have run first. Only the standings result drives the
 * page's loading and error state.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;

import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.LeaguePoint;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.widget.TableList;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.adapter.AnaRankAdapter;
import com.fennovik.android1.score.ui.detail.adapter.AnalysisFeatureAdapter;
import com.fennovik.android1.score.ui.detail.adapter.AnalysisHistoryAdapter;
import com.fennovik.android1.score.ui.detail.adapter.AnalysisRecentAdapter;
import com.fennovik.android1.score.ui.detail.adapter.BBFeatureStrategy;
import com.fennovik.android1.score.ui.detail.adapter.BBHistoryStrategy;
import com.fennovik.android1.score.ui.detail.adapter.BBRecentStrategy;
import com.fennovik.android1.score.ui.detail.vm.BBBasicAnaVM;

import java.util.List;

/**
 * 篮球基本面: league standings, past meetings, each team's recent matches and next matches.
 */
public class BBBasicAnaFragment extends BaseAnaSubFragment {

    /**
     * Number of matches asked for in the past-meeting load and in each team's load, passed as text
     * because those view model methods take a String.
     */
    private static final String MATCH_SIZE = "10";

    private BBBasicAnaVM viewModel;
    private AnaRankAdapter rankAdapter;
    private AnalysisHistoryAdapter historyAdapter;
    /**
     * The "recent" adapters are filled from hostSideHistory and guestSideHistory, while the
     * "feature" adapters below are filled from hostRecent and guestRecent (see bindEvent).
     */
    private AnalysisRecentAdapter hostRecentAdapter;
    private AnalysisRecentAdapter guestRecentAdapter;
    private AnalysisFeatureAdapter hostFeatureAdapter;
    private AnalysisFeatureAdapter guestFeatureAdapter;

    /**
     * Stores the match info under the key "data", which initVM reads back, so both places must use
     * the same key.
     */
    public static BBBasicAnaFragment newInstance(MatchTeamInfo data) {
        BBBasicAnaFragment fragment = new BBBasicAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bb_basic_ana;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(BBBasicAnaVM.class);
        // getArguments() is null unless the fragment was built through newInstance, in which case
        // this call throws.
        viewModel.setTeamInfo((MatchTeamInfo) getArguments().get("data"));
    }

    @Override
    protected void initView() {
        super.initView();
        rankAdapter = new AnaRankAdapter();
        ((TableList) findView(R.id.table_rank)).setAdapter(rankAdapter);
        // Every adapter gets its own strategy instance, and host and guest get separate adapters,
        // so each table keeps its own rows.
        historyAdapter = new AnalysisHistoryAdapter(mContext, new BBHistoryStrategy());
        ((TableList) findView(R.id.table_history)).setAdapter(historyAdapter);
        hostRecentAdapter = new AnalysisRecentAdapter(mContext, new BBRecentStrategy());
        ((TableList) findView(R.id.table_host_recent)).setAdapter(hostRecentAdapter);
        guestRecentAdapter = new AnalysisRecentAdapter(mContext, new BBRecentStrategy());
        ((TableList) findView(R.id.table_guest_recent)).setAdapter(guestRecentAdapter);
        hostFeatureAdapter = new AnalysisFeatureAdapter(mContext, new BBFeatureStrategy());
        ((TableList) findView(R.id.table_host_feature)).setAdapter(hostFeatureAdapter);
        guestFeatureAdapter = new AnalysisFeatureAdapter(mContext, new BBFeatureStrategy());
        ((TableList) findView(R.id.table_guest_feature)).setAdapter(guestFeatureAdapter);
    }

    @Override
    protected void initData() {
        // The loading placeholder stays up until the standings observer hides it; the other five
        // tables do not affect it.
        showPageLoading();
        refreshData();
    }

    @Override
    protected void refreshData() {
        // All six requests go out without waiting on one another and may finish in any order; each
        // result reaches its table through the live data observed in bindEvent.
        viewModel.loadLeaguePoints(false);
        viewModel.loadFixedHistory(false, false, MATCH_SIZE);
        viewModel.loadAllHost(MATCH_SIZE);
        viewModel.loadAllGuest(MATCH_SIZE);
        viewModel.loadHostRecent();
        viewModel.loadGuestRecent();
    }

    /**
     * Registers an observer bound to this fragment's lifecycle that overrides only onSuccess and
     * forwards each AnalysisHistory to the sink, so five tables share one observer body.
     */
    private void observeHistory(com.fennovik.android1.common.livedata.LiveDataWrap<AnalysisHistory> live, HistorySink sink) {
        live.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory data) {
                sink.set(data);
            }
        });
    }

    /**
     * Single-method target for observeHistory, satisfied by the adapters' setHistory method
     * references.
     */
    private interface HistorySink {
        void set(AnalysisHistory history);
    }

    @Override
    protected void bindEvent() {
        // Retry runs initData again, which brings the loading placeholder back and repeats all six
        // requests.
        placeholderView.setPageErrorRetryListener(v -> initData());
        viewModel.leaguePoints.observe(this, new LiveDataObserver<List<LeaguePoint>>() {
            @Override
            public void onSuccess(List<LeaguePoint> data) {
                // Only this success ends the page loading state, so the page is revealed once
                // standings arrive even if other tables are still empty.
                hidePageLoading();
                rankAdapter.update(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A standings failure shows the page error; from there the retry listener above
                // restarts every load.
                showPageError(errorMsg);
            }
        });
        // Past meetings go to historyAdapter; the side histories go to the recent tables and the
        // recent results to the feature tables.
        observeHistory(viewModel.fixedHistory, historyAdapter::setHistory);
        observeHistory(viewModel.hostSideHistory, hostRecentAdapter::setHistory);
        observeHistory(viewModel.guestSideHistory, guestRecentAdapter::setHistory);
        observeHistory(viewModel.hostRecent, hostFeatureAdapter::setHistory);
        observeHistory(viewModel.guestRecent, guestFeatureAdapter::setHistory);
    }
}
