/*
 * Base for each platform's login: a subclass tells whether its app is installed and starts the
 * login, and reports to the listener set beforehand.
 */
package com.fennovik.android1.common.sharesdk.login;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * One platform's third-party login: whether its app is installed and starting the login.
 */
public abstract class LoginInstance {

    /**
     * Stays null until setLoginListener is called, so subclasses check it before use.
     */
    protected LoginListener listener;

    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    public abstract boolean isInstall(Context context);

    public abstract void doLogin();

    /**
     * A missing package throws NameNotFoundException, which is turned into false.
     */
    protected static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
