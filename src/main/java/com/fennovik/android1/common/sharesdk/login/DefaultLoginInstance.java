package com.fennovik.android1.common.sharesdk.login;

import android.content.Context;

/**
 * Login of an unknown type: there is no app to ask, so it fails at once.
 */
public class DefaultLoginInstance extends LoginInstance {

    @Override
    public boolean isInstall(Context context) {
        return true;
    }

    @Override
    public void doLogin() {
        if (listener != null) {
            listener.onLoginFailure(213, "unknown login type");
        }
    }
}
