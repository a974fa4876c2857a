package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The mine tab's scrolling page; scroll changes reach listeners through
 * setOnScrollChangeListener.
 */
public class ScrollListenerView extends NestedScrollView {
    public ScrollListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
