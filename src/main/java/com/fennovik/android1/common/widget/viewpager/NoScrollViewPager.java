/*
 * Blocks the pager's own touch handling unless setScroll(true) was called. Swipes then neither
 * change the page nor get taken from the child pages, while setCurrentItem still changes pages
 * from code.
 */
package com.fennovik.android1.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages change only by code (tabs) unless swiping is allowed.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * False by default, so a new pager does not swipe.
     */
    private boolean scrollable;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets the touch reach the child pages.
        return scrollable && super.onInterceptTouchEvent(ev);
    }
}
