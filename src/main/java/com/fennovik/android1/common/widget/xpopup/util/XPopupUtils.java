package com.fennovik.android1.common.widget.xpopup.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Window measurements the pop-ups use. */
public final class XPopupUtils {

    private XPopupUtils() {
    }

    /** Whether the activity's window shows a navigation bar (the pop-up keeps clear of it). */
    public static boolean isNavBarVisible(Activity activity) {
        return activity != null && isNavBarVisible(activity.getWindow());
    }

    /** Whether the window's decor has room left under its content for a navigation bar. */
    public static boolean isNavBarVisible(Window window) {
        if (window == null) {
            return false;
        }
        ViewGroup decor = (ViewGroup) window.getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        View content = decor.findViewById(android.R.id.content);
        int bottom = content == null ? visible.bottom : content.getBottom();
        return decor.getHeight() > 0 && decor.getHeight() - bottom > 0
                && (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }
}
