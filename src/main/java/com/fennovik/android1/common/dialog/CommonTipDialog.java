/*
 * A two-button variant of CommonDialog with no title. It reports both buttons to one
 * OnCloseListener, with a confirm flag and itself as the dialog. Neither handler dismisses, so the
 * listener decides whether to close.
 */
package com.fennovik.android1.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A message with a positive and a negative button; the listener learns which one closed it. */
public class CommonTipDialog extends CommonDialog {
    private final OnCloseListener closeListener;

    public CommonTipDialog(Context context, String content, OnCloseListener listener) {
        // The empty title hides the title view through setTitleText.
        super(context, "", content);
        this.closeListener = listener;
    }

    @Override
    protected void onCancelClick(View v) {
        // Replaces the parent's dismiss-then-notify step. closeListener must not be null, or a
        // click throws.
        closeListener.onClick(this, false);
    }

    @Override
    protected void onSureClick(View v) {
        closeListener.onClick(this, true);
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setPositiveText(String text) {
        setSureText(text);
    }

    public void setNegativeText(String text) {
        setCancelText(text);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
