package com.fennovik.android1.score.util;

/**
 * Numbers as Chinese words, for titles such as "第三盘".
 */
public class NumberUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** 1 to 99 as "一" … "九十九"; other numbers as digits. */
    public static String toChineseNumber(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        return (number >= 20 ? DIGITS[number / 10] : "") + "十" + (number % 10 == 0 ? "" : DIGITS[number % 10]);
    }
}
