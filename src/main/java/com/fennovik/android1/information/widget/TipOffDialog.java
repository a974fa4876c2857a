package com.fennovik.android1.information.widget;

import android.app.Dialog;
import android.content.Context;

public class TipOffDialog extends Dialog {
    public TipOffDialog(Context context) {
        super(context);
    }

    public TipOffDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
