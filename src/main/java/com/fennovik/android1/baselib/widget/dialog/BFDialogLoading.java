package com.fennovik.android1.baselib.widget.dialog;

import android.content.Context;

import com.fennovik.android1.common.dialog.LoadingNewDialog;

/**
 * The loading dialog shown while a check runs.
 */
public class BFDialogLoading extends LoadingNewDialog {
    public BFDialogLoading(Context context) {
        super(context);
    }
}
