/*
 * A vertical or horizontal LinearLayout that takes every touch event away from its children while
 * it is not fully opaque.
 */
package com.fennovik.android1.information.ui.personal.adapter.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class InterceptTouchEventLayout extends LinearLayout {

    public InterceptTouchEventLayout(Context context) {
        super(context);
    }

    public InterceptTouchEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchEventLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any alpha other than exactly 1.0, for example 0.5 during a fade, makes the layout
        // intercept the gesture, so its children receive no touches.
        if (getAlpha() != 1.0f) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
