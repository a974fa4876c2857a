package com.fennovik.android1.common.sharesdk.login;

import android.app.Activity;
import android.content.Context;

/**
 * Weibo login. Its SDK is not part of this build: the login reports that it is not available.
 */
public class SinaLogininstance extends LoginInstance {

    public SinaLogininstance(Activity activity, String appKey) {
    }

    @Override
    public boolean isInstall(Context context) {
        return isAppInstalled(context, "com.sina.weibo");
    }

    @Override
    public void doLogin() {
        if (listener != null) {
            listener.onLoginFailure(213, "Weibo login is not available");
        }
    }
}
