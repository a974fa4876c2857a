package com.fennovik.android1.score.ui.detail.activity;

import com.fennovik.android1.common.widget.dialog.VideoDialog;

class BaseMatchActivity$33 implements VideoDialog.onOnclickListener {
    VideoDialog dialog;

    @Override
    public void onClick() {
        // dialog must be assigned before the click arrives; the click only closes it.
        this.dialog.dismiss();
    }

}
