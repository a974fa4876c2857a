/*
 * Platform codes passed through the auth API, plus the failure code for onFailure.
 */
package com.fennovik.android1.common.thirdparty.thirdAuth;

public class AuthConstant {
    public static final int AUTH_WECHAT = 7;
    public static final int AUTH_HW = 9; // 华为sdk

    public static final int AUTH_FAILURE = 100;
}
