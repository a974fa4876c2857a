package com.fennovik.android1.utils;

/**
 * Number texts of the e-sports pages: Chinese numerals for game and position labels, and K/D/A.
 */
public class NumUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** 1 → "一", 10 → "十", 12 → "十二", 25 → "二十五"; other numbers as digits. */
    public static String numToChinese(int num) {
        if (num >= 0 && num < 10) {
            return DIGITS[num];
        }
        if (num >= 10 && num < 100) {
            return (num / 10 == 1 ? "" : DIGITS[num / 10]) + "十" + (num % 10 == 0 ? "" : DIGITS[num % 10]);
        }
        return String.valueOf(num);
    }

    /** "kills/deaths/assists", an empty part as 0. */
    public static String formatKda(String kill, String death, String assists) {
        return orZero(kill) + "/" + orZero(death) + "/" + orZero(assists);
    }

    private static String orZero(String value) {
        return value == null || value.isEmpty() ? "0" : value;
    }
}
