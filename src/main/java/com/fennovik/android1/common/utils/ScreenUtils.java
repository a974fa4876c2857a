/*
 * Reads screen size and density and converts dp to pixels. Width, height and density come from the
 * context's resource display metrics, while getScreenSize goes through getDisplayMetrics2, which
 * queries the Display through an Activity's WindowManager or the context's window service.
 */
package com.fennovik.android1.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 获取屏幕分辨率宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕分辨率高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }






    /**
     * 通过Activity获取屏幕显示参数
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        // A non-Activity ContextWrapper is unwrapped until an Activity is found. If there is none,
        // for example the Application, the context's WindowManager service is used instead.
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        final DisplayMetrics metrics = new DisplayMetrics();
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } else {
            // Looks up the window service on the context passed in, not on the unwrapped one.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    /**
     * 获取屏幕宽高
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        // Index 0 holds the width and index 1 the height, both in pixels.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 获取屏幕密度
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static float dpToPixels(Context context, float dipValue) {
        if (context == null) {
            // A null context returns -1 instead of throwing.
            return -1;
        }
        // 读取屏幕密度
        final float density = getDensity(context);
        return dipValue * density;
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at density
     * 2.75 is 27.5 px and becomes 28. A null context gives -1 + 0.5 = -0.5, which truncates to 0.
     */
    public static int dpToPixelsRounded(Context context, float dipValue) {
        // 为了进行四舍五入
        return (int) (dpToPixels(context, dipValue) + 0.5f);
    }
}
