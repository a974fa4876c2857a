/*
 * Shows an attention dialog from a countdown timer and reports each show and dismissal through
 * OnDialogShowType. The nested timer and dismiss listener hold a reference to the manager and read
 * its dialog, fragment manager, listener, hasPlayed and limitSeconds, so that reference and those
 * fields must be set before the timer ticks or the dialog is dismissed.
 */
package com.fennovik.android1.common.manager;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.fennovik.android1.common.dialog.AttentionLiveDialog;
import com.fennovik.android1.common.impl.CustomCountDownTimer;

public class AttentionLiveManager {
    AttentionLiveDialog dialog;
    OnDialogShowType showTypeListener;
    int limitSeconds;
    boolean hasPlayed;
    FragmentManager fragmentManager;

    public interface OnDialogShowType {
        void onDialogShow(boolean show);
    }

    public void addAttentionListener(View.OnClickListener listener) {
        // The listener is dropped when no dialog exists yet.
        if (dialog == null) return;
        dialog.addOnAttentionListener(listener);
    }

    // 倒计时剩余5分钟或结束时弹出关注弹窗
    static class AttentionCountDownTimer extends CustomCountDownTimer {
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
            // Needs a tick landing on exactly 300000 ms left; it also requires nothing played yet,
            // the dialog hidden and limitSeconds other than 100.
            if (!manager.hasPlayed && leftTimeInMillisecond == 300000L && !manager.dialog.isShowing()
                    && manager.limitSeconds != 100) {
                manager.dialog.showDialog(manager.fragmentManager);
                manager.showTypeListener.onDialogShow(true);
            }
        }

        protected AttentionCountDownTimer() {
            super(0L, 0L);
        }
    }

    static class DialogDismissListener implements DialogInterface.OnDismissListener {
        AttentionLiveManager attentionLiveManager;

        @Override
        public void onDismiss(DialogInterface dialog) {
            attentionLiveManager.showTypeListener.onDialogShow(false);
        }
    }
}
