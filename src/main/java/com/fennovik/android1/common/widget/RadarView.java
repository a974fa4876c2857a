package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RadarView extends View {
    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
