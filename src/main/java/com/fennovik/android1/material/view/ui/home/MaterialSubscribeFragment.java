/*
 * Shows one user's subscribed material as a pull-to-refresh list, with the user id taken from the
 * fragment's params. initVM must run before any load, because it creates the SubscribeMaterialVM
 * and gives it that user id. initView builds the list and the empty-state forward button.
 * bindEvent then connects the retry action, a global refresh event and follow-state changes. Each
 * of these reloads the list through initData or viewModel.refresh().
 */
package com.fennovik.android1.material.view.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.vm.SubscribeMaterialVM;
import com.fennovik.android1.material.view.ui.adapter.MaterialAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@Route(path = "/INFORMATION/MaterialSubscribeFragment")
public class MaterialSubscribeFragment extends BaseMaterialListFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private Button forwardButton;
    private SubscribeMaterialVM viewModel;

    /**
     * True only for a non-empty id equal to the logged-in uid as text. For example, uid 42 becomes
     * "42" and matches "42". A missing id, a missing login or a null uid all give false.
     */
    private boolean isCurrentUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        String currentUserId = (userInfo != null && userInfo.getUid() != null) ? userInfo.getUid() + "" : "";
        return userId.equals(currentUserId);
    }

    public static MaterialSubscribeFragment newInstance(MaterialParams params) {
        MaterialSubscribeFragment fragment = new MaterialSubscribeFragment();
        Bundle bundle = new Bundle();
        // Packing params into the arguments Bundle lets it survive fragment recreation, so
        // MaterialParams must stay Serializable.
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected String getEmptyText() {
        // The empty-state message differs between the viewer's own page and someone else's.
        if (isCurrentUser(params.getUserId())) {
            return getString(R.string.n_k);
        }
        return getString(R.string.a_6);
    }

    @Override
    public LoadMoreVM<MaterialData> getListVM() {
        return viewModel;
    }

    /**
     * The key and size are ignored. Any data change reloads the whole list without showing the
     * page-loading placeholder.
     */
    @Override
    protected void onDataChanged(String key, int listSize) {
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(this::onPageErrorRetry);

        // The observer is bound to this fragment's lifecycle. Of the flags posted on this bus key,
        // only 111 triggers a full reload.
        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer flag) {
                if (flag == 111) {
                    initData();
                }
            }
        });

        // Follow changes reload the page only when they concern the user shown here (see
        // onFollowChanged).
        FollowState.registerFollowChangeEvent(this, this::onFollowChanged);
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDetailUtil.navigateToForward(getActivity(),0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_e2;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        // The base setup runs first. Then the user id must be set before the first refresh, or the
        // VM would load without it.
        super.initVM();
        viewModel = getViewModel(SubscribeMaterialVM.class);
        viewModel.setUserId(params.getUserId());
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        LinearLayout container = placeholderView.findViewById(R.id.ll_place_holder_empty_container);
        // The extra layout is attached to the placeholder's empty container, so the forward button
        // found below lives inside the empty state and not in the list.
        LayoutInflater.from(getActivity()).inflate(R.layout.z_q3, container, true);
        recyclerView = findView(R.id.recyclerView);
        forwardButton = container.findViewById(R.id.btForward);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);

        // initList runs after the adapter is set. Load-more is disabled, so each refresh fetches a
        // single page.
        initList();
        setEnableRefresh(true);
        setEnableLoadMore(false);
        setNoMoreDataText(getString(R.string.n_x));
        // The forward button is only offered on the current user's own page
        if (isCurrentUser(params.getUserId())) {
            forwardButton.setVisibility(View.VISIBLE);
        } else {
            forwardButton.setVisibility(View.GONE);
        }
    }

    private void onPageErrorRetry(View view) {
        initData();
    }

    private void onFollowChanged(FollowState followState) {
        if (followState != null && params.getUserId().equals(followState.getUserId())) {
            initData();
        }
    }
}
