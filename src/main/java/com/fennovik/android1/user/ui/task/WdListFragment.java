/*
 * Shows the withdrawal record list with pull-to-refresh and paged loading. The presenter is taken
 * as a ViewModel in initVM and must exist before initData and bindEvent use it. Results come back
 * through two LiveData fields. The refresh observer replaces the list and chooses between showing
 * rows, an empty page or an error page. The load-more observer appends a page to the existing
 * list. reload shows the loading page, empties the list and asks the presenter for the first page.
 */
package com.fennovik.android1.user.ui.task;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.WdrawalListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WdListFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;

    private WdListAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    private WdListPresenter presenter;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    /**
     * Clears the old rows before requesting, so stale records are not left on screen while the new
     * first page loads.
     */
    @Override
    protected void onRefresh() {
        clearData();
        presenter.refresh();
        refreshLayout.F(true);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void initVM() {
        presenter = getViewModel(WdListPresenter.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_0u;
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.infor_placeholder);
        refreshLayout = findView(R.id.srl_task_points_record);
        initRefreshLayout();
        setRefreshEnabled(true);
        setAutoLoadMoreEnabled(false);
        RecyclerView recyclerView = findView(R.id.rv_task_points_record);
        // Starts with a mutable empty ArrayList. clearData and the load-more observer then clear
        // and addAll on the adapter's list in place.
        adapter = new WdListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        // The retry action on the error page runs the same path as the first load.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        presenter.refreshData.observe(this, new Observer<LiveDataResult<List<WdrawalListBean.WdItemBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdrawalListBean.WdItemBean>> listLiveDataResult) {
                // Hides the loading state and calls the refresh layout before the null check, so
                // the screen settles even when a null result arrives.
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (listLiveDataResult == null)
                    return;
                if (listLiveDataResult.isSuccessed()) {
                    adapter.setNewData(listLiveDataResult.getData());
                    // hasData is read from the adapter after setNewData. An empty or null page
                    // therefore shows the "暂无数据" empty page instead of a blank list.
                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getRefreshLayout().F(hasData);
                    if (!hasData)
                        showPageEmpty("暂无数据");
                } else {
                    // A failed refresh empties the list. Error code Integer.MIN_VALUE shows the
                    // empty page with the returned message. Any other code shows the error page,
                    // whose retry listener calls reload.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().F(false);
                    if (listLiveDataResult.getErrorCode() == Integer.MIN_VALUE)
                        showPageEmpty(listLiveDataResult.getErrorMsg());
                    else
                        showPageError(listLiveDataResult.getErrorMsg());
                }
            }
        });

        presenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<WdrawalListBean.WdItemBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdrawalListBean.WdItemBean>> listLiveDataResult) {
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (listLiveDataResult == null)
                    return;
                if (listLiveDataResult.isSuccessed()) {
                    // If the adapter has no list yet, the page becomes its data. Otherwise the
                    // page is appended in place and the whole list is redrawn.
                    if (adapter.getData() == null)
                        adapter.setNewData(listLiveDataResult.getData());
                    else {
                        adapter.getData().addAll(listLiveDataResult.getData());
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // A failed load-more leaves the current rows untouched. Only error code
                    // Integer.MAX_VALUE leads to a further refresh layout call.
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE)
                        getRefreshLayout().o();
                }
            }
        });
    }

    /**
     * Used for the first load and for retry. It shows the loading page, then clears the list and
     * requests the first page.
     */
    private void reload() {
        showPageLoading();
        clearData();
        presenter.refresh();
    }

    /**
     * Clears in place and notifies the adapter. The refresh result that follows redraws the
     * list.
     */
    private void clearData() {
        // Checks for a null adapter so this can run before initView has created it. Empty lists
        // skip the redraw.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

}
