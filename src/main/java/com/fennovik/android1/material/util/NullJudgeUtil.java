/*
 * Returns an empty string for null or empty input, else the input.
 */
package com.fennovik.android1.material.util;

import android.text.TextUtils;

/**
 * 关于null 和 EmptyString的归一化处理
 */
public class NullJudgeUtil {

    public static String emptyIfNull(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }
}
