/*
 * Lists each team's recent games, with CS battles split over two aligned lists and MOBA matches in
 * one list with its record. For CS, one response's host and away battle lists are joined and given
 * to both adapters. For MOBA, the right list is hidden, and the host and away rows arrive
 * separately and are cached unfiltered in hostRows and awayRows. Each arrival, and each tap on a
 * row's current-league area, rebuilds the list through showMatches. addBlock adds each team's
 * block in turn and reads the league filter from the block's first row, while the click handler
 * flips the flag on the row that was tapped.
 */
package com.fennovik.android1.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.dota.CsDataBattle;
import com.fennovik.android1.match.model.dota.CsDataBattleRes;
import com.fennovik.android1.match.model.dota.DotaDataMatch;
import com.fennovik.android1.match.ui.adapter.dota.CsDataBattleLeftRcvAdapter;
import com.fennovik.android1.match.ui.adapter.dota.CsDataBattleRightRcvAdapter;
import com.fennovik.android1.match.ui.adapter.dota.DotaDataMatchRcvAdapter;
import com.fennovik.android1.match.ui.fragment.BaseMatchESportsFragment;
import com.fennovik.android1.match.vm.cs.CsDataRecentVM;
import com.fennovik.android1.match.vm.dota.DotaDataRecentVM;
import org.apache.commons.codec.binary.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据 -- 近期数据: each team's recent games (CS) or matches (the MOBA games) with its record; a
 * team's "current league" switch keeps only its matches in this match's league.
 */
public class DotaDataRecentESportsFragment extends BaseMatchESportsFragment {

    /**
     * Both view models are created, but only the one chosen by isCs is asked to load.
     */
    private CsDataRecentVM csVM;
    private DotaDataRecentVM dotaVM;
    private CsDataBattleLeftRcvAdapter csLeft;
    private CsDataBattleRightRcvAdapter csRight;
    /**
     * Exists only on the MOBA path; on the CS path it stays null.
     */
    private DotaDataMatchRcvAdapter matchAdapter;
    /**
     * Kept unfiltered so that turning a league switch off can bring back the rows it hid.
     */
    private final List<DotaDataMatch> hostRows = new ArrayList<>();
    private final List<DotaDataMatch> awayRows = new ArrayList<>();

    public static DotaDataRecentESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataRecentESportsFragment fragment = new DotaDataRecentESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isCs() {
        return getMatchInfo().getMatchType() == MatchEnum.CS.code;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_esports_data_list;
    }

    @Override
    protected void initVM() {
        csVM = getViewModel(CsDataRecentVM.class);
        dotaVM = getViewModel(DotaDataRecentVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView right = findView(R.id.rcv_right);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        right.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isCs()) {
            csLeft = new CsDataBattleLeftRcvAdapter(getContext());
            csLeft.setMirrored(true);
            csRight = new CsDataBattleRightRcvAdapter();
            recyclerView.setAdapter(csLeft);
            right.setAdapter(csRight);
        } else {
            // On the MOBA path only the left list is used.
            right.setVisibility(View.GONE);
            matchAdapter = new DotaDataMatchRcvAdapter(getContext());
            // Child clicks feed the league switch in onChildClick.
            matchAdapter.setOnItemChildClickListener(this::onChildClick);
            recyclerView.setAdapter(matchAdapter);
        }
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        if (isCs()) {
            csVM.loadRecent(getMatchInfo());
        } else {
            dotaVM.loadRecent(getMatchInfo());
        }
    }

    @Override
    protected void observeData() {
        csVM.recentBattles.observe(this, new LiveDataObserver<CsDataBattleRes>() {
            @Override
            public void onSuccess(CsDataBattleRes res) {
                finishRefresh();
                hidePageLoading();
                List<CsDataBattle> rows = new ArrayList<>();
                // Host battles come before away battles, and null lists are skipped; 5 host
                // battles and a null away list give 5 rows.
                if (res.getTotalHostBattleList() != null) rows.addAll(res.getTotalHostBattleList());
                if (res.getTotalAwayBattleList() != null) rows.addAll(res.getTotalAwayBattleList());
                if (rows.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                // Both adapters get the same combined list, so their rows line up.
                csLeft.setNewData(rows);
                csRight.setNewData(rows);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
        dotaVM.hostRecent.observe(this, new LiveDataObserver<List<DotaDataMatch>>() {
            @Override
            public void onSuccess(List<DotaDataMatch> rows) {
                // Clearing first means a refresh replaces the old rows instead of appending to
                // them.
                hostRows.clear();
                hostRows.addAll(rows);
                showMatches();
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
        // Only onSuccess is overridden for the away team, so a load error shows through the host
        // observer only.
        dotaVM.awayRecent.observe(this, new LiveDataObserver<List<DotaDataMatch>>() {
            @Override
            public void onSuccess(List<DotaDataMatch> rows) {
                awayRows.clear();
                awayRows.addAll(rows);
                showMatches();
            }
        });
    }

    /** The host team's block, then the away team's; a block with its league switch on keeps only this league's matches. */
    private void showMatches() {
        // Runs on each team's arrival and on each switch tap, so refresh and loading end with the
        // first response.
        finishRefresh();
        hidePageLoading();
        List<DotaDataMatch> rows = new ArrayList<>();
        // The host block is added before the away block.
        addBlock(rows, hostRows);
        addBlock(rows, awayRows);
        if (rows.isEmpty()) {
            showPageEmpty();
            return;
        }
        matchAdapter.setNewData(rows);
    }

    private void addBlock(List<DotaDataMatch> rows, List<DotaDataMatch> block) {
        // The switch is read only from the block's first row; an empty block counts as unfiltered.
        boolean filter = !block.isEmpty() && block.get(0).isFilterLeague();
        for (DotaDataMatch match : block) {
            // A row is kept when the switch is off, when its item type is not 0, or when its
            // league name equals the match's league; with the switch on, a type-0 row from another
            // league is dropped. Apache StringUtils.equals treats two nulls as equal.
            if (!filter || match.getItemType() != 0 || StringUtils.equals(match.getLeagueName(), getMatchInfo().getLeagueName())) {
                rows.add(match);
            }
        }
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The null check covers a position the adapter has no item for.
        DotaDataMatch item = matchAdapter.getItem(position);
        if (item != null && view.getId() == R.id.ll_item_current_league) {
            // The tapped row is the same object held in hostRows or awayRows, so the rebuild below
            // sees the new flag, and addBlock acts on it only when that row is the block's first.
            item.setFilterLeague(!item.isFilterLeague());
            // Rebuilds from the unfiltered caches, so switching off restores the rows that were
            // dropped.
            showMatches();
        }
    }

    @Override
    protected void initListener() {
        placeholderView.setPageErrorRetryListener(v -> initData());
    }
}
