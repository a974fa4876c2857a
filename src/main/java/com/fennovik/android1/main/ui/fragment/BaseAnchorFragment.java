/*
 * Abstract base for anchor list pages. It binds a refresh layout, a placeholder and two two-column
 * grids, then lets the subclass supply adapters through initAdapter. Subclasses use its helpers to
 * open a live room for result with request code 10003, which also records the launch time;
 * onActivityResult compares that time to decide whether needRefresh should be set. A bus event
 * keyed by this instance's hashCode scrolls the page back to the top.
 */
package com.fennovik.android1.main.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAnchorFragment extends BaseRefreshFragment {
    protected SmartRefreshLayout refreshLayout;
    protected HomePlaceholderView placeholderView;
    protected RecyclerView recyclerView;
    protected RecyclerView attentionRecyclerView;

    /**
     * Handler tied to this fragment's lifecycle through LifecycleHandler, for subclasses to post
     * work on.
     */
    protected Handler handler = new LifecycleHandler(this);
    /**
     * Written by both launch helpers and read in onActivityResult.
     */
    protected long lastLaunchTime;
    /**
     * Set to true only in onActivityResult; nothing in this class resets it.
     */
    protected boolean needRefresh;
    protected boolean dataReady = true;

    /**
     * Sends a GET to the live base URL plus addBrownUrl with the match id; both callbacks are
     * empty, so the response and any failure are ignored.
     */
    protected void requestLiveInfo(String matchId) {
        BaseHttpApi httpApi = new LiveHttpApi();
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);

        httpApi.getRequest(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.addBrownUrl, params, String.class, new LifecycleCallback<String>(BaseAnchorFragment.this) {

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(int code, String errorMsg) {

            }
        });
    }

    protected void launchLive(AnchorInfo liveInfo) {
        LiveParams params = new LiveParams();
        params.setAnchorId(liveInfo.getAnchorId());
        params.setMatchType(liveInfo.getLiveType());
        params.setIsGreenLive(liveInfo.getIsGreenLive());
        // With FLAG_ACTIVITY_REORDER_TO_FRONT, a live activity already in the task is brought
        // forward instead of a new one being stacked.
        params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // This code must match the 10003 checked in onActivityResult, or the three-minute check
        // never runs.
        params.setRequestCode(10003);
        LiveLauncher.openLiveForResult(BaseAnchorFragment.this, params);
        lastLaunchTime = System.currentTimeMillis();
    }

    /**
     * Same launch as launchLive but with explicit values; keep the two in step when changing one.
     */
    protected void launchLiveByParams(String anchorId, String liveType, int isGreenLive){
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        params.setMatchType(liveType);
        params.setIsGreenLive(isGreenLive);
        params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        params.setRequestCode(10003);
        LiveLauncher.openLiveForResult(BaseAnchorFragment.this, params);
        lastLaunchTime = System.currentTimeMillis();
    }

    protected void openNewsDetail(String newsType, String newsId) {
        ARouter.d().a(newsType)
                .U("NEWS_ID", newsId)
                .J("NEWS_TYPE", true)
                .U("IS_REVIEW", "2")
                .D(getActivity(), 0);
    }

    protected void navigateToRoom(String liveMatchId, String type) {
        try {
            // Both ids are parsed with Integer.valueOf; a non-numeric or null value such as "abc"
            // throws and is caught, so neither the navigation nor requestLiveInfo happens.
            RouterIntent.openMatch(getContext(), Integer.valueOf(liveMatchId), Integer.valueOf(type));
            requestLiveInfo(liveMatchId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        // The key carries this instance's hashCode, so only a post aimed at this page triggers it;
        // the Boolean payload is not read.
        LiveEventBus
                .get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + hashCode(), Boolean.class)
                .observe(this, new androidx.lifecycle.Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (recyclerView != null) {
                            try {
                                // The app bar may be missing from the layout, hence the null
                                // check; any cast failure is caught so the refresh call below
                                // still runs.
                                AppBarLayout layout = (AppBarLayout) findView(R.id.appbar);
                                if (layout != null) {
                                    layout.setExpanded(true, true);
                                }
                                //回到顶部
                                recyclerView.scrollToPosition(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (refreshLayout != null) {
                            refreshLayout.j();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_anchor;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initView() {
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        attentionRecyclerView = (RecyclerView) findView(R.id.myAttentionList);

        // initAdapter is called last, so subclasses find both RecyclerViews and their two-column
        // layout managers ready.
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        refreshLayout.R(getRefreshHeader());
        refreshLayout.P(getRefreshFooter());
        refreshLayout.F(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));//初始化RecyclerView
        attentionRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));//初始化RecyclerView
        initAdapter();
    }

    protected abstract void initAdapter();

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从直播间返回且离开超过三分钟时标记需要刷新
        if (requestCode == 10003 && System.currentTimeMillis() - lastLaunchTime > 180000) {
            needRefresh = true;
        }
    }
}
