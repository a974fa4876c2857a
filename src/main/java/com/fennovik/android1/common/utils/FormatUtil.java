package com.fennovik.android1.common.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks and formats what the login, register and account screens take in: phone numbers (by
 * area code), verification codes, passwords and payout accounts.
 */
public class FormatUtil {
    private static final String CHINA = "86";
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern OTHER_PHONE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern AUTH_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,32}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValidPhone(String areaCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return (CHINA.equals(areaCode) ? CHINA_PHONE : OTHER_PHONE).matcher(phone).matches();
    }

    /** Whether phone holds as many digits as a number of that area has (11 for 86, else 5). */
    public static boolean isPhoneComplete(String areaCode, String phone) {
        return phone != null && phone.length() >= (CHINA.equals(areaCode) ? 11 : 5);
    }

    public static boolean isValidAuthCode(String code) {
        return code != null && AUTH_CODE.matcher(code).matches();
    }

    /** 6 to 32 letters and digits, with at least one of each. */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** An Alipay account: a mainland phone number or an e-mail address. */
    public static boolean isValidAccount(String account) {
        return account != null && (CHINA_PHONE.matcher(account).matches() || EMAIL.matcher(account).matches());
    }

    /**
     * Rewrites the input as "138 0000 0001" while it is typed, keeping the cursor after the
     * digit just entered.
     */
    public static void formatPhoneText(EditText input, CharSequence s, int start, int before) {
        if (s == null) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (formatted.equals(s.toString())) {
            return;
        }
        int cursor = start + (before == 0 ? 1 : 0);
        if (before == 0 && cursor < formatted.length() && formatted.charAt(cursor - 1) == ' ') {
            cursor++;
        }
        input.setText(formatted);
        input.setSelection(Math.max(0, Math.min(cursor, formatted.length())));
    }
}
