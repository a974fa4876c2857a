package com.fennovik.android1.baselib.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class BFDialogLoading extends Dialog {
    public BFDialogLoading(Context context) {
        super(context);
    }
}
