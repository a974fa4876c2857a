/*
 * Shows the battle details for one game of a Dota match, chosen by page index from the match's
 * battle ids. The arguments carry the match info and the page index, and getIntentData turns that
 * index into battleId. initView builds the list adapter. initData shows the loading state and asks
 * the view model for battles. The battles observer then fills the adapter, or switches the page to
 * its empty or error state. A retry from the error state runs initData again.
 */
package com.fennovik.android1.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.lol.DotaBattle;
import com.fennovik.android1.match.ui.adapter.dota.DotaBattleRcvAdapter;
import com.fennovik.android1.match.ui.fragment.BaseMatchESportsFragment;
import com.fennovik.android1.match.vm.dota.DotaDetailVM;

import java.util.List;

/**
 * dota-战况
 */
public class DotaBattleSubESportsFragment extends BaseMatchESportsFragment {

    private DotaDetailVM detailVM;
    private DotaBattleRcvAdapter adapter;
    /**
     * Keeps its initial value when no battle id matches the page index, and loadData sends it
     * unchanged.
     */
    private String battleId = "";

    /**
     * pageIndex selects which entry of the match's battle ids this page shows; for example, 1
     * picks the second id.
     */
    public static DotaBattleSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        DotaBattleSubESportsFragment fragment = new DotaBattleSubESportsFragment();

        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        args.putInt("pageIndex", pageIndex);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_b;
    }

    @Override
    public void initVM() {
        detailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void observeData() {
        detailVM.battles.observe(this, new LiveDataObserver<List<DotaBattle>>() {
            @Override
            public void onSuccess(List<DotaBattle> bean) {
                hidePageLoading();
                finishRefresh();
                // When either the result or the adapter is null the page goes straight to
                // the empty state.
                if (bean == null || adapter == null) {
                    showPageEmpty();
                    return;
                }
                // Clearing before addData replaces the rows instead of appending them, so a
                // refresh or retry does not duplicate the list.
                adapter.getData().clear();
                adapter.addData(bean);
                // Checked after adding because a non-null but empty result still leaves nothing to
                // show.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onError(int code, @Nullable String errMsg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(errMsg));
            }
        });
    }

    @Override
    protected void initListener() {
        getPlaceholderView().setPageErrorRetryListener(this::onRetry);
    }

    @Override
    protected void initView() {
        super.initView();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new DotaBattleRcvAdapter(getParentActivity(), getMatchInfo());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle b = getArguments();
        if (b == null) return;
        int index = b.getInt("pageIndex");
        List<String> battleIds = getMatchInfo().getBattleIds();
        // Guards against a missing list and an index past the end; for example, index 2 with two
        // ids leaves battleId unchanged.
        if (battleIds != null && !battleIds.isEmpty() && index < battleIds.size()) {
            battleId = battleIds.get(index);
        }
    }

    /**
     * A retry from the error placeholder shows the loading state again before reloading.
     */
    private void onRetry(View view) {
        initData();
    }

    @Override
    protected void loadData() {
        // Relies on detailVM from initVM and battleId from getIntentData already being set.
        detailVM.loadBattles(battleId, getMatchInfo().getMatchId(), getMatchInfo().getHostId());
    }
}
