/*
 * Forwards a confirm press to the SureCallback set last through either setter;
 * setCancelable(false) in the constructor stops the back key from closing it.
 */
package com.fennovik.android1.common.widget.dialog;

import android.content.Context;
import android.view.View;

import com.fennovik.android1.common.dialog.CommonDialog;

/** A notice with one confirm button that the user cannot close otherwise. */
public class ConfirmDialog extends CommonDialog {
    private SureCallback sureCallback;

    public ConfirmDialog(Context context, String content) {
        super(context, "", content, true);
        setCancelable(false);
    }

    public void setSureCallback(SureCallback callback) {
        this.sureCallback = callback;
    }

    /**
     * Same as setSureCallback; both write one field, so the later call wins.
     */
    public void setOnConfirmListener(SureCallback callback) {
        setSureCallback(callback);
    }

    @Override
    protected void onSureClick(View v) {
        if (sureCallback != null) {
            sureCallback.onSure();
        }
    }

    public interface SureCallback {
        void onSure();
    }
}
