package com.fennovik.android1.baselib.utils.utils;

import java.math.BigDecimal;

/**
 * Number texts of the live rooms: amounts with two decimals, counts of ten thousand and more in
 * units of ten thousand ("12.35万").
 */
public class MainStrUtil {

    public static String formatAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatCount(int count) {
        if (count < 10000) return String.valueOf(count);
        return new BigDecimal(count).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "万";
    }

    public static String formatCountText(String count) {
        try {
            return formatCount(Integer.parseInt(count.trim()));
        } catch (NumberFormatException e) {
            return count;
        }
    }
}
