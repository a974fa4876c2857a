/*
 * Loads and shows the anchors of one live group. initData creates the view model, keys it with the
 * group id from the arguments (empty text when there are none), observes its result and starts the
 * first load. Pull-to-refresh starts the same load again. Each result goes to onAnchors, which
 * either fills the grid or shows the empty page.
 */
package com.fennovik.android1.main.ui.fragment;

import android.os.Bundle;

import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.baselib.data.live.data.entity.Anchor;
import com.fennovik.android1.main.anchor.adapter.AnchorsAdapter;
import com.fennovik.android1.main.vm.AnchorMatchVM;

import java.util.ArrayList;
import java.util.List;

/**
 * A live group's page of the live tab: the anchors live in that group (AnchorMatchVM, keyed by the
 * group id), in a two-column grid; a tap opens the room.
 */
public class AnchorMatchFrament extends BaseAnchorFragment {
    private AnchorMatchVM viewModel;
    private AnchorsAdapter adapter;

    public static AnchorMatchFrament newInstance(String liveGroupId, String liveGroupName) {
        AnchorMatchFrament fragment = new AnchorMatchFrament();
        Bundle args = new Bundle();
        args.putString("liveGroupId", liveGroupId);
        args.putString("liveGroupName", liveGroupName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAdapter() {
        adapter = new AnchorsAdapter(new ArrayList<>());
        // The tapped item is read from the adapter when the tap happens, so it always comes from
        // the latest list.
        adapter.setOnItemClickListener((a, view, position) -> launchLive(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> viewModel.startMatch());
    }

    @Override
    protected void initData() {
        viewModel = getViewModel(AnchorMatchVM.class);
        viewModel.setMatchKey(getArguments() == null ? "" : getArguments().getString("liveGroupId"));
        viewModel.resultLiveData.observe(this, this::onAnchors);
        showPageLoading();
        viewModel.startMatch();
    }

    private void onAnchors(LiveDataResult<Anchor> result) {
        refreshLayout.p();
        List<AnchorInfo> list = result.getData() == null ? null : result.getData().getMatchLiveList();
        // A null body, a null list and an empty list are handled the same way: the grid is cleared
        // and the empty page is shown instead of the loading page.
        if (list == null || list.isEmpty()) {
            adapter.setNewData(new ArrayList<>());
            showPageEmpty();
            return;
        }
        // The list goes through the view model's fixData before the adapter receives it.
        viewModel.fixData(list);
        adapter.setNewData(list);
        hidePageLoading();
    }
}
