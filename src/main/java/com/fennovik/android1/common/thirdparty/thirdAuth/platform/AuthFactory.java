/*
 * Maps a platform code to its IAuth implementation, each built with the caller's activity and
 * listener; any other code returns null, which AuthProvider treats as unsupported.
 */
package com.fennovik.android1.common.thirdparty.thirdAuth.platform;

import android.app.Activity;

import com.fennovik.android1.common.thirdparty.thirdAuth.AuthConstant;
import com.fennovik.android1.common.thirdparty.thirdAuth.AuthListener;

// 平台工厂
public class AuthFactory {

    public static IAuth create(Activity act, int platform, AuthListener listener) {

        if (AuthConstant.AUTH_WECHAT == platform) {
            return new WechatAuth(act, listener);
        }
        if (AuthConstant.AUTH_HW == platform) {
            return new HWAuth(act, listener);
        }

        return null;
    }


}
