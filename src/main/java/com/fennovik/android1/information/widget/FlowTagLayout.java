package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class FlowTagLayout extends ViewGroup {
    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
    }
}
