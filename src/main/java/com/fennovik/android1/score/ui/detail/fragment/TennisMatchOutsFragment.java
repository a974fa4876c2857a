/*
 * Shows a tennis match's events in one RecyclerView and embeds a TennisMatchStatisticsFragment in
 * fl_tennis_statistics. getIntentData reads the MatchItemBean. initView binds the list and adds
 * the statistics child once. initData requests events by match id. bindEvent flattens the returned
 * map of per-set lists into one row list for the adapter.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.api.data.TennisMatchEventBean;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.adapter.TennisMatchOutsAdapter;
import com.fennovik.android1.score.ui.detail.vm.TennisMatchOutsVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网球赛况: the points of each game, set by set, with the technical statistics below.
 */
public class TennisMatchOutsFragment extends BaseFragment {

    /**
     * Null when newInstance was given null; initData then requests match id 0 and the statistics
     * child receives null.
     */
    private MatchItemBean matchItem;
    private TennisMatchOutsVM viewModel;
    private PlaceholderView placeholderView;
    /**
     * A single adapter whose rows are replaced in full on each result.
     */
    private final TennisMatchOutsAdapter adapter = new TennisMatchOutsAdapter();

    public static TennisMatchOutsFragment newInstance(MatchItemBean matchItem) {
        TennisMatchOutsFragment fragment = new TennisMatchOutsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        matchItem = getArguments().getParcelable("matchItem");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tennis_match_outs;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(TennisMatchOutsVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The check keeps a second statistics fragment from being added when the view is rebuilt
        // and the child manager already holds one.
        if (getChildFragmentManager().findFragmentById(R.id.fl_tennis_statistics) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_tennis_statistics, TennisMatchStatisticsFragment.newInstance(matchItem))
                    .commit();
        }
    }

    @Override
    protected void initData() {
        // Passes 0 when there is no match item.
        viewModel.loadEvents(matchItem == null ? 0 : matchItem.getMatchId());
    }

    @Override
    protected void bindEvent() {
        viewModel.events.observe(this, new LiveDataObserver<Map<String, List<TennisMatchEventBean>>>() {
            @Override
            public void onSuccess(Map<String, List<TennisMatchEventBean>> data) {
                // The map is copied into a TreeMap so the per-set lists are joined in String key
                // order; keys "1", "2" and "10" come out as "1", "10", "2".
                List<TennisMatchEventBean> rows = new ArrayList<>();
                // A null map gives an empty list, which clears the adapter; only onSuccess is
                // handled here.
                if (data != null) {
                    for (List<TennisMatchEventBean> set : new TreeMap<>(data).values()) {
                        rows.addAll(set);
                    }
                }
                adapter.setNewData(rows);
            }
        });
    }
}
