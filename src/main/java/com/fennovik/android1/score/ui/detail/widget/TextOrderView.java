package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class TextOrderView extends LinearLayout {
    public TextOrderView(Context context) {
        super(context);
    }
}
