/*
 * Lists the anchors currently live as related content for a room, in a two-column grid under a
 * header. The anchor id from the fragment arguments drives every load through LiveAboutVideoVM.
 * Each LiveData result is either converted from LiveAboutVideo rows into AnchorInfo items for
 * AnchorsAdapter or shown as an empty or error page. Loads come from initData, pull-to-refresh,
 * the error retry and a tab-change event scoped to this room. Tapping an item relaunches the room
 * for that anchor, but only when the host is JgtyStreamActivity.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.baselib.data.live.data.LiveAboutVideo;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.adapter.AnchorsAdapter;
import com.fennovik.android1.main.liveroom.activity.JgtyStreamActivity;
import com.fennovik.android1.main.liveroom.vm.LiveAboutVideoVM;
import com.fennovik.android1.main.widget.LiveRecyclerViewHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveAboutVideoFragment extends BaseRefreshFragment {
    private LiveRoomParams roomParams;
    private RecyclerView recyclerView;
    private LiveAboutVideoVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private AnchorsAdapter adapter;
    private PlaceholderView placeholderView;

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveAboutVideoVM.class);
        // Absent arguments give a blank LiveRoomParams, so the getAnchorId and getLiveUUID calls
        // below have an object to read.
        roomParams = ParamsUtil.fromBundle(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.rv_live_about_video);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        initRefreshLayout();
        // Only pull-to-refresh is enabled; the list is loaded whole, with no paging.
        setEnableLoadMore(false);
        setEnableRefresh(true);

        adapter = new AnchorsAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        LiveRecyclerViewHeader header = new LiveRecyclerViewHeader(getContext());
        header.setTitleBarText("正在直播");
        header.setTitleBarIcon(R.drawable.i_q);
        // The header belongs to the adapter, so it heads the item list.
        adapter.addHeaderView(header);
        bindRetry();
    }

    private void bindRetry() {
        placeholderView.setPageErrorRetryListener(v -> {
            // Retry shows the dialog loader again, like the first load.
            loadAboutVideos(true);
        });
    }

    @Override
    protected void initData() {
        loadAboutVideos(true);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        viewModel.getAboutVideosLiveData().observe(this, new LiveDataObserver<List<LiveAboutVideo>>() {
            @Override
            public void onSuccess(List<LiveAboutVideo> list) {
                // Loading UI is cleared before the list is inspected, so an empty result still
                // ends the spinner and the refresh animation.
                onDataLoaded();
                // Each row is copied field by field into an AnchorInfo, and setNewData replaces
                // the adapter's items rather than appending to them.
                if (list != null && list.size() > 0) {
                    List<AnchorInfo> recommendLiveList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        LiveAboutVideo anchorInfo = list.get(i);
                        AnchorInfo info = new AnchorInfo();
                        info.setTitle(anchorInfo.getLiveTitle());
                        info.setAnchorId(anchorInfo.getAnchorId());
                        info.setNickName(anchorInfo.getNickname());
                        info.setRoomImg(anchorInfo.getLiveImage());
                        info.setHeadImageUrl(anchorInfo.getLiveHeadImage());
                        info.setAnchorHot(anchorInfo.getAnchorHot());
                        info.setIsHide(anchorInfo.getIsHide());
                        recommendLiveList.add(info);
                    }
                    adapter.setNewData(recommendLiveList);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors show the error page with an empty message; its retry reloads through
                // bindRetry.
                onDataLoaded();
                showPageError("");
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnchorInfo item = null;
                try {
                    // A failed cast or lookup is caught and leaves item null, so the click then
                    // does nothing.
                    item = (AnchorInfo) adapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (item != null) {
                    // Clicks launch only when the host is JgtyStreamActivity and do nothing in any
                    // other host. The new launch opens on a fixed tab name.
                    if (getActivity() instanceof JgtyStreamActivity) {
                        LiveParams params = new LiveParams(item.getAnchorId());
                        params.setTabName("相关视频");
                        LiveLauncher.launch(getActivity(), params);
                    }
                }
            }
        });

        // The event key ends with the room's live UUID, so only tab changes in this room reach the
        // fragment; a matching tab label triggers a silent reload without the dialog loader.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + roomParams.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("排行榜".equals(s)) {
                    loadAboutVideos(false);
                }
            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads without the dialog loader; the refresh animation is ended in
        // onDataLoaded.
        loadAboutVideos(false);
    }

    private void onDataLoaded() {
        hidePageLoading();
        hideDialogLoading();
        finishRefresh();
    }

    private void loadAboutVideos(boolean showLoading) {
        // A load requested before initVM has run is dropped rather than failing on a null view
        // model.
        if (viewModel == null) {
            return;
        }
        if (showLoading) {
            showDialogLoading();
        }
        viewModel.loadAboutVideos(roomParams.getAnchorId());
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * The parameters are stored serialized in the arguments, where initVM reads them back.
     */
    public static LiveAboutVideoFragment newInstance(LiveRoomParams params) {
        LiveAboutVideoFragment fragment = new LiveAboutVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_n;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
