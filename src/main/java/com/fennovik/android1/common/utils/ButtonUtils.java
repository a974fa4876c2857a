/*
 * Suppresses repeated taps on the same view id inside a 1000 ms window. The state is static and
 * shared by every caller, so a tap on a different id starts a new window.
 */
package com.fennovik.android1.common.utils;

import com.scorenet.sncomponent.loglib.Logan;

/**
 * 防快速双击
 */

public class ButtonUtils {

    /**
     * 两次点击之间的时间差
     */
    private static long DEFAULT_INTERVAL = 1000;


    /**
     * 上次点击的时间
     */
    private static long lastClickTime = 0;

    /**
     * 上次点击的id
     */
    private static long lastClickId = -1;


    /**
     * 是否连续快速点击同一个控件
     *
     * @return 小于指定的点击间隔事件
     */
    public static boolean isFastDoubleClick(int id) {
        return checkFastClick(id, DEFAULT_INTERVAL);
    }

    /**
     * 检查快速点击事件
     *
     * @param id       当前点击控件id
     * @param interval 指定检查的点击间隔时间
     * @return true为小于间隔事件，否则false
     */
    private static boolean checkFastClick(int id, long interval) {
        long currentClickTime = System.currentTimeMillis();
        // A blocked tap does not move lastClickTime, so the window runs from the last accepted
        // tap: taps at 0, 600 and 1100 ms on one id return false, true, false.
        if (lastClickId == id && lastClickTime > 0 && currentClickTime - lastClickTime < interval) {
            Logan.log("isFastDoubleClick","isFastDoubleClick");
            return true;
        }
        lastClickTime = currentClickTime;
        lastClickId = id;
        return false;
    }
}
