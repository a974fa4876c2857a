// Stand-in for the push SDK module that PushProxyManager loads by name (a JPush-based proxy).
// No push service here: init registers locally and gets a registration id kept in the app's
// preferences; posting the id and forwarding a push bundle only write to the log.
package com.yb.jpush.push.impl;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.fennovik.android1.wrap.IPushProxy;

import java.util.UUID;

public class PushProxyImpl implements IPushProxy {
    private static final String TAG = "PushProxyImpl";
    private String registrationId;

    @Override
    public void init(Application application) {
        SharedPreferences prefs = application.getSharedPreferences("push_proxy", Context.MODE_PRIVATE);
        registrationId = prefs.getString("registration_id", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", registrationId).apply();
        }
        Log.i(TAG, "registered, id=" + registrationId);
    }

    @Override
    public void postJPRegistrationID() {
        Log.i(TAG, "registration id: " + registrationId);
    }

    @Override
    public void forwardBiz(Context context, Bundle bundle) {
        Log.i(TAG, "push bundle: " + bundle);
    }
}
