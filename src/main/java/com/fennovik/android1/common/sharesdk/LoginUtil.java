/*
 * Drives a third-party login from one shared object. Callers set a listener and a numeric login
 * type, then call login with an Activity. login builds the matching login instance and fails early
 * when that instance reports its app is not installed; otherwise it hands over the listener and
 * starts the login. The result path then calls onLoginResult, which either stores the returned
 * Intent for getIntent or reports failure code 213. Every caller shares the single instance, so
 * the listener and type persist between logins until overwritten, and onLoginResult depends on
 * login having created loginInstance first.
 */
package com.fennovik.android1.common.sharesdk;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.common.sharesdk.login.DefaultLoginInstance;
import com.fennovik.android1.common.sharesdk.login.HuaweiLoginInstance;
import com.fennovik.android1.common.sharesdk.login.LoginInstance;
import com.fennovik.android1.common.sharesdk.login.LoginListener;
import com.fennovik.android1.common.sharesdk.login.QQLoginInstance;
import com.fennovik.android1.common.sharesdk.login.SinaLogininstance;
import com.fennovik.android1.common.sharesdk.login.WechatLoginInstance;

/**
 * 第三方登录
 */
public class LoginUtil {
    private static LoginUtil instance;
    private LoginListener loginListener;
    private LoginInstance loginInstance;
    /**
     * login reads this both to pick the instance class and to pick the not-installed message.
     * Types 7, 8, 9 and 10 have their own instances; anything else, including the default 0, falls
     * back to DefaultLoginInstance.
     */
    private int loginType;
    /**
     * Holds the last Intent accepted by onLoginResult and is never cleared, so getIntent can
     * return data from an earlier login.
     */
    private Intent intent = null;

    public static LoginUtil getInstance() {
        if (instance == null) {
            synchronized (LoginUtil.class) {
                if (instance == null) {
                    instance = new LoginUtil();
                }
            }
        }
        return instance;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Types 7, 8 and 10 read their key from ShareManager.config, so ShareManager.initialize must
     * run before login with those types; type 9 needs no key.
     */
    private LoginInstance createLoginInstance(int type, Activity context) {

        LoginInstance loginInstance;

        switch (type) {
            case 7:
                loginInstance = new WechatLoginInstance(context, ShareManager.config.getWechatAppId());
                break;
            case 8:
                loginInstance = new QQLoginInstance(context, ShareManager.config.getQqAppId());
                break;
            case 10:
                loginInstance = new SinaLogininstance(context, ShareManager.config.getSinaAppKey());
                break;
            case 9:
                loginInstance = new HuaweiLoginInstance(context);
                break;
            default:
                loginInstance = new DefaultLoginInstance();
                break;
        }

        return loginInstance;

    }

    /**
     * 发起登录
     */

    public void login(Activity context) {
        // With no listener, no outcome could be reported, so the hosting Activity is closed before
        // any instance is created.
        if (loginListener == null) {
            context.finish();
            return;
        }

        loginInstance = createLoginInstance(loginType, context);

        if (!loginInstance.isInstall(context)) {
            String message;
            if (loginType == 8) {
                message = BaseCommonConstant.a3;
            } else if (loginType == 7) {
                message = BaseCommonConstant.b3;
            } else if (loginType == 10) {
                message = BaseCommonConstant.c3;
            } else if (loginType == 9) {
                message = BaseCommonConstant.d3;
            } else {
                message = "检查是否安装App";
            }

            loginListener.onLoginFailure(213, message);

            //结束掉activity
            context.finish();
            return;
        }

        // The listener is attached before doLogin, so the instance already has it when the login
        // starts.
        loginInstance.setLoginListener(loginListener);

        loginInstance.doLogin();
    }


    public Intent getIntent() {
        return intent;
    }

    /**
     * 处理登录回调
     */

    public void onLoginResult(Intent data, int resultCode) {
        if (loginListener == null) {
            return;
        }

        // A resultCode of -1 reports failure 213 and returns, leaving the stored intent unchanged.
        if (resultCode == -1) {
            loginListener.onLoginFailure(213, BaseCommonConstant.Z2);

            return;
        }

        if (loginInstance != null) {
            intent = data;
        } else {
            loginListener.onLoginFailure(213, BaseCommonConstant.Z2);
        }
    }

}
