package com.fennovik.android1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fennovik.android1.common.dialog.CommonDialog;

/**
 * A question with confirm and cancel; either answer goes to the listener with the dialog, which
 * the listener closes.
 */
public class ConfirmCancleDialog extends CommonDialog {

    private final OnCloseListener closeListener;

    public ConfirmCancleDialog(Context context, CharSequence title, CharSequence content, OnCloseListener closeListener) {
        super(context, title, content);
        this.closeListener = closeListener;
    }

    @Override
    protected void onSureClick(View v) {
        closeListener.onClick(this, true);
    }

    @Override
    protected void onCancelClick(View v) {
        closeListener.onClick(this, false);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
