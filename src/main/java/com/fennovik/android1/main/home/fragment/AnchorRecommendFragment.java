/*
 * Fills two lists from one view-model result. initData gives BaseAnchorRecommendVM a result
 * LiveData owned by the fragment, observes it and starts the first load. onResult splits each
 * delivered result into head groups for the upper list and anchors for the lower one.
 * Pull-to-refresh reloads through the same view model, so every later result replaces both lists.
 */
package com.fennovik.android1.main.home.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.fennovik.android1.common.data.bean.LevelComparable;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.main.anchor.adapter.AnchorsAdapter;
import com.fennovik.android1.main.home.vm.BaseAnchorRecommendVM;
import com.fennovik.android1.main.ui.adapter.AnchorHeadAdapter;
import com.fennovik.android1.main.ui.fragment.BaseAnchorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab's "all" page: the head groups (banners, specials, hot matches) above the
 * anchors of today's hot group, as BaseAnchorRecommendVM merges them; a tap on an anchor opens the room.
 */
public class AnchorRecommendFragment extends BaseAnchorFragment {
    private BaseAnchorRecommendVM viewModel;
    private AnchorHeadAdapter headAdapter;
    private AnchorsAdapter anchorsAdapter;
    private final MutableLiveData<LiveDataResult<List<MultiItemEntity>>> resultLiveData = new MutableLiveData<>();

    public static AnchorRecommendFragment newInstance() {
        return new AnchorRecommendFragment();
    }

    @Override
    protected void initAdapter() {
        headAdapter = new AnchorHeadAdapter();
        attentionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        attentionRecyclerView.setAdapter(headAdapter);
        anchorsAdapter = new AnchorsAdapter(new ArrayList<>());
        anchorsAdapter.setOnItemClickListener((a, view, position) -> launchLive(anchorsAdapter.getItem(position)));
        recyclerView.setAdapter(anchorsAdapter);
        // The lambda reads viewModel only when a refresh fires, so it relies on initData having
        // set the field by then.
        refreshLayout.setOnRefreshListener(layout -> viewModel.refresh());
    }

    @Override
    protected void initData() {
        viewModel = getViewModel(BaseAnchorRecommendVM.class);
        viewModel.setResultLiveData(resultLiveData);
        viewModel.setOwner(this);
        resultLiveData.observe(this, this::onResult);
        showPageLoading();
        viewModel.refresh();
    }

    private void onResult(LiveDataResult<List<MultiItemEntity>> result) {
        refreshLayout.p();
        List<MultiItemEntity> groups = new ArrayList<>();
        List<AnchorInfo> anchors = new ArrayList<>();
        // A null result or null data leaves both lists empty and ends on the empty page. Example:
        // a banner group (a LevelComparable) and a hot group of three anchors give one head item
        // and three anchors. An item that is both goes to the anchors, and any other item is
        // dropped.
        if (result != null && result.getData() != null) {
            for (MultiItemEntity item : result.getData()) {
                if (item instanceof AnchorTodayHotGroup) anchors.addAll(((AnchorTodayHotGroup) item).getHotAnchors());
                else if (item instanceof LevelComparable) groups.add(item);
            }
        }
        headAdapter.setNewData(groups);
        anchorsAdapter.setNewData(anchors);
        if (groups.isEmpty() && anchors.isEmpty()) showPageEmpty();
        else hidePageLoading();
    }
}
