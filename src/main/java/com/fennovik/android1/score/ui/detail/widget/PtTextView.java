package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PtTextView extends LinearLayout {
    public PtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
