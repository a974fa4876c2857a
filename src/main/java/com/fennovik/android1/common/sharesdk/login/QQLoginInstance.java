package com.fennovik.android1.common.sharesdk.login;

import android.app.Activity;
import android.content.Context;

/**
 * QQ login. Its SDK is not part of this build: the login reports that it is not available.
 */
public class QQLoginInstance extends LoginInstance {

    public QQLoginInstance(Activity activity, String appId) {
    }

    @Override
    public boolean isInstall(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    @Override
    public void doLogin() {
        if (listener != null) {
            listener.onLoginFailure(213, "QQ login is not available");
        }
    }
}
