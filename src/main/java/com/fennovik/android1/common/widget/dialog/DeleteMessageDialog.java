/*
 * Inflates its own layout with three rows: the two delete rows close the dialog and report type 0
 * or 1 to the SureListener, while the cancel row only closes it.
 */
package com.fennovik.android1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fennovik.android1.baselib.R;

/** Asks whether to delete the one chat message (type 0) or all the sender's messages (type 1). */
public class DeleteMessageDialog extends Dialog {
    private SureListener sureListener;

    public DeleteMessageDialog(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(R.layout.dialog_delete_message);
        findViewById(R.id.tv_delete_message_one).setOnClickListener(v -> onSure(0));
        findViewById(R.id.tv_delete_message_all).setOnClickListener(v -> onSure(1));
        findViewById(R.id.tv_delete_message_cancel).setOnClickListener(v -> dismiss());
    }

    private void onSure(int type) {
        // The dialog is dismissed before the callback, so it closes even when no listener is set.
        dismiss();
        if (sureListener != null) {
            sureListener.onSure(type);
        }
    }

    public void setSureListener(SureListener listener) {
        this.sureListener = listener;
    }

    public interface SureListener {
        void onSure(int type);
    }
}
