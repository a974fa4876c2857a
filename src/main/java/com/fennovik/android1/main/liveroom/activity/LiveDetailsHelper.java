/*
 * Opens the login/register screen through ARouter path routing for a result, using 3000 as the
 * request code.
 */
package com.fennovik.android1.main.liveroom.activity;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

public class LiveDetailsHelper {

    public static void openLogin(Activity activity) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity, 3000);
    }
}
