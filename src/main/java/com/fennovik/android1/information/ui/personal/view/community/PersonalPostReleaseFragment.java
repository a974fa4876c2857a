/*
 * Shows a user's published posts in a pull-to-refresh list driven by PersonalPostReleasePresenter.
 * The ZoneParams from the arguments go to the presenter in initVM, and its refresh and load-more
 * results come back on two LiveData streams. After each refresh, the presenter's total count and
 * the params' index are posted on the event bus under a key built from the params' parent hash
 * code, so only listeners on that key receive it. Votes on a post's poll go through a
 * VotePresenter built over the same adapter.
 */
package com.fennovik.android1.information.ui.personal.view.community;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.ZoneParams;
import com.fennovik.android1.information.ui.community.presenter.VotePresenter;
import com.fennovik.android1.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.fennovik.android1.information.ui.personal.vm.community.PersonalPostReleasePresenter;
import com.fennovik.android1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts a user published, paged; their count goes to the zone's tab.
 */
@Route(path = "/INFORMATION/PersonalPostReleaseFragment")
public class PersonalPostReleaseFragment extends BaseRefreshFragment {
    private PersonalPostReleasePresenter presenter;
    private PostReleaseAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    /**
     * The default keeps the field non-null when the arguments hold no usable params, since both
     * the presenter and the event key read it.
     */
    private ZoneParams params = new ZoneParams();

    public static PersonalPostReleaseFragment newInstance(ZoneParams params) {
        PersonalPostReleaseFragment fragment = new PersonalPostReleaseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.info_fragment_list;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        // instanceof also fails on null, so absent or mistyped params leave the default in place.
        if (getArguments() != null && getArguments().getSerializable("params") instanceof ZoneParams) {
            params = (ZoneParams) getArguments().getSerializable("params");
        }
    }

    @Override
    protected void initVM() {
        presenter = getViewModel(PersonalPostReleasePresenter.class);
        // Refresh and load-more run with these params, so they must be set before either is
        // called.
        presenter.setZoneParams(params);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.refreshLayout);
        placeholderView = findView(R.id.placeholderView);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PostReleaseAdapter(mContext, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The vote presenter works on this fragment and the adapter; each vote click hands it the
        // item's layout, the post and the chosen item.
        VotePresenter<CommunityPost> votePresenter = new VotePresenter<>(this, adapter);
        adapter.setOnVoteItemClickListener((layout, post, item) -> votePresenter.vote(layout, post, item));
        // Called after refreshLayout is found, since getSmartRefreshLayout returns that field.
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        showPageLoading();
        presenter.refresh();
    }

    @Override
    protected void observeEvent() {
        // Null data becomes an empty list; whether load-more stays on is up to the presenter, and
        // an empty adapter shows the empty page.
        presenter.refreshData.observe(this, result -> {
            finishRefresh();
            hidePageLoading();
            adapter.setNewData(result.getData() == null ? new ArrayList<>() : result.getData());
            setLoadMoreEnabled(presenter.isEnableLoadMore());
            if (adapter.getData().isEmpty()) {
                showPageEmpty(getString(R.string.info_no_posts));
            }
            // Sent after every refresh, an empty one included; with a parent hash code of 12345
            // the key is "KEY_EVENT_COMMUNITY_ZONE_COUNT__12345".
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                    .post(new Count(presenter.getTotalCount(), params.getIndex()));
        });
        presenter.loadMoreData.observe(this, this::addPage);
    }

    /**
     * A null page appends nothing; either way load-more is re-enabled or not from the presenter,
     * so the end of the list is the presenter's call, not decided by the page's size.
     */
    private void addPage(LiveDataResult<List<CommunityPost>> result) {
        finishRefresh();
        if (result.getData() != null) {
            adapter.addData(result.getData());
        }
        setLoadMoreEnabled(presenter.isEnableLoadMore());
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }
}
