/*
 * Holds key constants; KEY_GUIDE_PAGE_STATE has the same value as SpCons.SP_APP_GUIDE.
 */
package com.fennovik.android.xmsport.constant;

public class HomeConstant {
    /*引导页*/
    public static final String KEY_GUIDE_PAGE_STATE = "SP_APP_GUIDE";

    /*弹窗*/
    public static final String KEY_AGREEMENT_STATE = "KEY_AGREEMENT_STATE";
}
