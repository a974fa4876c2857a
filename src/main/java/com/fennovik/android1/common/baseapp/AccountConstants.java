/*
 * Holds a setting key for the person dark style and darkStyleEnabled, a mutable static flag that
 * defaults to false.
 */
package com.fennovik.android1.common.baseapp;

public class AccountConstants {

    /**
     * 常量设置
     */
    public static class AccountSetConstant {
        public static String personDarkStyle = "person_dark_style";

        public static boolean darkStyleEnabled = false;
    }
}
