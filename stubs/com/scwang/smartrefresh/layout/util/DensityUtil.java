// Stand-in for SmartRefreshLayout 1.x DensityUtil: dp to px with the system display density
// (b is the obfuscated name the app also calls).
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int b(float dpValue) {
        return dp2px(dpValue);
    }

    public static float px2dp(int pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
