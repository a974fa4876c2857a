package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SelectorView extends LinearLayout {
    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSelectedListener {
    }
}
