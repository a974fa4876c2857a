package com.fennovik.android1.baselib.utils;

/**
 * Checks the real name and identity card number a bank card is bound with.
 */
public class RegexUtils {

    /** 2 to 15 Chinese characters, a middle dot allowed between them. */
    public static boolean isRealName(String name) {
        return name != null && name.matches("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$") && name.length() >= 2 && name.length() <= 15;
    }

    /** An 18-character identity card number: 17 digits and a digit or X. */
    public static boolean isIdCard(String idCard) {
        return idCard != null && idCard.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    }
}
