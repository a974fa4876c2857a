/*
 * Formats counts for display, switching to units of 万 at 10000.
 */
package com.fennovik.android1.common.utils;

/**
 * 阅读数等数字格式化
 *
 */
public class NumberFormat {

    /**
     * 显示数字规则
     * 1）达到1万 显示“xx.x万”，例如123456显示12.3万
     * 2）不到1万，整数显示，例如9999显示9999
     */
    public static String formatWan(int count) {
        String result = "";
        // Negative counts also take this branch and print as plain integers.
        if (count < 10000) {
            result += count;
        } else {
            // Example: 123456 gives 12.3456, printed with one decimal; String.format uses the
            // default locale, so the decimal separator follows it.
            result += String.format("%.1f", count * 1.0f / 10000) + "万";
        }
        return result;
    }

    /**
     * 显示数字规则
     * 1）达到1万 显示“xx.xx万”，例如1234567显示123.46万
     * 2）不到1万，整数显示，例如9999显示9999
     */
    public static String formatWanLong(long count) {
        String result = "";
        if (count < 10000) {
            result += count;
        } else {
            result += String.format("%.2f", count * 1.0f / 10000) + "万";
        }
        return result;
    }

}
