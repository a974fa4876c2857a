/*
 * Builds a confirm dialog whose content string takes the nobility name and the expiry date, in
 * that order, and whose sure button runs the caller's renew action.
 */
package com.fennovik.android1.widget;

import android.content.Context;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.dialog.CommonDialog;

/** Tells that the user's nobility expires soon; "renew" runs the renew action. */
public class NobilityWillExpireDialog extends CommonDialog {

    public NobilityWillExpireDialog(Context context, String expireDate, String name, Runnable renew) {
        super(context, context.getString(R.string.nobility_expire_title),
                context.getString(R.string.nobility_expire_content, name, expireDate));
        setSureText(context.getString(R.string.nobility_expire_renew));
        setSureOrCancelListener(new SureOrCancelListener() {
            @Override
            public void sure() {
                // The dialog is closed before renew runs, so it is gone whatever renew does next.
                dismiss();
                renew.run();
            }

            @Override
            public void cancel() {
            }
        });
    }
}
