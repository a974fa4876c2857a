/*
 * Lists the user's collected posts in pages. onRefresh() and onLoadMore() ask the view model for
 * data, and its refreshData and loadMoreData streams either replace or extend the adapter rows,
 * then set whether more pages can load. Tapping a row's collect icon calls the removal endpoint.
 * On success, that post is dropped from the list, and the empty page shows when no posts remain.
 */
package com.fennovik.android1.information.ui.community.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.community.adapter.PostCollection2Adapter;
import com.fennovik.android1.information.ui.community.presenter.PostIndexCollectionVM;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The posts the user collected, paged; the collect button of a row takes it out of the collection.
 */
public class PostIndexCollectionFragment extends BaseRefreshFragment {
    private final InforMationHttpApi httpApi = new InforMationHttpApi();
    private PostIndexCollectionVM viewModel;
    private PostCollection2Adapter adapter;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    public static PostIndexCollectionFragment newInstance() {
        return new PostIndexCollectionFragment();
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
    public boolean enableLazyData() {
        // Returning true turns on the base class's lazy-data option for this fragment.
        return true;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(PostIndexCollectionVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.refreshLayout);
        placeholderView = findView(R.id.placeholderView);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PostCollection2Adapter(mContext, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Only clicks on the collect icon are handled; clicks on other child views are ignored.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.iv_collect) {
                removeFavorite(position);
            }
        });
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        // The first load shows the loading page, while later refreshes rely on the pull-to-refresh
        // indicator.
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void observeEvent() {
        viewModel.refreshData.observe(this, result -> {
            finishRefresh();
            hidePageLoading();
            // A null page becomes an empty list, so setNewData() still clears the old rows.
            adapter.setNewData(result.getData() == null ? new ArrayList<>() : result.getData());
            // The view model decides whether another page exists, and the load-more setting
            // follows it after every result.
            setLoadMoreEnabled(viewModel.isEnableLoadMore());
            if (adapter.getData().isEmpty()) {
                showPageEmpty(getString(R.string.info_collection_empty));
            }
        });
        viewModel.loadMoreData.observe(this, this::addPage);
    }

    private void addPage(LiveDataResult<List<CommunityPost>> result) {
        // Ends the load-more state even when the page is null, so the footer does not stay in
        // progress.
        finishRefresh();
        if (result.getData() != null) {
            adapter.addData(result.getData());
        }
        setLoadMoreEnabled(viewModel.isEnableLoadMore());
    }

    private void removeFavorite(int position) {
        // The post is captured now because the position may point at a different row by the time
        // the request returns.
        CommunityPost post = adapter.getItem(position);
        httpApi.removePostFavorite(post.getId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                List<CommunityPost> items = adapter.getData();
                // The row is found by id rather than by the old position, since rows may have been
                // removed or reloaded while the request ran. Objects.equals copes with null ids,
                // and only the first match is removed.
                for (int i = 0; i < items.size(); i++) {
                    if (Objects.equals(items.get(i).getId(), post.getId())) {
                        adapter.remove(i);
                        break;
                    }
                }
                ToastUtils.show(getString(R.string.s_5));
                // Removing the last row shows the same empty message as an empty first page.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty(getString(R.string.info_collection_empty));
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }
}
