/*
 * Static helpers for the floating window: converting dp to pixels, reading the status bar height
 * from a system dimension resource, and fetching the window manager service.
 */
package com.fennovik.android1.window;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.chad.library.adapter.base.constant.BaseCommonConstant;

public class WindowUtil {
    public static int dpToPx(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The result is truncated, so 1.5 dp at density 1.0 gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static double getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(BaseCommonConstant.S, BaseCommonConstant.T, BaseCommonConstant.U);
        // getIdentifier returns 0 when no resource matches, and the height then stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
