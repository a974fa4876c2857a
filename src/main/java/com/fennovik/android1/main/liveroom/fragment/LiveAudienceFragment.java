/*
 * Shows a room's audience list and keeps it current while the page is visible. Each result clears
 * and refills the list field that the adapter was built over, then notifies the adapter.
 * Visibility is signalled through setUserVisibleHint, which onResume and onPause also call.
 * Becoming visible loads with the page loader and schedules a repeating silent reload on a
 * Handler, and becoming hidden cancels it and drops the handler and task. Each request sends the
 * room id with the logged-in user's uid, or with the room's random user id when nobody is logged
 * in.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.Audience;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.vm.LiveAudienceVM;
import com.fennovik.android1.main.ui.adapter.LiveAudienceRcvAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众列表
 */

public class LiveAudienceFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private LiveAudienceVM viewModel;
    private LiveAudienceRcvAdapter adapter;
    private LiveRoomParams roomParams;
    private List<Audience> audiences = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private Handler handler;
    /**
     * 18000 * 1000 ms is 18,000,000 ms, five hours between silent reloads; the product fits well
     * within int.
     */
    private final int refreshInterval = 18000 * 1000;
    private Runnable refreshTask;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        loadAudience(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k_8;
    }

    @Override
    protected void initData() {
        // Only wiring happens here; the first fetch comes from setUserVisibleHint(true) on resume.
        setupAdapter();
        initRefreshLayout();
        setEnableLoadMore(false);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_audience_refresh);
        recyclerView = (RecyclerView) findView(R.id.rcv_audience_container);
        placeholderView = (PlaceholderView) findView(R.id.phv_audience_placeholder);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveAudienceVM.class);
        roomParams = ParamsUtil.fromBundle(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.audienceLiveData.observe(this, new LiveDataObserver<List<Audience>>() {
            @Override
            public void onSuccess(List<Audience> audiences) {
                hidePageLoading();
                finishRefresh();
                // An empty result clears the old rows and shows the empty page.
                if (audiences == null || audiences.isEmpty()) {
                    if (LiveAudienceFragment.this.audiences != null) {
                        LiveAudienceFragment.this.audiences.clear();
                    }
                    refreshList();
                    showPageEmpty("暂无数据");
                    return;
                }
                // A non-empty result replaces the shared list in place, and the adapter built over
                // it in setupAdapter is then notified.
                if (LiveAudienceFragment.this.audiences != null) {
                    LiveAudienceFragment.this.audiences.clear();
                    LiveAudienceFragment.this.audiences.addAll(audiences);
                }
                refreshList();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed load also shows the empty page, not an error page, and leaves the
                // previous rows in the list.
                hidePageLoading();
                finishRefresh();
                showPageEmpty("暂无数据");
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void loadAudience(boolean showLoading) {
        if (showLoading) {
            showPageLoading();
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // A logged-in user's numeric uid is sent as a string; otherwise the room's random user id
        // is concatenated into one.
        String uid = userInfo != null ? String.valueOf(userInfo.getUid()) : "" + roomParams.getRandomUserId();
        viewModel.loadAudience(roomParams.getRoomId(), uid);
    }

    private void setupAdapter() {
        adapter = new LiveAudienceRcvAdapter(getContext(), audiences);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible it loads with the page loader and queues the next
            // silent reload one interval later.
            loadAudience(true);
            if (handler == null) {
                handler = new Handler();
            }
            if (refreshTask == null) {
                refreshTask = () -> refreshAudience();
            }
            handler.postDelayed(refreshTask, refreshInterval);
        } else {
            if (handler != null) {
                // Removing the callback and nulling the handler stops the chain, because
                // refreshAudience reposts only while a handler exists.
                handler.removeCallbacks(refreshTask);
                refreshTask = null;
                handler = null;
            }
        }
    }

    /** Its pager (AnchorRankFragment's, resuming only the page shown) gives no visibility hint: resuming is being shown. */
    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as hidden, which cancels the scheduled reload.
        setUserVisibleHint(false);
    }

    private void refreshAudience() {
        // Reloads without the page loader, then schedules itself again for the next interval.
        loadAudience(false);
        if (handler != null) {
            handler.postDelayed(refreshTask, refreshInterval);
        }

    }

    protected void refreshList() {
        // The adapter is null until initData has built it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
