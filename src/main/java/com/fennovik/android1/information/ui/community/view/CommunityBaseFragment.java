/*
 * Provides the shared screen for community post lists. Subclasses supply the adapter through
 * createAdapter() and fill the hook methods that bindEvent() calls, while this class finds the
 * views, wires the list and hands vote clicks to a VotePresenter built on that same adapter.
 * Refresh state runs through BaseRefreshFragment, with the placeholder view serving the empty and
 * error pages. Results returning to the fragment are passed on to the presenter.
 */
package com.fennovik.android1.information.ui.community.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.community.CommunityHotAdapter;
import com.fennovik.android1.information.ui.community.presenter.VotePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A list of community posts (hot, followed, one circle's): the rows of createAdapter() in a
 * pull-to-refresh list, with an empty / error page, a top area, a publish button and voting.
 */
public abstract class CommunityBaseFragment extends BaseRefreshFragment {
    /**
     * Created in initView() by createAdapter() and null until then.
     */
    protected CommunityHotAdapter adapter;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected View topView;
    protected ImageView publishButton;
    /**
     * Kept from setUserVisibleHint() so subclasses can check visibility; it is stored before the
     * super call runs.
     */
    protected boolean isVisibleToUser;
    private PlaceholderView placeholderView;
    private VotePresenter<CommunityPost> votePresenter;

    public abstract CommunityHotAdapter createAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.info_fragment_community_list;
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholderView);
        topView = findView(R.id.topView);
        publishButton = findView(R.id.iv_publish);
        // Retrying from the error page takes the same path as a pull-to-refresh.
        placeholderView.setPageErrorRetryListener(v -> onRefresh());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // The presenter is built only after the adapter exists, since it is handed that adapter;
        // the click listener then routes each vote to it.
        votePresenter = new VotePresenter<>(this, adapter);
        adapter.setOnVoteItemClickListener((layout, post, item) -> votePresenter.vote(layout, post, item));
        initRefreshLayout();
    }

    /** Loads the first page. */
    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    protected void bindEvent() {
        observeData();
        observeViewModel();
        // The hooks run in this fixed order, and each is empty here, so subclasses override only
        // the ones they need.
        initObservers();
        observeEvents();
        initEvent();
        setListeners();
    }

    public void observeData() {
    }

    public void observeViewModel() {
    }

    protected void initObservers() {
    }

    protected void observeEvents() {
    }

    protected void initEvent() {
    }

    protected void setListeners() {
    }

    public String getTitle() {
        return "";
    }

    /**
     * showPageEmpty() uses this text, so a subclass can override it to show its own empty message.
     */
    public String getEmptyText() {
        return getString(R.string.placeholder_empty);
    }

    @Override
    public void showPageEmpty() {
        showPageEmpty(getEmptyText());
    }

    /** Ends the pull-to-refresh and load-more in progress and shows the list. */
    @Override
    public void finishRefresh() {
        super.finishRefresh();
        // The page-loading view is hidden here, so every end of a refresh, with or without data,
        // removes it.
        hidePageLoading();
    }

    protected void finishLoading() {
        finishRefresh();
    }

    protected void showNoMoreData() {
        // This check is needed because refreshLayout is set only once initView() has run.
        if (refreshLayout != null) {
            refreshLayout.o();
        }
    }

    protected void loadMoreEnd() {
        showNoMoreData();
    }

    /** Pull-to-refresh works only while the switch is on (the circle header fully shown). */
    protected void setSw(boolean sw) {
        setRefreshEnabled(sw);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // votePresenter is created in initView(), so this relies on the view having been built
        // before any result arrives.
        votePresenter.onActivityResult(requestCode, resultCode, data);
    }
}
