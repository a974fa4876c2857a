/*
 * Registers the app id with WeChat once, in the constructor. doLogin then sends an authorization
 * request with the user-info scope, and its answer does not come back to this class or to the
 * listener.
 */
package com.fennovik.android1.common.sharesdk.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login: asks WeChat for an authorization code; the answer comes back to the WeChat entry
 * screen.
 */
public class WechatLoginInstance extends LoginInstance {

    private final IWXAPI api;

    public WechatLoginInstance(Activity activity, String appId) {
        api = WXAPIFactory.createWXAPI(activity, appId, false);
        api.registerApp(appId);
    }

    @Override
    public boolean isInstall(Context context) {
        // Asks the api made in the constructor, so the context argument is not used.
        return api.isWXAppInstalled();
    }

    @Override
    public void doLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state unchanged with its answer, so the current time in milliseconds
        // lets the reply be matched to this request.
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }
}
