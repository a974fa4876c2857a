/*
 * Resizes a host view inside a FrameLayout so its content stays above the soft keyboard.
 * KeyboardConflictCompatLayoutListener captures the view's original height once and then calls
 * adjustLayoutForKeyboard on every global layout. That method compares the visible window height
 * with the root view's height and either shrinks the host to the visible area or restores the
 * saved height.
 */
package com.fennovik.android1.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 过滤冲突的软键盘兼容工具类
 */
public class KeyboardConflictCompat {
    /**
     * Must be set before the first layout callback, and its layout params must be
     * FrameLayout.LayoutParams or the cast in adjustLayoutForKeyboard fails.
     */
    View hostView;
    /**
     * Activity布局中可见高度
     */
    private int lastVisibleHeight;

    private FrameLayout.LayoutParams layoutParams;
    /**
     * Height restored when the keyboard hides; written once by the layout listener while
     * pendingHeightCapture is true.
     */
    int originalHeight;
    boolean pendingHeightCapture;
    /**
     * Pixels added to the shrunken height; never reassigned in this class, so it stays 0.
     */
    private int extraOffset = 0;

    private int getVisibleHeight() {
        Rect rect = new Rect();
        hostView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    final void adjustLayoutForKeyboard() {
        // lastVisibleHeight starts at 0, so the first call always adjusts unless the visible
        // height is 0.
        int visibleHeight = getVisibleHeight();
        // 与上一次计算的值不一样，就认为 Activity布局 有变化，则重新指定高度
        if (visibleHeight != lastVisibleHeight) {
            // 获得根布局的高度
            int rootHeight = hostView.getRootView().getHeight();
            layoutParams = (FrameLayout.LayoutParams) hostView.getLayoutParams();
            // 获得键盘高度
            int keyboardHeight = rootHeight - visibleHeight;
            // 如果Activity布局因键盘弹出而变小了
            if (keyboardHeight > rootHeight / 4) {
                // Example: a 2000 px root and 1200 px visible give 800 px, above the 500 px
                // quarter, so the host becomes 1200 px plus extraOffset; 1900 px visible gives 100
                // px and restores originalHeight.
                layoutParams.height = rootHeight - keyboardHeight + extraOffset;
            } else {
                layoutParams.height = originalHeight;
            }
            // Without requestLayout the new height would not be applied.
            hostView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
