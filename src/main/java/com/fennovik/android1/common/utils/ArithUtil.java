package com.fennovik.android1.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for odds, rates and amounts.
 */
public class ArithUtil {

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b, int scale) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** a ÷ b rounded half up to the decimals; 0 when b is 0. */
    public static double div(double a, double b, int scale) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double divide(double a, double b, int scale) {
        return div(a, b, scale);
    }

    /** The value rounded half up to the decimals, as text. */
    public static String round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a ÷ b of two numbers given as text, as text with the decimals; "0" when b is 0 or not a number. */
    public static String divide(String a, String b, int scale) {
        try {
            double divisor = Double.parseDouble(b);
            if (divisor == 0) {
                return "0";
            }
            return round(div(Double.parseDouble(a), divisor, scale), scale);
        } catch (Exception e) {
            return "0";
        }
    }

    /** a × b with a given as text, as text with the decimals. */
    public static String multiply(String a, Number b, int scale) {
        try {
            return new BigDecimal(a).multiply(new BigDecimal(b.toString())).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatDecimal(double value, int scale) {
        return round(value, scale);
    }
}
