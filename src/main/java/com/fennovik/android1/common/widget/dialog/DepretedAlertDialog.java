/*
 * Takes its title, text and button label from string resources and cannot be cancelled with the
 * back key; the sure press is forwarded, with the clicked view, to the OnClickListener set here.
 */
package com.fennovik.android1.common.widget.dialog;

import android.content.Context;
import android.view.View;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.dialog.CommonDialog;

/** Says that this version is no longer supported; its one button leads to the download. */
public class DepretedAlertDialog extends CommonDialog {
    private View.OnClickListener sureListener;

    public DepretedAlertDialog(Context context) {
        super(context, context.getString(R.string.deprecated_dialog_title), context.getString(R.string.deprecated_dialog_content), true);
        setSureText(context.getString(R.string.deprecated_dialog_sure));
        setCancelable(false);
    }

    /**
     * Despite the name, only the sure button calls this listener, and onSureClick does not dismiss
     * the dialog itself.
     */
    public void setSureOrCancelListener(View.OnClickListener listener) {
        this.sureListener = listener;
    }

    @Override
    protected void onSureClick(View v) {
        if (sureListener != null) {
            sureListener.onClick(v);
        }
    }
}
