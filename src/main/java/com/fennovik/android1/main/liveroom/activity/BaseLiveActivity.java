/*
 * Base for live-room screens: it resolves launch parameters from the intent, a fallback held by
 * NatificationManager, or a blank default, and handles recreation or a repeat launch by finishing
 * itself and starting a fresh room through LiveLauncher. The launch timestamp is static and shared
 * by every instance, so a new intent that arrives within 1300 ms of the last accepted launch is
 * dropped, whichever instance receives it. Subclasses inherit the parsed liveParams and a black
 * status bar with dark font turned off.
 */
package com.fennovik.android1.main.liveroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennovik.android1.cast.engine.ProjectionManger;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.manager.NatificationManager;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseLiveActivity extends BaseRefreshActivity {

    public static Map<Integer, WeakReference<ILiveProvider>> providers = new HashMap<>();

    protected LiveParams liveParams;
    protected LiveRoomParams roomParams;

    protected int instanceId;
    protected boolean restartPending;
    protected long startTime;

    /**
     * Static, so the throttle window in onNewIntent spans all instances; it is stamped on a fresh
     * create and on each accepted new intent.
     */
    protected static long lastLaunchTime = 0L;

    @Override
    protected boolean getStatusBarDarkFont() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        instanceId = hashCode();
        liveParams = parseParams(getIntent());
        // Parameters without a tab name get a fixed default tab name, so the room opens with a tab
        // named.
        if (TextUtils.isEmpty(liveParams.getTabName())) {
            liveParams.setTabName("聊天");
        }
        // A null saved state means a fresh launch, and a flagged app restart counts as one too;
        // only in these cases is the launch time stamped and this page kept.
        if (savedInstanceState == null || BaseActivity.isReStart) {
            lastLaunchTime = System.currentTimeMillis();
        } else {
            // 从保存的状态恢复时关闭当前页并重新启动直播间
            finish();
            // The relaunched room opens with full-screen turned off.
            liveParams.setOpenFullScreen(false);
            LiveLauncher.launch(this, liveParams);
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra("params")) {
            LiveParams loadParams = parseParams(intent);
            long now = System.currentTimeMillis();
            // 忽略 1300 毫秒内重复的启动请求
            if (now <= lastLaunchTime || now - lastLaunchTime >= 1300L) {
                lastLaunchTime = now;
                // An accepted intent replaces this page instead of updating it: screen casting is
                // switched off, the page finishes and a new room launches with the intent's
                // parameters.
                restartPending = true;
                ProjectionManger.getInstance().setEnabled(false);
                finish();
                LiveLauncher.launch(this, loadParams);
            }
        }
    }

    private LiveParams parseParams(Intent intent) {
        // Tries the intent first, then the parameters held by NatificationManager, then a blank
        // LiveParams, so callers never get null.
        LiveParams loadParams = ParamsUtil.fromIntent(intent, LiveParams.class);
        if (loadParams == null) {
            loadParams = NatificationManager.getInstance().getLiveParams();
            if (loadParams == null) {
                loadParams = new LiveParams();
            }
        }
        return loadParams;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records when the page last became visible.
        this.startTime = System.currentTimeMillis();
    }
}
