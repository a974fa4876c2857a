/*
 * Detects the soft keyboard for an activity on each global layout of the content frame's first
 * child, comparing the root view height with a computed visible height. Each time the visible
 * height changes, listeners hear shown with the difference if it exceeds a quarter of the root
 * height, otherwise hidden with 0. ON_DESTROY of the activity detaches everything.
 */
package com.fennovik.android1.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyBoardListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View contentView;
    private final AppCompatActivity activity;
    private int lastVisibleHeight;//上次可见高度
    private int rootHeight;//根View的显示高度
    private final List<OnKeyBoardChangeListener> listeners = new ArrayList<>();//观察者
    private boolean firstLayout = true;

    //隐藏虚拟按键的偏移量
    private int hiddenOffset = 0;

    public SoftKeyBoardListener2(AppCompatActivity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // This must run after setContentView, because the first child of android.R.id.content is
        // the view being observed.
        this.contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        activity.getLifecycle().addObserver((LifecycleEventObserver) this::onLifecycleEvent);
    }

    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            listeners.clear();
        }
    }

    @Override
    public void onGlobalLayout() {
        checkKeyBoard(activity);
    }

    //键盘变化监听接口
    public interface OnKeyBoardChangeListener {
        void onKeyBoardChange(boolean isShow, int keyboardHeight);
    }

    public void addKeyBoardChangeListener(OnKeyBoardChangeListener listener) {
        listeners.add(listener);
    }

    private void notifyListeners(boolean isShow, int keyboardHeight) {
        for (OnKeyBoardChangeListener listener : listeners) {
            listener.onKeyBoardChange(isShow, keyboardHeight);
        }
    }

    private void checkKeyBoard(Activity activity) {
        rootHeight = contentView.getRootView().getHeight();
        final int visibleHeight = computeVisibleHeight(activity);
        // lastVisibleHeight starts at 0, so the first pass notifies unless the computed height is
        // also 0.
        if (visibleHeight != lastVisibleHeight) {
            int heightDiff = rootHeight - visibleHeight;
            // With a root of 2400 and a visible height of 1500, the difference of 900 exceeds 600,
            // so shown is reported with 900.
            if (heightDiff > rootHeight / 4) {
                //显示键盘
                notifyListeners(true, heightDiff);
            } else {
                //隐藏键盘
                notifyListeners(false, 0);
            }
            lastVisibleHeight = visibleHeight;
        }

    }

    /**
     * 计算当前页面可见高度
     */
    private int computeVisibleHeight(Activity activity) {
        Rect rect = new Rect();
        // 获取Status Bar的高度
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        final int statusBarHeight = rect.top;
        Rect contentRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(contentRect);
        int contentBottom = contentRect.bottom;
        // When the frame bottom lies within the lowest quarter of the root, the strip below it is
        // stored as hiddenOffset; otherwise the previous offset is kept. For example, a bottom of
        // 2260 in a 2400 root stores 140, and an open keyboard keeps that 140.
        if ((contentBottom + rootHeight / 4) > rootHeight) {
            hiddenOffset = rootHeight - contentBottom;
        }
        // With top 80, bottom 2260 and offset 140, the result is 80 + 2180 + 140 = 2400.
        return statusBarHeight + contentBottom - contentRect.top + hiddenOffset;
    }
}
