/*
 * Frame layout that neither intercepts nor consumes touches. Its children still receive events,
 * while touches landing on empty parts of the layout fall through to whatever view lies beneath
 * it.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义FrameLayout类，实现点击事件穿透
 */
public class PenetrateFrameLayout extends FrameLayout {
    //触控事件的监听器
    private TouchEventListener touchEventListener = null;

    //自定义触摸事件监听接口
    public interface TouchEventListener {
    }

    //设置触控事件的监听器
    public void setTouchEventListener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    public PenetrateFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PenetrateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PenetrateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Dispatch is never taken away from children, so a child that handles a touch keeps receiving
     * the whole gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //不拦截触摸事件
        return false;
    }

    /**
     * Returning false for ACTION_DOWN means this layout gets no later events of that gesture, and
     * its parent offers the touch to the views under it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //不消费触摸事件，使其穿透到下层视图
        return false;
    }
}
