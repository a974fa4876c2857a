/*
 * Builds a feed video tab on top of the base list fragment: newInstance packs tab, category, media
 * type and sport as strings into the arguments, which the base class reads back and parses. Each
 * refresh or load-more first rebuilds the view model's list parameter from those fields and the
 * current lastId, then asks for a page. The two pages come back on separate LiveData streams: one
 * observer replaces the adapter's rows, the other appends. Both end the refresh layout's loading
 * before they touch the list.
 */
package com.fennovik.android1.information.ui.home.view;

import android.os.Bundle;

import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.ui.home.adapter.InfoNewsListAdapter;
import com.fennovik.android1.information.ui.home.bean.InfoListParam;
import com.fennovik.android1.information.ui.home.vm.InfoVideoListVM;

import java.util.ArrayList;
import java.util.List;

/**
 * A video tab of the feed: pages of news videos; refresh replaces the list, load-more appends.
 */
public class InfoVideoListFragment extends BaseInfoListFragment {
    private InfoVideoListVM viewModel;

    /**
     * Media and sport type go in as strings because getIntentData reads them with getString and
     * parses them; LABELTYPE is never put here, so listType reads back as 0.
     */
    public static InfoVideoListFragment newInstance(String tabId, String categoryId, String mediaType, String sportType) {
        InfoVideoListFragment fragment = new InfoVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAB_ID", tabId);
        bundle.putString("CATEGORYID", categoryId);
        bundle.putString("MEDIATYPE", mediaType);
        bundle.putString("SPORTTYPE", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public InfoNewsListAdapter createAdapter() {
        // The list starts empty and is filled only by the observers below.
        return new InfoNewsListAdapter(new ArrayList<>(), listType);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(InfoVideoListVM.class);
    }

    @Override
    public void observeViewModel() {
        // A null or empty page clears the list, turns load-more off through setHasData(false) and
        // shows the empty page; only a page with rows hides the loading page.
        viewModel.refreshData.observe(this, result -> {
            finishLoading();
            List<InfoNews> data = result.getData();
            boolean hasData = data != null && !data.isEmpty();
            adapter.setNewData(hasData ? convertNewsList(data) : new ArrayList<>());
            setHasData(hasData);
            if (!hasData) {
                showPageEmpty(getString(R.string.info_no_videos));
            }
        });
        viewModel.loadMoreData.observe(this, this::addPage);
    }

    /**
     * A null or empty load-more page appends nothing and marks the end of the list instead.
     */
    private void addPage(LiveDataResult<List<InfoNews>> result) {
        finishLoading();
        if (result.getData() != null && !result.getData().isEmpty()) {
            adapter.addData(convertNewsList(result.getData()));
        } else {
            onNoMoreData();
        }
    }

    /**
     * Runs before every refresh and load-more so the request carries the fields as they are now.
     */
    private void fetchData() {
        viewModel.setListParam(new InfoListParam(tabId, categoryId, mediaType, lastId, sportType));
    }

    @Override
    public void onRefresh() {
        fetchData();
        viewModel.refresh();
    }

    @Override
    public void onLoadMore() {
        fetchData();
        viewModel.loadMore();
    }
}
