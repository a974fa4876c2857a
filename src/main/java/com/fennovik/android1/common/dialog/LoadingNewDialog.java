package com.fennovik.android1.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fennovik.android1.baselib.R;

/** A spinner over the screen while a request runs. */
public class LoadingNewDialog extends Dialog {
    public LoadingNewDialog(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(R.layout.dialog_widget_loading);
        setCanceledOnTouchOutside(false);
    }
}
