/*
 * Text helpers for share content: one wraps text in double quotes, and one cuts a title to six
 * characters, with a fixed fallback for an empty title.
 */
package com.fennovik.android1.information.utils;

import android.text.TextUtils;

public class ShareTextUitl {

    public static String quote(String txt) {
        if(TextUtils.isEmpty(txt)) {
            return "";
        }
        return "\"" + txt + "\"";
    }

    /**
     * A null or empty title yields the default, and a longer one keeps its first 6 chars, e.g.
     * "abcdefgh" gives "abcdef".
     */
    public static String truncateTitle(String title){
        String result = "示例应用";
        try {
            if(TextUtils.isEmpty(title)) {
                result = "示例应用";
            } else if (title.length() > 6) {
                result = title.substring(0, 6);
            } else {
                result = title;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
