/*
 * Reflects the room's playback state from the activity-scoped PCLiveVM. Each successful live
 * detail hides or shows the offline note and rebuilds the recommended anchors as plain text rows,
 * each opening that anchor's room. The views are found once in initView and then rewritten on
 * every detail, so the fragment keeps no other state.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.vm.PCLiveVM;

import java.util.List;

/**
 * Shown in the live room while the anchor is away (the room's detail says it cannot play): a note
 * and the anchors recommended instead; a tap opens that anchor's room.
 */
public class LiveOfflineFragment extends BaseFragment {

    private LiveRoomParams roomParams;
    private View offlineLayout;
    private LinearLayout recommendLayout;

    public static LiveOfflineFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable(ParamsUtil.KEY_PARAMS, params);
        LiveOfflineFragment fragment = new LiveOfflineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_offline;
    }

    @Override
    protected void getIntentData() {
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
    }

    @Override
    protected void initView() {
        offlineLayout = findView(R.id.layout_offline);
        recommendLayout = findView(R.id.layout_offline_recommend);
    }

    @Override
    protected void observeEvent() {
        // Scoped to the activity, so the fragment sees the same live detail the room loads.
        // Observing with the view's lifecycle ends delivery when the view is destroyed.
        PCLiveVM viewModel = getViewModelWithActivity(PCLiveVM.class, requireActivity());
        viewModel.liveDetail.observe(getViewLifecycleOwner(), result -> {
            // Failed or empty results are ignored, leaving whatever the last good detail showed.
            if (result != null && result.isSuccessed() && result.getData() != null) {
                bindDetail(result.getData());
            }
        });
    }

    private void bindDetail(LiveDetailEntityV4 detail) {
        offlineLayout.setVisibility(detail.canPlay() ? View.GONE : View.VISIBLE);
        // Cleared before any return, so a detail that can play, or that has no list, also drops
        // the rows a previous detail added.
        recommendLayout.removeAllViews();
        List<LiveDetailEntityV4.RecommendAnchorBean> list = detail.getNoPlayRecommendList();
        if (detail.canPlay() || list == null) {
            return;
        }
        for (LiveDetailEntityV4.RecommendAnchorBean anchor : list) {
            TextView item = new TextView(getContext());
            item.setText(anchor.getNickname());
            item.setTextColor(0xFF4A90E2);
            // These padding values are raw pixels.
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(v -> LiveLauncher.startLive(requireActivity(), new LiveParams(anchor.getAnchorId())));
            recommendLayout.addView(item);
        }
    }
}
