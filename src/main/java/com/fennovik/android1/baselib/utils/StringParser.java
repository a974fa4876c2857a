package com.fennovik.android1.baselib.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.fennovik.android1.common.utils.MD5Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Reads numbers out of the server's strings; text that is no number gives the default (0 unless
 * given).
 */
public class StringParser {

    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return null;
        }
    }

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defValue) {
        BigDecimal d = TextUtils.isEmpty(value) ? null : decimal(value);
        return d == null ? defValue : d.intValue();
    }

    public static int toInt(String value) {
        return parseInt(value, 0);
    }

    public static int m(String value) {
        return parseInt(value, 0);
    }

    public static int parse(String value) {
        return parseInt(value, 0);
    }

    public static int parseIntOrDefault(String value, int defValue) {
        return parseInt(value, defValue);
    }

    public static long parseLong(String value) {
        return parseLong(value, 0L);
    }

    public static long parseLong(String value, long defValue) {
        BigDecimal d = TextUtils.isEmpty(value) ? null : decimal(value);
        return d == null ? defValue : d.longValue();
    }

    public static long toLong(String value) {
        return parseLong(value, 0L);
    }

    public static long toLongOrDefault(String value, long defValue) {
        return parseLong(value, defValue);
    }

    public static long parseNumber(String value) {
        return parseLong(value, 0L);
    }

    /** A time in milliseconds as the server sends it. */
    public static long parseTime(String value) {
        return parseLong(value, 0L);
    }

    public static long parseTimeMillis(String value) {
        return parseLong(value, 0L);
    }

    public static long toTimestamp(String value) {
        return parseLong(value, 0L);
    }

    public static long toDate(String value) {
        return parseLong(value, 0L);
    }

    public static double parseDouble(String value) {
        return parseDouble(value, 0d);
    }

    public static double parseDouble(String value, double defValue) {
        BigDecimal d = TextUtils.isEmpty(value) ? null : decimal(value);
        return d == null ? defValue : d.doubleValue();
    }

    public static double toDouble(String value) {
        return parseDouble(value, 0d);
    }

    public static float parseFloat(String value) {
        return (float) parseDouble(value, 0d);
    }

    public static float toFloat(String value) {
        return parseFloat(value);
    }

    /** A colour such as "#RRGGBB"; anything else gives the default. */
    public static int parseColor(String value, int defValue) {
        try {
            return Color.parseColor(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    /** a + b as plain text; a non-number counts as 0. */
    public static String add(String a, String b) {
        return orZero(a).add(orZero(b)).stripTrailingZeros().toPlainString();
    }

    /** a × b as plain text (e.g. an amount in yuan times "100" gives fen). */
    public static String parse(String a, String b) {
        return orZero(a).multiply(orZero(b)).stripTrailingZeros().toPlainString();
    }

    /** a ÷ b with the given decimals, rounded half up; "0" when b is 0. */
    public static String divide(String a, String b, int scale) {
        BigDecimal divisor = orZero(b);
        if (divisor.signum() == 0) {
            return "0";
        }
        return orZero(a).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal orZero(String value) {
        BigDecimal d = TextUtils.isEmpty(value) ? null : decimal(value);
        return d == null ? BigDecimal.ZERO : d;
    }

    /** The number with the opposite sign ("-0.5" and "0.5"); other text stays as it is. */
    public static String invertSign(String value) {
        BigDecimal d = TextUtils.isEmpty(value) ? null : decimal(value);
        return d == null ? value : d.negate().toPlainString();
    }

    /** A win or loss amount with its sign: "+12", "-3.5", "0". */
    public static String formatAmount(String value) {
        BigDecimal d = orZero(value).stripTrailingZeros();
        return (d.signum() > 0 ? "+" : "") + d.toPlainString();
    }

    public static String formatAmount(int value) {
        return formatAmount(String.valueOf(value));
    }

    /** A count for display; counts of ten thousand and more in 万 with one decimal. */
    public static String formatCount(String value) {
        long count = parseLong(value, 0L);
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    /** A handicap such as "0.5/1" as the middle of its two lines ("0.75"); a single line as it is. */
    public static String parseOvalue(String value) {
        if (TextUtils.isEmpty(value) || !value.contains("/")) {
            return value;
        }
        String[] parts = value.split("/");
        if (parts.length != 2 || decimal(parts[0]) == null || decimal(parts[1]) == null) {
            return value;
        }
        BigDecimal first = decimal(parts[0]);
        BigDecimal second = decimal(parts[1]);
        if (first.signum() < 0 && second.signum() > 0) {
            second = second.negate();
        }
        return first.add(second).divide(new BigDecimal(2)).stripTrailingZeros().toPlainString();
    }

    /** The MD5 digest sent in place of a password. */
    public static String encode(String value) {
        return MD5Utils.md5(value);
    }
}
