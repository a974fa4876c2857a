/*
 * Scales a size value through the shared ViewUtils adapter; the class cannot be instantiated.
 */
package com.fennovik.android1.information.utils;

import com.fennovik.android1.baselib.utils.ViewUtils;

public class SizeUtils {

    private SizeUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static float adaptSize(float value) {
        return ViewUtils.adapter.scaleValue(value);
    }
}
