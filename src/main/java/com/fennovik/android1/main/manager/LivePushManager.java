package com.fennovik.android1.main.manager;

import androidx.lifecycle.Observer;

import com.fennovik.android1.anchor.AnchorInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

/**
 * Tells the user when an anchor goes live: while started, the anchor-live pushes that the IM
 * service posts ("KEY_IMReceiveAnchorInfoMessageObserver") are shown as a short notice, unless the
 * network is down.
 */
public class LivePushManager {
    private static final LivePushManager INSTANCE = new LivePushManager();
    private boolean started;
    private boolean networkAvailable = true;
    private final Observer<AnchorInfo> liveObserver = this::onAnchorLive;

    public static LivePushManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        if (started) return;
        started = true;
        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).observeForever(liveObserver);
    }

    public void stop() {
        if (!started) return;
        started = false;
        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).removeObserver(liveObserver);
    }

    public void onNetworkChanged(boolean available) {
        networkAvailable = available;
    }

    private void onAnchorLive(AnchorInfo anchor) {
        if (anchor == null || !networkAvailable) return;
        ToastUtils.show(anchor.getNickName() + " 开播了");
    }
}
