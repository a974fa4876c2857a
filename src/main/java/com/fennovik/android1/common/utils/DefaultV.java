/*
 * Maps missing string values to fixed fallbacks. TextUtils.isEmpty catches null and "", and a
 * literal "null" string is treated the same way. The numeric variants also replace "0" with a
 * decimal form. Most of the remaining String methods are aliases that forward to orEmpty, whatever
 * their names say. The List overloads replace only null.
 */
package com.fennovik.android1.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认值帮助类
 * 用于将空字符串或"null"字符串替换为默认值; the names below give "" for a missing string
 * and an empty list for a missing list.
 */
public class DefaultV {
    
    /**
     * 默认值为"0"
     * @param value 要处理的值
     * @return 如果为空或"null"则返回"0"，否则返回原值
     */
    public static String orZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        // The comparison is exact, so "NULL", " null" or a blank " " are returned unchanged.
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
        // Example: "0" gives "0.0", while "0.00" or "5" come back as they are.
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
        if ("null".equals(value) || "0".equals(value)) {
            // Same rule as orZeroOneDecimal: only an exact "0" is widened, here to "0.00".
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
        if (TextUtils.isEmpty(value)) {
            // defaultValue is returned as given, so a null default yields null.
            return defaultValue;
        }
        if ("null".equals(value)) {
            return defaultValue;
        }
        return value;
    }

    public static String ofString(String value) {
        return orEmpty(value);
    }

    /**
     * This one-argument overload has no caller default; it returns "" just as orEmpty does.
     */
    public static String orDefault(String value) {
        return orEmpty(value);
    }

    public static String nonNull(String value) {
        return orEmpty(value);
    }

    public static String nonNullString(String value) {
        return orEmpty(value);
    }

    public static String notNull(String value) {
        return orEmpty(value);
    }

    public static String defaultString(String value) {
        return orEmpty(value);
    }

    public static String safeString(String value) {
        return orEmpty(value);
    }

    public static String emptyIfNull(String value) {
        return orEmpty(value);
    }

    public static String defaultIfEmpty(String value) {
        return orEmpty(value);
    }

    public static String value(String value) {
        return orEmpty(value);
    }

    public static String string(String value) {
        return orEmpty(value);
    }

    public static String stringValue(String value) {
        return orEmpty(value);
    }

    public static String stringOf(String value) {
        return orEmpty(value);
    }

    public static String of(String value) {
        return orEmpty(value);
    }

    public static String def(String value) {
        return orEmpty(value);
    }

    /**
     * No decoding happens; the value only passes through orEmpty.
     */
    public static String decode(String value) {
        return orEmpty(value);
    }

    public static String normalize(String value) {
        return orEmpty(value);
    }

    public static String ifEmpty(String value, String defaultValue) {
        return orDefault(value, defaultValue);
    }

    /** "-" where the value is missing. */
    public static String withDefault(String value) {
        // Example: null, "" or "null" give "-", while "3" stays "3".
        return orDefault(value, "-");
    }

    public static String scoreWithDefault(String value) {
        // Missing scores become "0", not a decimal form.
        return orZero(value);
    }

    /** An empty list in place of null. */
    public static <T> List<T> orEmpty(List<T> list) {
        // A new ArrayList is made on each null call, so callers may add to it without sharing it.
        // A non-null list is returned as the same instance.
        return list == null ? new ArrayList<>() : list;
    }

    public static <T> List<T> safeList(List<T> list) {
        return orEmpty(list);
    }

    public static <T> List<T> ofList(List<T> list) {
        return orEmpty(list);
    }

    public static <T> List<T> nonNullList(List<T> list) {
        return orEmpty(list);
    }

    public static <T> List<T> listOrDefault(List<T> list) {
        return orEmpty(list);
    }
}
