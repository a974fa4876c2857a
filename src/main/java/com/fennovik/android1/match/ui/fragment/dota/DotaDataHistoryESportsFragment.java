/*
 * Lists the past games of a match's two teams, with names in the left list and scores and
 * achievements in the right list. The match type decides the path: initView creates either the CS
 * adapter pair or the MOBA pair, and loadData asks only the matching view model, even though
 * observers are registered on both. A CS result is one response whose host list fills both lists.
 * MOBA results arrive as two separate LiveData, one per team; each is cached in hostRows or
 * awayRows, and every arrival rebuilds the combined list, so the page shows whatever has come so
 * far.
 */
package com.fennovik.android1.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.dota.CsDataBattle;
import com.fennovik.android1.match.model.dota.CsDataBattleRes;
import com.fennovik.android1.match.model.dota.DotaDataBattle;
import com.fennovik.android1.match.ui.adapter.dota.CsDataBattleLeftRcvAdapter;
import com.fennovik.android1.match.ui.adapter.dota.CsDataBattleRightRcvAdapter;
import com.fennovik.android1.match.ui.adapter.dota.DotaDataBattleLeftRcvAdapter;
import com.fennovik.android1.match.ui.adapter.dota.DotaDataBattleRightRcvAdapter;
import com.fennovik.android1.match.ui.fragment.BaseMatchESportsFragment;
import com.fennovik.android1.match.vm.cs.CsDataHistoryVM;
import com.fennovik.android1.match.vm.dota.DotaDataHistoryVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据 -- 历史交手: the past games of the two teams, names on the left, scores and achievements on
 * the right (CS games with their rounds won, the MOBA games with their objectives).
 */
public class DotaDataHistoryESportsFragment extends BaseMatchESportsFragment {

    /**
     * Both view models are created, but loadData starts a request on only one of them.
     */
    private CsDataHistoryVM csVM;
    private DotaDataHistoryVM dotaVM;
    /**
     * Only the adapter pair that matches isCs is created; the other pair stays null.
     */
    private CsDataBattleLeftRcvAdapter csLeft;
    private CsDataBattleRightRcvAdapter csRight;
    private DotaDataBattleLeftRcvAdapter dotaLeft;
    private DotaDataBattleRightRcvAdapter dotaRight;
    /**
     * The latest rows of each team are cached so that each arrival can be merged with the other
     * team's last result.
     */
    private final List<DotaDataBattle> hostRows = new ArrayList<>();
    private final List<DotaDataBattle> awayRows = new ArrayList<>();

    public static DotaDataHistoryESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataHistoryESportsFragment fragment = new DotaDataHistoryESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any match type other than the CS code takes the MOBA path.
     */
    private boolean isCs() {
        return getMatchInfo().getMatchType() == MatchEnum.CS.code;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_esports_data_list;
    }

    @Override
    protected void initVM() {
        csVM = getViewModel(CsDataHistoryVM.class);
        dotaVM = getViewModel(DotaDataHistoryVM.class);
    }

    @Override
    protected void initView() {
        // recyclerView and placeholderView are inherited fields, so the base setup has to run
        // before they are used below.
        super.initView();
        // The inherited recyclerView serves as the left list and rcv_right as the right list.
        RecyclerView right = findView(R.id.rcv_right);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        right.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isCs()) {
            csLeft = new CsDataBattleLeftRcvAdapter(getContext());
            csRight = new CsDataBattleRightRcvAdapter();
            // The left and right adapters receive the same rows, so each position in one list
            // lines up with the same position in the other.
            recyclerView.setAdapter(csLeft);
            right.setAdapter(csRight);
        } else {
            dotaLeft = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaRight = new DotaDataBattleRightRcvAdapter();
            recyclerView.setAdapter(dotaLeft);
            right.setAdapter(dotaRight);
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
            csVM.loadHistory(getMatchInfo());
        } else {
            dotaVM.loadHistory(getMatchInfo());
        }
    }

    @Override
    protected void observeData() {
        // Both view models are observed, but only the one loadData called is expected to emit.
        csVM.historyBattles.observe(this, new LiveDataObserver<CsDataBattleRes>() {
            @Override
            public void onSuccess(CsDataBattleRes res) {
                finishRefresh();
                hidePageLoading();
                // The CS path shows only the host battle list of the response.
                List<CsDataBattle> rows = res.getTotalHostBattleList();
                if (rows == null || rows.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                csLeft.setNewData(rows);
                csRight.setNewData(rows);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
        dotaVM.hostHistory.observe(this, new LiveDataObserver<List<DotaDataBattle>>() {
            @Override
            public void onSuccess(List<DotaDataBattle> rows) {
                // Clearing before adding replaces the previous result, so a refresh does not
                // duplicate rows.
                hostRows.clear();
                hostRows.addAll(rows);
                showDotaRows();
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                // The away observer overrides only onSuccess, so errors reach the page through the
                // host history only.
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
        dotaVM.awayHistory.observe(this, new LiveDataObserver<List<DotaDataBattle>>() {
            @Override
            public void onSuccess(List<DotaDataBattle> rows) {
                awayRows.clear();
                awayRows.addAll(rows);
                showDotaRows();
            }
        });
    }

    /** The host team's games, then the away team's. */
    private void showDotaRows() {
        // Each team's arrival ends refresh and loading, so the first response already replaces the
        // loading state.
        finishRefresh();
        hidePageLoading();
        // The host rows come first, then the away rows; for example 4 host rows and 0 away rows
        // give a 4-row list.
        List<DotaDataBattle> rows = new ArrayList<>(hostRows);
        rows.addAll(awayRows);
        // Empty only when both caches are empty at this moment, which includes an empty first
        // reply while the other team's reply is still pending.
        if (rows.isEmpty()) {
            showPageEmpty();
            return;
        }
        dotaLeft.setNewData(rows);
        dotaRight.setNewData(rows);
    }

    @Override
    protected void initListener() {
        // Retry reruns initData, which shows loading again and requests through the same isCs
        // branch.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }
}
