package com.fennovik.android1.common.manager;

import android.content.DialogInterface;

class AttentionLiveManager$2 implements DialogInterface.OnDismissListener {
    AttentionLiveManager attentionLiveManager;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pairs with onDialogShow(true) from the timer: any dismissal reports the dialog as
        // hidden.
        attentionLiveManager.showTypeListener.onDialogShow(false);
    }
}
