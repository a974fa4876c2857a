package com.fennovik.android1.common.manager;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.fennovik.android1.common.dialog.AttentionLiveDialog;

/**
 * Fields are filled and read by the timer and dismiss-listener classes in this package.
 */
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
        // Listeners added before the dialog exists are dropped.
        if (dialog == null) return;
        dialog.addOnAttentionListener(listener);
    }
}
