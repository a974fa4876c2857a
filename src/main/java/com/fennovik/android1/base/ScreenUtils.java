/*
 * Reports the full physical display size in pixels. The no-argument width overload falls back to
 * the application context from AppContext.
 */
package com.fennovik.android1.base;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.fennovik.android1.common.baseapp.AppContext;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        // getRealSize includes the system bar areas, unlike getSize, so the result covers the
        // whole display.
        windowManager.getDefaultDisplay().getRealSize(p);
        return p.y;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        windowManager.getDefaultDisplay().getRealSize(p);
        return p.x;
    }
    public static int getScreenWidth() {
        return getScreenWidth(AppContext.getContext());
    }
}
