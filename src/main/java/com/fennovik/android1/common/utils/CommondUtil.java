/*
 * Collects unrelated static helpers: relative-time and large-count text built from string
 * resources, string splitting and parsing with fallbacks, dp-to-pixel conversion with the system
 * density, and navigation-bar height measured from a view's Activity. The three count formatters
 * share one tiering scheme at 10,000 and 100,000,000. They differ only in whether the result is
 * wrapped by a further resource string.
 */
package com.fennovik.android1.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import com.fennovik.android1.baselib.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CommondUtil {
    public static <T> List<T> toList(T[] array) {
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove fails on
        // it; a null array gives null, not an empty list.
        return array != null ? Arrays.asList(array) : null;
    }

    public static float clamp(float v, float min, float max) {
        // Example: clamp(5, 0, 3) is 3 and clamp(-1, 0, 3) is 0; if min exceeds max, the result is
        // always max.
        return Math.min(Math.max(min, v), max);
    }

    public static String formatTimeAgo(long targetTime, Context context) {
        // diff is whole minutes, truncated, and every test is strict. So 90 minutes gives the hour
        // form with 1, exactly 60 gives the minute form with 60, and 15 or fewer, future times
        // included, give the p_q text. A year counts as 365 days and a month as 30.
        int diff = (int) ((System.currentTimeMillis() - targetTime) / (60 * 1000));
        if (diff > 60 * 24 * 365) {
            //x年前
            return context.getString(R.string.p_x, diff / (60 * 24 * 365));

        } else if (diff > 60 * 24 * 30) {
            //h个月前
            return context.getString(R.string.p_n, diff / (60 * 24 * 30));

        } else if (diff > 60 * 24) {
            //h天前
            return context.getString(R.string.p_f, diff / (60 * 24));

        } else if (diff > 60) {
            //h小时前
            return context.getString(R.string.p_c, diff / 60);

        } else if (diff > 15) {
            //h分钟前
            return context.getString(R.string.p_h, diff);

        } else {
            //刚刚
            return context.getString(R.string.p_q);

        }
    }

    public static String formatCountWrapped(int num, Context context) {
        String ret;
        DecimalFormat df = new DecimalFormat("0.0");

        // The format keeps one decimal: 123456 gives "12.3" in p_k and 150000000 gives "1.5" in
        // p_j. Values below 10000, negatives included, stay plain digits.
        if (num >= 100000000) {
            //h亿
            ret = context.getString(R.string.p_j, df.format((double) num / 100000000));

        } else if (num >= 10000) {
            //h万
            ret = context.getString(R.string.p_k, df.format((double) num / 10000));

        } else {
            ret = String.valueOf(num);
        }

        return context.getString(R.string.p_r, ret);

    }




    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Same tiers as formatCountWrapped, but the tiered text is returned without the p_r wrapper.
     */
    public static String formatCount(int num, Context context) {

        String ret;
        DecimalFormat df = new DecimalFormat("0.0");
        if (num >= 100000000) {
            //h亿
            ret = context.getString(R.string.p_j, df.format((double) num / 100000000));
        } else if (num >= 10000) {
            //h万
            ret = context.getString(R.string.p_k, df.format((double) num / 10000));
        } else {
            ret = String.valueOf(num);
        }

        return ret;
    }

    /**
     * Every "[" and "]" is removed first, so "[]" or "" gives null. splitStr is a regular
     * expression and trailing empty parts are dropped, so "[a,b,]" split on "," gives {"a","b"}.
     */
    public static String[] splitString(String originStr, String splitStr) {
        if (!TextUtils.isEmpty(originStr)){
            originStr = originStr.replace("[","");
            originStr = originStr.replace("]","");
        }
        String[] split = null;
        if (TextUtils.isEmpty(originStr)) {
            return null;
        }
        if (!TextUtils.isEmpty(splitStr)) {
            split = originStr.split(splitStr);
        } else {
            split = new String[]{originStr};
        }
        return split;
    }

    public static String formatCountCompact(int num, Context context) {
        String ret;
        DecimalFormat df = new DecimalFormat("0.0");

        if (num >= 100000000) {
            //h亿
            ret = context.getString(R.string.p_j, df.format((double) num / 100000000));
        } else if (num >= 10000) {
            //h万
            ret = context.getString(R.string.p_k, df.format((double) num / 10000));
        } else {
            ret = String.valueOf(num);
        }
        return ret;
    }


    /**
     * Surrounding whitespace is trimmed. Empty, non-numeric or out-of-int-range input gives 0, so
     * " 42 " is 42 and "4.2" is 0.
     */
    public static int safeParseInt(String val) {
        int ret = 0;
        if (!TextUtils.isEmpty(val)) {
            try {
                ret = Integer.parseInt(val.trim());
            } catch (NumberFormatException ignored) {
                // 解析失败返回0
            }
        }
        return ret;
    }

    public static String nullToEmpty(String w) {
        return w == null ? "" : w;
    }

    public static int dpToPx(double dp) {
        // Uses the system density and truncates, unlike DisplayUtil.dp2px, which rounds.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    private static Activity findActivity(View v) {
        Context c = v.getContext();
        while (true) {
            // Unwraps ContextWrapper layers until an Activity appears; a context that is neither
            // returns null.
            if (c instanceof Activity) return (Activity) c;
            if (c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            else return null;
        }
    }


    public static int getNavigationBarHeight(View view) {
        // 获取当前窗口上下文的 Activity
        int navigationBarHeight = 0;
        Activity activity = findActivity(view);
        if (activity != null) {
            // getSize gives the area left to the app and getRealSize gives the full panel, so a
            // real height of 2400 px with 2274 usable gives 126. With no Activity, or no
            // difference, the result is 0.
            Display display = activity.getWindowManager().getDefaultDisplay();

            Point point = new Point();
            display.getSize(point);
            // 获取可用屏幕高度（排除导航栏）
            int usableHeight = point.y;

            Point point2 = new Point();
            display.getRealSize(point2);
            // 获取实际屏幕高度（包括导航栏）
            int realHeight = point2.y;

            // 判断导航栏是否显示
            if (realHeight > usableHeight) {
                //表示有导航栏，通过实际屏幕高度减去可用屏幕高度来计算导航栏高度
                navigationBarHeight = realHeight - usableHeight ;
            }

        }
        return navigationBarHeight;

    }



}
