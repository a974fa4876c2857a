/*
 * Implements IAuth for the AUTH_HW code: it holds the activity and listener it was built with, and
 * getPlatform returns AUTH_HW so that AuthProvider reports that platform.
 */
package com.fennovik.android1.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.android1.common.thirdparty.thirdAuth.AuthConstant;
import com.fennovik.android1.common.thirdparty.thirdAuth.AuthListener;

public class HWAuth implements IAuth {
    private Activity activity;
    private AuthListener listener;

    public HWAuth(Activity act, AuthListener listener) {
        this.activity = act;
        this.listener = listener;
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void login() {
    }

    @Override
    public int getPlatform() {
        return AuthConstant.AUTH_HW;
    }
}
