/*
 * Exposes a small JavaScript bridge, registered through ARouter, that a web page in
 * RegisterInfoWebActivity calls to read the login token, copy a link, enter live rooms, save a
 * base64 image or close the page. attach (or init) must run first, since every action except token
 * lookup needs the activity reference and does nothing without it or while the activity is
 * finishing.
 */
package com.fennovik.android1.main.manager;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.web.provider.RegisterActivitiesJsProvider;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.main.ui.activity.RegisterInfoWebActivity;

@Route(path = "/LIVE/RegisterActivitiesJsInterface")
public class RegisterActivitiesJsInterface implements RegisterActivitiesJsProvider {
    private RegisterInfoWebActivity activity;
    private WebView webView;

    @Override
    public void init(Context context) {
        try {
            // If the context is not a RegisterInfoWebActivity, the cast exception is caught and
            // printed, and activity keeps its previous value (null on first use).
            activity = (RegisterInfoWebActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attach(Context context, WebView webView) {
        init(context);
        this.webView = webView;
    }

    @Override
    public String getName() {
        // The bridge name reported through the provider interface.
        return "android_Js";
    }

    @JavascriptInterface
    @Override
    public String toGetAppToken() {
        // Prefers LoginManager's token and falls back to the stored UserInfo token only when that
        // is empty. If an exception is thrown, the method returns whatever token was already set,
        // which is "" if getToken itself threw.
        String token = "";
        try {
            token = LoginManager.getToken();
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null && TextUtils.isEmpty(token)) {
                token = userInfo.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    @JavascriptInterface
    @Override
    public void toShareString(String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.copyLink(message);
    }

    @JavascriptInterface
    @Override
    public void toLiveDetailsActivityOnChat(String url) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.enterLiveRoom(url);
    }

    @JavascriptInterface
    @Override
    public void toLiveDetailsActivityOnLive(String url) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.enterLiveRoomFromWeb(url);
    }

    /**
     * 当为0时，关闭webview界面
     */
    @JavascriptInterface
    @Override
    public void toCanWebGoBack(int code) {
        // Only code 0 acts: it posts true on KEY_H5_ACTIVITIES_RESULT before finishing the
        // activity; any other code is ignored.
        if (code == 0) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
            activity.finish();
        }
    }

    @JavascriptInterface
    @Override
    public void saveImageBase64(String strImage) {
        // Empty image data is ignored before the activity is even checked.
        if (TextUtils.isEmpty(strImage)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.saveImage(strImage);
    }
}
