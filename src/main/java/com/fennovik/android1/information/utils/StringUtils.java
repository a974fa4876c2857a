/*
 * Formats a count string for display, shortening values over 9999 to units of ten thousand with
 * one decimal.
 */
package com.fennovik.android1.information.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class StringUtils {
    public static String formatCount(String count) {
        String result = "";
        if (TextUtils.isEmpty(count)) {
            return result;
        }

        long digit = 0;
        try {
            digit = Long.parseLong(count);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, "12345" becomes 1.2万 and "10000" becomes 1.0万. Unparsable text leaves digit
        // at 0, so the input string is returned unchanged.
        if (digit > 9999) {
            float bigcount = digit / 10000.0f;
            BigDecimal bg = new BigDecimal(bigcount);
            bigcount = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            result = bigcount + "万";
        } else {
            result = count;
        }

        return result;
    }
}
