package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FootballLineupShareView extends LinearLayout {
    public FootballLineupShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
