package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MatchCompareView extends LinearLayout {
    public MatchCompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class Model {
    }
}
