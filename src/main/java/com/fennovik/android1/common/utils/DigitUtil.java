package com.fennovik.android1.common.utils;

/**
 * Formats digits for display.
 */
public class DigitUtil {

    /** "13800000001" becomes "138****0001"; a number of 7 digits or fewer is shown as it is. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() <= 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
