/*
 * Stand-in for the push module's proxy (the JPush-based implementation that PushProxyManager loads
 * by name). This host has no push service: init has nothing to start, no registration id is ever
 * issued, so there is none to post, and a forwarded push payload opens the app's launch
 * screen with the payload under BaseCommonConstant.D, as a tapped notification would.
 */
package com.yb.jpush.push.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.wrap.IPushProxy;

public class PushProxyImpl implements IPushProxy {

    @Override
    public void init(Application application) {
    }

    @Override
    public void postJPRegistrationID() {
    }

    @Override
    public void forwardBiz(Context context, Bundle bundle) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BaseCommonConstant.D, bundle);
        context.startActivity(intent);
    }
}
