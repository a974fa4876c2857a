/*
 * Loads a league's standings through the view model and shows them in a vertical list. The
 * arguments supply sportId, leagueId and roundMode. roundMode is handed to the adapter when the
 * view is built, so changing it later has no effect. The observer either shows the empty page or
 * replaces the adapter's data, and an error shows an error page whose retry repeats the first load
 * with its loading indicator.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.model.MatchIntegral;
import com.fennovik.android1.match.ui.adapter.MatchIntegralAdapter;
import com.pelrorex.android1.match.vm.MatchIntegralVM;

import java.util.List;

/**
 * 赛况: a league's standings, group by group (roundMode shows round difference instead of 小分).
 */
public class MatchIntegralFragment extends BaseMatchESportsFragment {

    private int sportId;
    private String leagueId;
    private boolean roundMode;
    private MatchIntegralVM viewModel;
    private MatchIntegralAdapter adapter;

    public static MatchIntegralFragment newInstance(int sportId, String leagueId, boolean roundMode) {
        Bundle args = new Bundle();
        args.putInt("sportId", sportId);
        args.putString("leagueId", leagueId);
        args.putBoolean("roundMode", roundMode);
        MatchIntegralFragment fragment = new MatchIntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            sportId = args.getInt("sportId");
            leagueId = args.getString("leagueId");
            // Without arguments, leagueId stays null and roundMode stays false.
            roundMode = args.getBoolean("roundMode");
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MatchIntegralVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new MatchIntegralAdapter(getContext(), roundMode);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Calling loadData directly shows no loading page; only this path does.
        showPageLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        viewModel.loadIntegrals(sportId, leagueId);
    }

    @Override
    protected void observeData() {
        viewModel.integrals.observe(this, new LiveDataObserver<List<MatchIntegral>>() {
            @Override
            public void onSuccess(List<MatchIntegral> rows) {
                finishRefresh();
                hidePageLoading();
                // An empty result returns before setNewData, so the adapter keeps whatever rows it
                // already held.
                if (rows.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                adapter.setNewData(rows);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                // finishRefresh is called on both the success path and the failure path.
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
    }

    @Override
    protected void initListener() {
        // Retry goes through initData, so the loading page shows again before the new request.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }
}
