package com.fennovik.android1.common.sharesdk.login;

/**
 * Hears how a third-party login ended.
 */
public interface LoginListener {

    void onLoginFailure(int code, String msg);
}
