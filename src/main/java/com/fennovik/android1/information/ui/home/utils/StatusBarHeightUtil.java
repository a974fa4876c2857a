package com.fennovik.android1.information.ui.home.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view that stands in for the status bar.
 */
public class StatusBarHeightUtil {

    public static void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
