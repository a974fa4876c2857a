package com.alibaba.android.arouter.utils;

/** Stand-in for ARouter's TextUtils. */
public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
