/*
 * Replaces a null or empty error message with a fixed network-connection-failure text and passes
 * any other message through.
 */
package com.fennovik.android1.common.utils;

import android.text.TextUtils;

public class ErrorUtil {

    public static String orDefaultMessage(String message) {
        return TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message;
    }
}
