/*
 * Shows a list of material items whose request depends on a selector filter held by a parent
 * MaterialHomeFragment. The first load, data changes, error retries and refresh-start bus events
 * with value 0 all go through refreshWhenFilterReady. That method copies the parent's filter into
 * MaterialListVM and refreshes. The result lands in onRefreshResult, which refills the adapter,
 * sets its status code and chooses between the list and an empty page. Load-more start and end and
 * refresh end are posted on LiveEventBus keys.
 */
package com.fennovik.android1.material.view.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.entity.SelectorFilter;
import com.fennovik.android1.material.model.vm.MaterialListVM;
import com.fennovik.android1.material.view.ui.adapter.MaterialAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialListFragment extends BaseMaterialListFragment {

    /*下拉刷新包裹层*/
    private SmartRefreshLayout refreshLayout;
    /*状态页面显示*/
    private PlaceholderView placeholderView;
    /*内容列表*/
    private RecyclerView recyclerView;

    /**
     * type 状态码 转换
     */
    private int toStatusCode(Object tag) {
        // Maps a result tag to the adapter's status code. Only the String "2" gives 1. A null tag,
        // a non-String tag or any other string, such as "1", gives 0.
        int statusCode = 0;
        if (tag != null && tag instanceof String) {
            String type = (String) tag;
            if (type.equals("2")) {
                statusCode = 1;
            }
        }
        return statusCode;
    }

    /**
     * A retry from the error page goes through the same filter check as the first load.
     */
    private void onPageErrorRetry(View v) {
        initData();
    }


    /**
     * Puts the params in the arguments Bundle under "params", so Android restores them when it
     * recreates the fragment through its no-arg constructor.
     */
    public static MaterialListFragment newInstance(MaterialParams materialParams) {
        MaterialListFragment materialListFragment = new MaterialListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", materialParams);
        materialListFragment.setArguments(bundle);
        return materialListFragment;
    }

    private MaterialListVM viewModel;

    /*筛选条件未就绪时只延迟重试一次*/
    private boolean retryScheduled;

    /**
     * Returns without doing anything unless the parent is a MaterialHomeFragment and both params
     * and viewModel are set. A non-null filter is handed to the view model before refresh so the
     * request uses it, and then a loading dialog is shown. A null filter schedules one recheck
     * 1000 ms later on the RecyclerView's message queue.
     */
    private void refreshWhenFilterReady() {
        Fragment fragment = getParentFragment();
        if (fragment == null || !(fragment instanceof MaterialHomeFragment) || params == null || viewModel == null) {
            return;
        }
        SelectorFilter filter = ((MaterialHomeFragment) fragment).getSelectorFilter();
        if (filter != null) {
            viewModel.setFilter(filter);
            viewModel.refresh();
            showDialogLoading();
        } else if (!retryScheduled) {
            // The flag is set even when recyclerView is null and nothing is posted. Nothing shown
            // here sets it back to false, so at most one delayed recheck happens over the
            // fragment's life.
            retryScheduled = true;
            if (recyclerView != null) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshWhenFilterReady();
                    }
                }, 1000);
            }
        }
    }

    /*获取刷新控件*/
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Left empty, so the lazy-load hook starts no request for this list.
     */
    protected void onLazyData() {

    }

    @Override
    protected void onLoadMoreStart() {
        // The start event is posted before the base class begins loading, so observers receive it
        // first.
        LiveEventBus.get("KEY_LOADMORE_EVENT_START_XX", Integer.class).post(1);
        super.onLoadMoreStart();
    }

    @Override
    public LoadMoreVM<MaterialData> getListVM() {
        return viewModel;
    }

    @Override
    protected void onLoadMoreResult(LiveDataResult<List<MaterialData>> listData) {
        // The end event is posted before the base class handles the loaded page.
        LiveEventBus.get("KEY_LOADMORE_EVENT_END_XX", Integer.class).post(1);
        super.onLoadMoreResult(listData);
    }

    /**
     * All loading indicators are closed first, whatever the outcome. On success the adapter's list
     * is cleared and refilled in place, an empty result shows the empty page instead, and F
     * receives whether any rows exist.
     */
    @Override
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> listData) {
        LiveEventBus.get("KEY_REFRESH_EVENT_END_XX", Integer.class).post(1);
        hidePageLoading();
        hideDialogLoading();
        getRefreshLayout().l();
        getRefreshLayout().p();
        getRefreshLayout().C();
        // With a null result or no adapter, only the indicators are closed and the list is left as
        // it was.
        if (listData != null && adapter != null) {
            if (listData.isSuccessed()) {
                adapter.setStatusCode(toStatusCode(listData.getTag()));
                List<MaterialData> list = adapter.getData();
                if (list != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    list = new ArrayList<>();
                }
                list.addAll(listData.getData());

                if (list.isEmpty()) {
                    showPageEmpty(getEmptyText());
                } else {
                    adapter.notifyDataSetChanged();
                }
                getRefreshLayout().F(!list.isEmpty());
            } else {
                adapter.setNewData(new ArrayList<>());
                getRefreshLayout().F(false);
                // On failure, an error code equal to Integer.MIN_VALUE shows the normal empty
                // text. Any other code shows the a_q string.
                if (listData.getErrorCode() == Integer.MIN_VALUE) {
                    showPageEmpty(getEmptyText());
                } else {
                    showPageEmpty(getString(R.string.a_q));
                }
            }
        }
    }

    @Override
    protected void onDataChanged(String type, int code) {
        refreshWhenFilterReady();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(this::onPageErrorRetry);
        // Observers are bound to this fragment's lifecycle. A value of 0 reloads the list, and
        // other values are ignored.
        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
//                刷新数据
                if (type == 0) {
                    refreshWhenFilterReady();
                }
            }
        });
        // Jumps to the first row without animation; any exception is only printed.
        LiveEventBus.get("KEY_MATERIAL_List_SCROLL_TOP_xx", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                try {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_er;
    }

    /*获取PlaceHolder*/
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        refreshWhenFilterReady();
    }


    @Override
    public void initVM() {
        super.initVM();
        // Created after the base initVM. getListVM returns this field, so it is null before this
        // point.
        viewModel = getViewModel(MaterialListVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Assigned to the inherited adapter field that onRefreshResult refills.
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        // Pull-to-refresh and load-more are both disabled, so reloads come only from initData,
        // data changes, retries and bus events.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        setNoMoreText("暂无更多内容");
    }
}
