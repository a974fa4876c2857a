/*
 * Reads and writes two launch flags, agreement and guide, in the private SharedPreferences file
 * "launch". Both flags read as false until they have been written.
 */
package com.fennovik.android.xmsport.constant;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpCons {
    private SpCons() {
    }
    
    /**
     * A null context returns false, the same as a flag that was never stored, so callers cannot
     * tell the two cases apart.
     */
    public static boolean getAgreement(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("agreement", false);
    }

    /**
     * A null context is ignored without effect. apply() writes to disk asynchronously, but a get
     * right after still sees the new value because SharedPreferences updates its in-memory copy
     * first.
     */
    public static void putAgreement(Context context, boolean isAgreed) {

        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("agreement", isAgreed);
        editor.apply();
    }

    public static boolean getGuide(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("guide", false);
    }

    public static void putGuide(Context context, boolean isAgreed) {

        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("guide", isAgreed);
        editor.apply();
    }
    /**
     * These SP_APP_* keys are not used by the methods above, which use "agreement" and "guide".
     * SP_APP_GUIDE has the same value as HomeConstant.KEY_GUIDE_PAGE_STATE.
     */
    public static final String SP_APP_GUIDE = "SP_APP_GUIDE"; // 新手引导
    public static final String SP_APP_INSTALLED = "SP_APP_INSTALLED"; // 首次安装
    public static final String SP_APP_AROUTER_INIT = "SP_APP_AROUTER_INIT";
    public static final String SP_APP_APPLICATION = "SP_APP_APPLICATION";
    public static final String SP_APP_AGREEMENT = "SP_APP_AGREEMENT";
}
