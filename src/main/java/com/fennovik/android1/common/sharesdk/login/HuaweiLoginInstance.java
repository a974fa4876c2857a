package com.fennovik.android1.common.sharesdk.login;

import android.app.Activity;
import android.content.Context;

/**
 * Huawei account login. Its SDK is not part of this build: the login reports that it is not available.
 */
public class HuaweiLoginInstance extends LoginInstance {

    public HuaweiLoginInstance(Activity activity) {
    }

    @Override
    public boolean isInstall(Context context) {
        return isAppInstalled(context, "com.huawei.hwid");
    }

    @Override
    public void doLogin() {
        if (listener != null) {
            listener.onLoginFailure(213, "Huawei account login is not available");
        }
    }
}
