package com.fennovik.android1.information.widget;

import android.content.Context;
import android.widget.PopupWindow;

public class GoodView extends PopupWindow implements IGoodView {
    public GoodView(Context context) {
        super(context);
    }
}
