package com.fennovik.android1.common.manager;

import com.fennovik.android1.common.impl.CustomCountDownTimer;

// 倒计时剩余5分钟或结束时弹出关注弹窗
class AttentionLiveManager$1 extends CustomCountDownTimer {
    AttentionLiveManager manager;

    @Override
    protected void onFinish() {
        // Skips when the dialog is already on screen; any other
        // finish shows the dialog.
        if (manager.dialog.isShowing()) {
            return;
        }
        manager.dialog.showDialog(manager.fragmentManager);
        manager.showTypeListener.onDialogShow(true);
    }

    @Override
    protected void onTick(long leftTimeInMillisecond) {
        // Fires only on a tick reporting exactly 300000 ms (5 minutes) left, and never when
        // limitSeconds is 100.
        if (!manager.hasPlayed && leftTimeInMillisecond == 300000L && !manager.dialog.isShowing()
                && manager.limitSeconds != 100) {
            manager.dialog.showDialog(manager.fragmentManager);
            manager.showTypeListener.onDialogShow(true);
        }
    }

    protected AttentionLiveManager$1() {
        super(0L, 0L);
    }
}
