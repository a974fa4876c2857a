package com.fennovik.android1.common.utils;

import android.text.TextUtils;

/**
 * 默认值帮助类
 * 用于将空字符串或"null"字符串替换为默认值
 */
public class DefaultV {
    
    /**
     * 默认值为"0"
     * @param value 要处理的值
     * @return 如果为空或"null"则返回"0"，否则返回原值
     */
    public static String orZero(String value) {
        // Only lowercase "null" is matched. "NULL" or " null" are returned unchanged.
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        if ("null".equals(value)) {
            return "0";
        }
        return value;
    }
    
    /**
     * 默认值为"0.0"
     * @param value 要处理的值
     * @return 如果为空、"null"或"0"则返回"0.0"，否则返回原值
     */
    public static String orZeroOneDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.0";
        }
        // Unlike orZero, "0" is also replaced, but other zero forms such as "0.0" pass through.
        if ("null".equals(value) || "0".equals(value)) {
            return "0.0";
        }
        return value;
    }
    
    /**
     * 默认值为"0.00"
     * @param value 要处理的值
     * @return 如果为空、"null"或"0"则返回"0.00"，否则返回原值
     */
    public static String orZeroTwoDecimals(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        // Same rule as orZeroOneDecimal: "0" and "null" map to the default.
        if ("null".equals(value) || "0".equals(value)) {
            return "0.00";
        }
        return value;
    }
    
    /**
     * 默认值为空字符串
     * @param value 要处理的值
     * @return 如果为空或"null"则返回空字符串，否则返回原值
     */
    public static String orEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if ("null".equals(value)) {
            return "";
        }
        return value;
    }
    
    /**
     * 自定义默认值
     * @param value 要处理的值
     * @param defaultValue 默认值
     * @return 如果为空或"null"则返回默认值，否则返回原值
     */
    public static String orDefault(String value, String defaultValue) {
        // defaultValue is returned as given, so a null default yields null.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        if ("null".equals(value)) {
            return defaultValue;
        }
        return value;
    }
}
