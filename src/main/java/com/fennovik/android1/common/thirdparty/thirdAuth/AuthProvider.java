/*
 * Public entry point for third-party login: the constructor picks a platform implementation
 * through AuthFactory, and every call is forwarded to it. When the platform code is unsupported
 * the delegate stays null, so handleIntent and login do nothing and getPlatform returns -1.
 */
package com.fennovik.android1.common.thirdparty.thirdAuth;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.android1.common.thirdparty.thirdAuth.platform.AuthFactory;
import com.fennovik.android1.common.thirdparty.thirdAuth.platform.IAuth;

/**
 * 对外使用
 */
public class AuthProvider implements IAuth {

    private IAuth delegate;

    /**
     * Private so that a provider can only be made with a platform and a listener.
     */
    private AuthProvider(){

    }

    public AuthProvider(Activity act, int platform, AuthListener listener){
        this.delegate = AuthFactory.create(act, platform, listener);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (delegate != null) {
            delegate.handleIntent(intent);
        }
    }

    @Override
    public void login() {
        if (delegate != null) {
            delegate.login();
        }
    }

    @Override
    public int getPlatform() {
        if (delegate != null) {
            return delegate.getPlatform();
        }
        return -1;
    }
}
