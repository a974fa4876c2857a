/*
 * Validates a card number in three steps: strip the spaces, check the digit count with a regex,
 * then run a right-to-left Luhn sum.
 */
package com.fennovik.android1.common.utils;

/**
 * Checks a bank card number: 15 to 19 digits with a valid Luhn check digit.
 */
public class BankCardUtil {

    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null) {
            return false;
        }
        String digits = cardNo.replace(" ", "");
        if (!digits.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = digits.length() - 1, pos = 0; i >= 0; i--, pos++) {
            int d = digits.charAt(i) - '0';
            // Every second digit from the right is doubled, then reduced by 9 when over 9: 7 gives
            // 14, which becomes 5.
            if (pos % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
