/*
 * A news list fragment driven by InfoNewsListVM: refresh results replace the adapter list and
 * record the first item's id as lastId, and load-more results append to it. onRefresh and
 * onLoadMore both call fetchData first, which builds InfoListParam from the current identifiers
 * and asks for cache only on the very first request. Unlike InfoHotListFragment it has no header,
 * publish button or event-bus observers, and any empty successful refresh shows the empty page.
 */
package com.fennovik.android1.information.ui.home.view;

import android.os.Bundle;

import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.ui.home.adapter.InfoNewsListAdapter;
import com.fennovik.android1.information.ui.home.bean.InfoListParam;
import com.fennovik.android1.information.ui.home.vm.InfoNewsListVM;

import java.util.ArrayList;
import java.util.List;

public class InfoNewsListFragment extends BaseInfoListFragment {
    private InfoNewsListVM viewModel;
    private boolean isFirstLoad = true;

    private void handleRefreshResult(LiveDataResult result) {
        // The loading state ends before the null check, so even a null result stops the spinner
        // state.
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> data = (List<InfoNews>) result.getData();
            boolean hasDataFromNet = false;
            if (data != null && data.size() > 0) {
                hasDataFromNet = true;
                lastId = data.get(0).getId();
                adapter.setNewData(convertNewsList(data));
            }
            setHasData(hasDataFromNet);
            // There is no cache check here, so any successful refresh with no items shows the
            // empty page.
            if (!hasDataFromNet) {
                showPageEmpty(getString(R.string.a_6));
            }
        } else {
            // Error code Integer.MIN_VALUE or a reachable network clears the list and shows the
            // empty page; only an unavailable network shows the error page with the server
            // message.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setHasData(false);
                showPageEmpty(getString(R.string.a_6));
                return;
            }
            if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                setHasData(false);
                showPageEmpty(getString(R.string.a_6));
                return;
            }
            showPageError(result.getErrorMsg());
        }
    }

    /**
     * Appends a page in place. Only error code Integer.MAX_VALUE ends paging through onNoMoreData;
     * other failures just stop loading.
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> data = (List<InfoNews>) result.getData();
            if (data != null && data.size() > 0) {
                List<InfoNews> adapterData = convertNewsList(data);
                if (adapter.getData() == null) {
                    adapter.setNewData(adapterData);
                } else {
                    adapter.getData().addAll(adapterData);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                onNoMoreData();
            }
        }
    }

    public static InfoNewsListFragment newInstance(String tabId, int listType, String categoryId, String mediaType, String sportType) {
        InfoNewsListFragment fragment = new InfoNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LABELTYPE", listType);
        bundle.putString("TAB_ID", tabId);
        bundle.putString("CATEGORYID", categoryId);
        bundle.putString("MEDIATYPE", mediaType);
        bundle.putString("SPORTTYPE", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The first call passes true to setFromCache and every later call passes false, with lastId
     * taken from the last refresh.
     */
    private void fetchData() {
        InfoListParam param = new InfoListParam(tabId, categoryId, mediaType, lastId, sportType);
        viewModel.setListParam(param);
        viewModel.setFromCache(isFirstLoad);
        isFirstLoad = false;
    }

    @Override
    public InfoNewsListAdapter createAdapter() {
        return new InfoNewsListAdapter(new ArrayList<InfoNews>(), listType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(InfoNewsListVM.class);
    }

    @Override
    public void observeViewModel() {
        // Both observers are owned by the fragment, and each handler ends the loading state first.
        viewModel.refreshData.observe(this, result -> handleRefreshResult(result));
        viewModel.loadMoreData.observe(this, result -> handleLoadMoreResult(result));
    }

    @Override
    public void onLoadMore() {
        fetchData();
        viewModel.loadMore();
    }

    @Override
    public void onRefresh() {
        fetchData();
        viewModel.refresh();
    }
}
