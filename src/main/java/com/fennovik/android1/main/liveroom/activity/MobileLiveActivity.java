/*
 * Shows a mobile live room: a full-width drawer holding the info and chat panels beside a player
 * that starts once the anchor's live detail has loaded. initVM reads the anchor parameters,
 * initView sizes the views, bindEvent observes the view model, and initData fetches the detail.
 * The observer then either starts playback or shows the error page, and that page's retry runs
 * initData again. A room that cannot play is handed back to LiveLauncher and this page finishes.
 * The player follows pause, resume and destroy, and the gesture tip is shown until a stored flag
 * records that it has been shown.
 */
package com.fennovik.android1.main.liveroom.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LiveVideoManager;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.fragment.MobileLiveChatFragment;
import com.fennovik.android1.main.liveroom.fragment.MobileLiveInfoFragment;
import com.fennovik.android1.main.liveroom.vm.MobileLiveVM;
import com.fennovik.android1.main.widget.LiveRoomGestureDialog;
import com.tencent.superplayer.SuperPlayerView;

public class MobileLiveActivity extends BaseRefreshActivity {

    private ImageView closeButton;
    private DrawerLayout drawerLayout;
    private ViewGroup playerContainer;
    private SuperPlayerView playerView;
    private ViewGroup fragmentContainer;
    private PlaceholderView placeholderView;
    private LiveRoomGestureDialog gestureDialog;
    private MobileLiveVM viewModel;
    private LiveParams liveParams;

    @Override
    public void initVM() {
        viewModel = getViewModel(MobileLiveVM.class);
        // Missing intent parameters fall back to a blank LiveParams, so later getAnchorId calls
        // have an object to read.
        liveParams = ParamsUtil.fromIntent(getIntent(), LiveParams.class);
        if (liveParams == null) {
            liveParams = new LiveParams();
        }
    }

    @Override
    protected void initView() {

        playerContainer = findViewById(R.id.layout_player);
        fragmentContainer = findViewById(R.id.layout_fragment);
        drawerLayout = findViewById(R.id.layout_drawer);
        placeholderView = findViewById(R.id.placeholder);
        closeButton = findViewById(R.id.iv_close);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        // The window is laid out under the status bar (see setImmersiveStatusBar), so the close
        // button is pushed down by the status bar height to sit below it.
        layoutParams.topMargin = getStatusHeight();
        closeButton.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams params = fragmentContainer.getLayoutParams();
        // The drawer panel is widened to the full screen width.
        params.width = ScreenUtils.getScreenWidth();
        fragmentContainer.setLayoutParams(params);

        // The drawer starts open on the right, so the panels are visible when the page opens.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    protected void bindEvent() {

        viewModel.liveDetail.observe(this, new Observer<LiveDataResult<LiveDetailEntityV4>>() {
            @Override
            public void onChanged(LiveDataResult<LiveDetailEntityV4> result) {
                // Both loading indicators are cleared, whichever one is showing.
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    startPlayback(result.getData());
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the whole fetch, including the dialog loader.
                initData();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.i_g;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setImmersiveStatusBar(getWindow(), false);
    }

    @Override
    protected void initData() {
        showDialogLoading();
        // The detail is fetched by anchor id only; the result arrives through the liveDetail
        // observer set up in bindEvent.
        viewModel.fetchLiveDetail(liveParams.getAnchorId());
    }

    private void startPlayback(LiveDetailEntityV4 detail) {
        if (detail.canPlay()) {
            LiveVideoManager manager = new LiveVideoManager();
            // LiveVideoManager takes the detail's play addresses, then the URL for one fixed
            // resolution label is picked; an empty URL is treated as having no playable address.
            manager.changeResolution(detail.getPlayAddr());
            String url = manager.getResolutionUrl("原画质");
            if (!TextUtils.isEmpty(url)) {
                // A new player with a standard controller is built on each successful detail, with
                // orientation following turned off. The container is emptied before the player is
                // added, so only one player view shows.
                playerView = new SuperPlayerView(this);
                BaseVideoController controller = new StandardVideoController(this);
                playerView.setVideoController(controller);
                controller.setEnableOrientation(false);
                playerView.setUrl(url);
                playerView.start();
                playerContainer.removeAllViews();
                playerContainer.addView(playerView);
                // The panels and the gesture tip are added only after a playable URL has put the
                // player in place.
                showRoomFragments(detail);
                showGestureTip();
            } else {
                showPageError("获取播放地址失败，请稍后再试");
            }
        } else {
            // A detail that cannot play here is not shown as an error: a fresh launch carrying
            // only the anchor id goes through LiveLauncher, and this page finishes.
            LiveParams params = new LiveParams();
            params.setAnchorId(liveParams.getAnchorId());
            LiveLauncher.launch(this, params);
            finish();
        }
    }

    private void showRoomFragments(LiveDetailEntityV4 detail) {
        // The room parameters combine the launch anchor id with the chat and room ids from the
        // detail; when there is no anchor detail, the anchor user, name, images and hot value stay
        // unset.
        LiveRoomParams roomParams = new LiveRoomParams();
        roomParams.setAnchorId(liveParams.getAnchorId());
        roomParams.setChatId(detail.getChatId());
        roomParams.setRoomId(detail.getRoomId());
        LiveDetailEntityV4.AnchorDetailBean anchor = detail.getAnchorDetail();
        if (anchor != null) {
            roomParams.setAnchorUserId(anchor.getUserId());
            roomParams.setAnchorName(anchor.getNickname());
            roomParams.setAnchorHeadUrl(anchor.getHeadImageUrl());
            roomParams.setAnchorLevelUrl(anchor.getLevelImg());
            roomParams.setAnchorHot(detail.getAnchorHot());
            // 直播详情中没有 roomId 时使用主播信息中的 roomId
            if (TextUtils.isEmpty(roomParams.getRoomId())) {
                roomParams.setRoomId(anchor.getRoomId());
            }
        }
        MobileLiveInfoFragment infoFragment = MobileLiveInfoFragment.newInstance(roomParams);
        MobileLiveChatFragment chatFragment = MobileLiveChatFragment.newInstance(roomParams);
        // Both fragments go into the same container. addFragment skips any tag already present, so
        // a repeated successful detail does not stack duplicates.
        addFragment(infoFragment, R.id.layout_fragment, infoFragment.getClass().getName());
        addFragment(chatFragment, R.id.layout_fragment, chatFragment.getClass().getName());

    }

    private void showGestureTip() {
        // The flag is written right after the dialog is shown, so the tip appears only until it
        // has been shown once under these stored preferences.
        boolean showTip = SpUtil.getBoolean("KEY_GESTURE_TIP_", false);
        if (!showTip) {
            gestureDialog = new LiveRoomGestureDialog(this);
            gestureDialog.show();
            SpUtil.putBoolean("KEY_GESTURE_TIP_", true);
        }
    }

    protected void addFragment(Fragment fragment, int layoutRes, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(layoutRes, fragment, tag);
        // commitAllowingStateLoss lets a late LiveData callback add fragments after state has been
        // saved, without the IllegalStateException that commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            // A null player means playback never started, so there is nothing to release.
            playerView.release();
        }

        if (gestureDialog != null && gestureDialog.isShowing()) {
            // A dialog still showing on a destroyed activity would leak its window, so it is
            // dismissed here.
            gestureDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            // Pause and resume do nothing until startPlayback has created the player.
            playerView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.resume();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void setImmersiveStatusBar(Window window, boolean toDark) {
        // Translucent status is cleared and system bar backgrounds are enabled so that the
        // transparent status bar color takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Layout-fullscreen draws content under the status bar. toDark adds light-status-bar mode,
        // and otherwise layout-stable is added; onAfterCreate passes false.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (toDark) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            option |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        window.getDecorView().setSystemUiVisibility(option);
    }

}
