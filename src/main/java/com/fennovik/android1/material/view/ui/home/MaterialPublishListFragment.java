/*
 * Shows a user's published material list, filtered by the play type and sport selected in a parent
 * MaterialPublishFragment. Loads, tab-switch events, data changes and retries all go through
 * refreshByParentTab, which copies the parent's selection into MaterialPublishListVM and
 * refreshes. Follow changes for this list's user reload it, and app bar offset events resize a
 * spacer view. Each refresh result first removes headers and posts refresh-finished events, then
 * hands the rows to the base class.
 */
package com.fennovik.android1.material.view.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.vm.MaterialPublishListVM;
import com.fennovik.android1.material.view.ui.adapter.MaterialAdapter;
import com.fennovik.android1.material.view.ui.fragemnt.MaterialPublishFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MaterialPublishListFragment extends BaseMaterialListFragment {

    /*下拉刷新包裹层*/
    private SmartRefreshLayout refreshLayout;
    /*状态页面显示*/
    private PlaceholderView placeholderView;
    /*内容列表*/
    private RecyclerView recyclerView;


    private void onPageErrorRetry(View v) {
        initData();
    }


    /**
     * Puts the params in the arguments Bundle under "params", so they survive fragment recreation.
     */
    public static MaterialPublishListFragment newInstance(MaterialParams materialParams) {
        MaterialPublishListFragment materialPublishListFragment = new MaterialPublishListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", materialParams);
        materialPublishListFragment.setArguments(bundle);
        return materialPublishListFragment;
    }

    private MaterialPublishListVM viewModel;

    /*按父页面选中的玩法和运动类型刷新*/
    private void refreshByParentTab() {
        // Returns without refreshing unless the parent is a MaterialPublishFragment and both
        // selections are 0 or above. The sport index counts from zero while the view model gets
        // one more; for example, index 0 becomes sport type 1.
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof MaterialPublishFragment) {
            int playType = ((MaterialPublishFragment) fragment).getSelectedPlayType();
            int sportType = ((MaterialPublishFragment) fragment).getSelectedSportIndex();
            if (playType < 0 || sportType < 0) {
                return;
            }
            viewModel.setSetPlayType(playType);
            viewModel.setSportType(sportType + 1);
            viewModel.refresh();
        }
    }

    /*关注和取消关注事件监听*/
    private void onFollowStateChanged(FollowState followState) {
        if (followState != null) {
            // Reloads only when the follow change is for the same user id as params, which must
            // hold a non-null user id here.
            if (params.getUserId().equals(followState.getUserId())) {
                initData();
            }
        }
    }


    /**
     * Removes all headers and footers and empties the adapter's list in place before redrawing.
     * The adapter must already exist from initView.
     */
    public void clearListData() {
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    public void addListHeader(View view) {
        // A header is added only when none exists, so later calls keep the first header. A null
        // adapter is ignored.
        if (adapter != null && adapter.getHeaderLayoutCount() == 0) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(view);
        }
    }


    /**
     * 根据偏移 调整view的高度
     */
    private static void adjustHeightByOffset(View view, Integer verticalOffset) {
        // The view must already have layout params. The height is the absolute value of the offset
        // plus 608; for example, -200 gives 408 and -700 gives 92.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = Math.abs(verticalOffset + 608);
        view.setLayoutParams(layoutParams);
    }

    /*获取刷新控件*/
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.n_u);
    }

    @Override
    public LoadMoreVM<MaterialData> getListVM() {
        return viewModel;
    }

    @Override
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> listData) {
        // The first key carries params' parent hash code, so only observers of that same key
        // receive it. Both events are posted before the base class handles the rows.
        adapter.removeAllHeaderView();
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getParentHashCode(), Integer.class).post(1);
        LiveEventBus.get("KEY_FINISH_REFRESH", Boolean.class).post(true);
        super.onRefreshResult(listData);
    }


    @Override
    protected void onDataChanged(String type, int code) {
        refreshByParentTab();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(this::onPageErrorRetry);
        FollowState.registerFollowChangeEvent(this, this::onFollowStateChanged);
        /*监听点击切换tab*/
        LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + getParentFragment().hashCode(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // The key holds the parent fragment's hash code, so getParentFragment must be
                // non-null when bindEvent runs. Each switch shows a loading dialog and reloads
                // with the new selection.
                showDialogLoading();
                refreshByParentTab();

            }
        });
        // The temp view is looked up once and captured by the lambda, and each app bar offset
        // event resizes it.
        View tempView = findView(R.id.temp);
        LiveEventBus.get("KEY_PERSION_ACTIVITY_APP_BAR_STATE", Integer.class).observe(this, (verticalOffset) -> {
            adjustHeightByOffset(tempView, verticalOffset);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_e5;
    }


    /**
     * 获取PlaceHolder
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The dialog is shown before refreshByParentTab, which may return without refreshing when
        // there is no valid parent selection.
        showDialogLoading();
        refreshByParentTab();
    }

    @Override
    public void initVM() {
        super.initVM();
        viewModel = getViewModel(MaterialPublishListVM.class);
        // params must be set before initVM, since its user id is copied into the view model here.
        viewModel.setUserId(params.getUserId());
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        adapter.setHeaderEnabled(false);
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        // Pull-to-refresh is off and load-more is on, so new pages come from scrolling while
        // reloads come from the parent's tab events and data changes.
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);
        setNoMoreText(getString(R.string.n_n));
    }
}
