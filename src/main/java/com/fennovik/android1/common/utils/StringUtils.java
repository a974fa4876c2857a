package com.fennovik.android1.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text checks and the number, money and account formats the screens show.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String orEmpty(String text) {
        return nullToEmpty(text);
    }

    public static String nonNull(String text) {
        return nullToEmpty(text);
    }

    public static String join(CharSequence separator, Iterable<?> parts) {
        return TextUtils.join(separator, parts);
    }

    public static String join(CharSequence separator, Object[] parts) {
        return TextUtils.join(separator, parts);
    }

    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static int toInt(String value) {
        return decimal(String.valueOf(value)).intValue();
    }

    public static Integer toInteger(String value) {
        return toInt(value);
    }

    public static int toNumber(String value) {
        return toInt(value);
    }

    /** The number without trailing zeros: "12.50" gives "12.5", "3.0" gives "3". */
    public static String formatNumber(String value) {
        return decimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * An amount kept in hundredths (raw balances, gift prices, stakes and pools) in its own unit, with at most two
     * decimals: "12050" gives "120.5".
     */
    public static String formatMoney(String value) {
        return decimal(String.valueOf(value)).movePointLeft(2).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    public static String formatPrice(String value) {
        return formatMoney(value);
    }

    public static String formatCoin(String value) {
        return formatMoney(value);
    }

    /** Large numbers in 万 (ten thousands) with one decimal, smaller ones as they are. */
    public static String formatCount(String value) {
        BigDecimal d = decimal(String.valueOf(value));
        if (d.abs().compareTo(new BigDecimal(10000)) < 0) {
            return d.stripTrailingZeros().toPlainString();
        }
        return d.divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    public static String formatAmount(String value) {
        return formatCount(value);
    }

    public static String formatContribution(String value) {
        return formatCount(value);
    }

    /** A place in a ranking. */
    public static String formatRank(String rank) {
        return nullToEmpty(rank);
    }

    /** A name cut to eight characters with "..." after it. */
    public static String formatName(String name) {
        String text = nullToEmpty(name);
        return text.length() > 8 ? text.substring(0, 8) + "..." : text;
    }

    /** The text with the characters between the first keepStart and the last keepEnd replaced. */
    public static String maskString(String text, String mask, int keepStart, int keepEnd) {
        String value = nullToEmpty(text);
        if (value.length() <= keepStart + keepEnd) {
            return value;
        }
        StringBuilder sb = new StringBuilder(value.substring(0, keepStart));
        for (int i = keepStart; i < value.length() - keepEnd; i++) {
            sb.append(mask);
        }
        return sb.append(value.substring(value.length() - keepEnd)).toString();
    }

    /** A phone number as 138****1234. */
    public static String maskPhone(String phone) {
        return maskString(phone, "*", 3, 4);
    }

    public static String maskPhoneNum(String phone) {
        return maskPhone(phone);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    /** An account with only its first and last characters shown. */
    public static String maskAccount(String account) {
        String value = nullToEmpty(account);
        return value.length() <= 2 ? value : maskString(value, "*", 1, 1);
    }

    public static String formatAccount(String account) {
        return maskAccount(account);
    }

    /**
     * A card number with the first and last digits shown, the middle masked, in groups of
     * groupSize when grouped.
     */
    public static String maskCardNumber(String card, boolean grouped, int keepStart, int keepEnd, int groupSize) {
        String masked = maskString(card, "*", keepStart, keepEnd);
        if (!grouped || groupSize <= 0) {
            return masked;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < masked.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                sb.append(' ');
            }
            sb.append(masked.charAt(i));
        }
        return sb.toString();
    }

    public static String formatCardNumber(String card, boolean grouped, int keepStart, int keepEnd, int groupSize) {
        return maskCardNumber(card, grouped, keepStart, keepEnd, groupSize);
    }
}
