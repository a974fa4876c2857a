/*
 * Stores and reads the token under SP_USER_TOKEN through SpUtil, so a missing token reads as an
 * empty string.
 */
package com.fennovik.android1.common.utils;

/**
 * The signed-in user's token, kept in the settings.
 */
public class SpUserUtils {

    private static final SpUserUtils INSTANCE = new SpUserUtils();

    public static SpUserUtils getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        SpUtil.putString("SP_USER_TOKEN", token);
    }

    public String getToken() {
        return SpUtil.getString("SP_USER_TOKEN");
    }
}
