package com.fennovik.android1.user.utils;

import com.fennovik.android1.user.R;

/**
 * The card face for a bank: red for banks whose cards are red, green for the agricultural and
 * postal banks, blue for the rest; one plain logo.
 */
public class BankConfigUtils {
    private static final String[] RED = {"工商", "中国银行", "招商", "中信", "华夏", "广发"};
    private static final String[] GREEN = {"农业", "邮政", "民生"};

    public static int getBackgroundRes(String bankName) {
        if (bankName != null) {
            for (String name : RED) {
                if (bankName.contains(name)) {
                    return R.drawable.user_bank_bg_red;
                }
            }
            for (String name : GREEN) {
                if (bankName.contains(name)) {
                    return R.drawable.user_bank_bg_green;
                }
            }
        }
        return R.drawable.user_bank_bg_blue;
    }

    public static int getLogoRes(String bankName) {
        return R.drawable.user_bank_logo;
    }
}
