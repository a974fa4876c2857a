/*
 * Shows the consumption list of materials for the user named in the params. initVM gets a
 * ConsumeMaterialVM and gives it that user id, and initView builds the list and a placeholder
 * whose empty state holds a forward button. initData shows the loading page and starts a refresh
 * of the VM. A retry, a follow change for the same user and any purchase or publish event also
 * rerun that refresh. Pull-to-refresh is turned on and load-more is turned off.
 */
package com.fennovik.android1.material.view.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.common.utils.NavigationUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.vm.ConsumeMaterialVM;
import com.fennovik.android1.material.view.ui.adapter.MaterialAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 消费列表
 */
@Route(path = "/INFORMATION/MaterialConsumeFragment")
public class MaterialConsumeFragment extends BaseMaterialListFragment {

    /**
     * The params go under "params", the key the base initVM reads.
     */
    public static MaterialConsumeFragment newInstance(MaterialParams param) {
        MaterialConsumeFragment fragment = new MaterialConsumeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ConsumeMaterialVM consumeVM;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private Button forwardButton;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.c_e);
    }

    @Override
    public LoadMoreVM<MaterialData> getListVM() {
        return consumeVM;
    }
    @Override
    protected void onDataChanged(String proId, int type) {
        // proId and type are ignored, so any purchase or publish event reloads the whole list.
        consumeVM.refresh();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        LinearLayout emptyContainer = placeholderView.findViewById(R.id.ll_place_holder_empty_container);
        // With attachToRoot set to true, the inflated layout joins the empty container, which is
        // why btForward is looked up inside it.
        LayoutInflater.from(getActivity()).inflate(R.layout.z_q3, emptyContainer, true);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        forwardButton = emptyContainer.findViewById(R.id.btForward);
        forwardButton.setText(getString(R.string.n_f));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before bindEvent, because the base class only attaches click
        // listeners to a non-null adapter.
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);

        setupRefreshLayout();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        setHintText(getString(R.string.n_n));
    }

    private void onRetryClick(View view) {
        initData();
    }

    @Override
    protected void bindEvent() {
        // The base bindEvent runs first, attaching the VM observers, the adapter listeners and the
        // bus events.
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
        FollowState.registerFollowChangeEvent(this, this::onFollowChanged);

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state button posts a task event for the fourth main tab.
                NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.tabTitleFourth);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_ej;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Shows the loading page; the refresh result hides it in onRefreshResult.
        showPageLoading();
        consumeVM.refresh();
    }

    @Override
    public void initVM() {
        // The base initVM runs first so params is non-null before its user id is read.
        super.initVM();
        consumeVM = getViewModel(ConsumeMaterialVM.class);
        consumeVM.setUserId(params.getUserId());
    }

    private void onFollowChanged(FollowState event) {
        // Reloads only when the followed user is the user this list belongs to.
        if (event != null && params.getUserId().equals(event.getUserId())) {
            initData();
        }
    }
}
