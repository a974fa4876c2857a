/*
 * Loads the video feed page by page through the nested HomeVM and shows it in a two-column
 * staggered grid. Pull-to-refresh starts over from the first page, and load-more appends the next
 * one. A tap stores the current list in MicroVideoParams and opens MicroVideoActivity with the
 * paging state and the tapped position.
 */
package com.fennovik.android1.micro_video.fragment;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.R;
import com.fennovik.android1.micro_video.activity.MicroVideoActivity;
import com.fennovik.android1.micro_video.adapter.MicroVideoHomeAapter;
import com.fennovik.android1.micro_video.api.MicroVideoApi;
import com.fennovik.android1.micro_video.bean.MicroVideo;
import com.fennovik.android1.micro_video.util.MicroVideoParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 资讯-微视频首页: the video feed in two columns; a tap opens the player at that video.
 */
public class MicroVideoHomeFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private MicroVideoHomeAapter adapter;
    private HomeVM presenter;

    public static MicroVideoHomeFragment newInstance() {
        return new MicroVideoHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_ev;
    }

    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(HomeVM.class);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        // There are two columns, and each item's height follows its own content.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MicroVideoHomeAapter(new ArrayList<>(), getContext());
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        setRefreshEnabled(true);
        setLoadMoreEnabled(true);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * A refresh runs the same path as the first load, so both end up in the refreshData observer.
     */
    @Override
    protected void onRefresh() {
        initData();
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void initData() {
        presenter.refresh();
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void bindEvent() {
        // On failure the adapter keeps its old list, so the empty page shows only if no earlier
        // data is left.
        presenter.refreshData.observe(this, result -> {
            getRefreshLayout().p();
            if (result.isSuccessed()) {
                adapter.setNewData(result.getData());
            }
            if (adapter.getData().isEmpty()) {
                showPageEmpty(getString(R.string.j_0));
            } else {
                hidePageLoading();
            }
        });
        // A failed page adds nothing. An error code of Integer.MAX_VALUE also makes one more call
        // on the refresh layout.
        presenter.loadMoreData.observe(this, result -> {
            getRefreshLayout().l();
            if (result.isSuccessed()) {
                adapter.addData(result.getData());
            } else if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().o();
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            // The list must be stored before the activity starts, since the player reads it on
            // creation.
            MicroVideoParams.setVideoList(adapter.getData());
            // Source "1" and type "0" are passed with an empty user id, along with the feed's page
            // number, page size, load-more and reset flags, and the tapped position. The result
            // comes back under request code 10000.
            MicroVideoActivity.startForResult(this, MicroVideoParams.buildParams("1", "0", "", presenter.getPageNum() + "",
                    presenter.getPageSize() + "", presenter.isEnableLoadMore() + "", presenter.isReset() + "", position + ""), 10000);
        });
    }

    /** Pages of the feed. */
    public static class HomeVM extends LoadMoreVM<MicroVideo> {
        private final MicroVideoApi api = new MicroVideoApi();

        public HomeVM(@NonNull Application application) {
            super(application);
        }

        @Override
        protected void load() {
            // Each page request sends the paging params together with an empty JSON array.
            onScopeStart(api.loadVideoPage(getParams(), new JSONArray(), getScopeCallback()));
        }
    }
}
