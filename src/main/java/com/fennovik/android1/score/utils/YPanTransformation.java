package com.fennovik.android1.score.utils;

import java.math.BigDecimal;

/**
 * 亚盘: shows a handicap line in the words bettors read ("0.75" → "半球/一球", "-1" → "受一球"),
 * and a basketball line without its sign, with the side it favours.
 */
public class YPanTransformation {
    private static final String[] NAMES = {"平手", "半球", "一球", "球半", "两球", "两球半", "三球", "三球半", "四球", "四球半", "五球"};

    /** A handicap ("0.25", "-0.75", "0/0.5") in words; what cannot be read is returned as it was. */
    public static String transform(String value) {
        if (value == null || value.trim().isEmpty()) {
            return value;
        }
        try {
            String v = value.trim();
            boolean receive = v.startsWith("-");
            double line;
            if (v.contains("/")) {
                String[] parts = v.replace("-", "").split("/");
                line = (Double.parseDouble(parts[0]) + Double.parseDouble(parts[1])) / 2;
            } else {
                line = Math.abs(Double.parseDouble(v));
            }
            int quarters = (int) Math.round(line * 4);
            String words;
            if (quarters % 2 == 0) {
                words = name(quarters / 2);
            } else {
                words = name(quarters / 2) + "/" + name(quarters / 2 + 1);
            }
            return receive && quarters != 0 ? "受" + words : words;
        } catch (RuntimeException e) {
            return value;
        }
    }

    private static String name(int halves) {
        return halves < NAMES.length ? NAMES[halves] : new BigDecimal(halves / 2.0).stripTrailingZeros().toPlainString() + "球";
    }

    /** Whether a basketball line favours the home side (it gives the points). */
    public static boolean isUpSide(String value) {
        return value != null && value.trim().startsWith("-");
    }

    /** A basketball line without its sign ("-3.50" → "3.5"). */
    public static String format(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        try {
            return new BigDecimal(value.trim()).abs().stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
