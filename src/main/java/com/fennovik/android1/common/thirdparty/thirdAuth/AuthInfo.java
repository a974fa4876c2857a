/*
 * Carries a successful login's result to AuthListener.onSuccess; every String getter passes its
 * field through DefaultV.orEmpty rather than returning it raw. WechatAuth fills platform, code and
 * token, and it sets code and token to the same value.
 */
package com.fennovik.android1.common.thirdparty.thirdAuth;

import com.fennovik.android1.baselib.utils.DefaultV;

public class AuthInfo {
    private String uid;
    private String nickname;
    private String token;
    private String code;
    private int platform;

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getCode() {
        return DefaultV.orEmpty(code);
    }

    public String getUid() {
        return DefaultV.orEmpty(uid);
    }

    public String getNickname() {
        return DefaultV.orEmpty(nickname);
    }

    public String getToken() {
        return DefaultV.orEmpty(token);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
