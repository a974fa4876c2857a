package com.fennovik.android1.user.ui.account.activity;

/**
 * The extras an area code is handed back under.
 */
public class AccountSetPhoneActivityNew {
    public static final String KEY_AREA_CODE = "KEY_AREA_CODE";
    public static final String KEY_AREA_NAME = "KEY_AREA_NAME";
}
