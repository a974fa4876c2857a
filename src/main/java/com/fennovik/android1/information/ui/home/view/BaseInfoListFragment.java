package com.fennovik.android1.information.ui.home.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.ui.home.adapter.InfoNewsListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A news list tab of the feed: reads its tab, category, media type and sport from the arguments,
 * shows the rows of createAdapter() in a pull-to-refresh list, and opens a row's detail.
 */
public abstract class BaseInfoListFragment extends BaseRefreshFragment {
    protected String tabId;
    protected String categoryId;
    protected int mediaType;
    protected int sportType;
    protected int listType;
    /** The id of the first news item of the last page, sent with the next request. */
    protected String lastId = "";
    protected InfoNewsListAdapter adapter;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    /** Whether the tab is the one shown. */
    protected boolean userVisible;
    private PlaceholderView placeholderView;

    public abstract InfoNewsListAdapter createAdapter();

    public abstract void observeViewModel();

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        listType = bundle.getInt("LABELTYPE");
        tabId = bundle.getString("TAB_ID");
        categoryId = bundle.getString("CATEGORYID");
        mediaType = StringParser.parseInt(bundle.getString("MEDIATYPE"));
        sportType = StringParser.parseInt(bundle.getString("SPORTTYPE"));
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholderView);
        placeholderView.setPageErrorRetryListener(v -> onRefresh());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = createAdapter();
        adapter.setFragment(this);
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void bindEvent() {
        observeViewModel();
        initListeners();
        addScrollListener();
    }

    protected void initListeners() {
    }

    protected void addScrollListener() {
    }

    /** Ends the pull-to-refresh and load-more in progress. */
    protected void finishLoading() {
        finishRefresh();
    }

    /** Shows the list when there is something to show; load-more is on only then. */
    protected void setHasData(boolean hasData) {
        if (hasData) {
            hidePageLoading();
        }
        setLoadMoreEnabled(hasData);
    }

    protected void onNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.o();
        }
    }

    /**
     * Gives each news item its row type: a video (media type 1) the video row with its author,
     * anything else the news row, unless the server set the type.
     */
    protected List<InfoNews> convertNewsList(List<InfoNews> list) {
        for (InfoNews news : list) {
            if (news.itemType == 0) {
                news.itemType = news.getMediaType() == 1 ? 6 : 2;
            }
        }
        return list;
    }

    /** Marks the row as read and opens its detail: the video detail for media type 1, else the text detail. */
    public void openNewsDetail(String id, int mediaType, int position) {
        if (position >= 0 && position < adapter.getData().size()) {
            adapter.getData().get(position).setGray(true);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
        ARouter.getInstance().build(mediaType == 1 ? "/INFORMATION/InformationDetailActivity" : "/INFORMATION/NewsTextDetailActivity")
                .withString("NEWS_ID", id)
                .navigation(getContext());
    }
}
