package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
