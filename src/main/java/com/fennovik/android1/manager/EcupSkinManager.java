package com.fennovik.android1.manager;

import android.content.Context;

import com.fennovik.android1.common.baseapp.BaseApplication;

/**
 * The European Cup skin of the main screen and the live rooms: on when the build shows the
 * European Cup (BaseApplication.showEuropeanCup), read when the main screen starts.
 */
public class EcupSkinManager {

    private static final EcupSkinManager INSTANCE = new EcupSkinManager();
    private boolean ecupSkin;

    public static EcupSkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        ecupSkin = BaseApplication.getApplication().showEuropeanCup();
    }

    public boolean isEcupSkin() {
        return ecupSkin;
    }

    public boolean isSkinOn() {
        return ecupSkin;
    }
}
