package com.fennovik.android1.gee;

import android.content.Context;

import com.fennovik.android1.baselib.R;
import com.geetest.captcha.GTCaptcha4Client;

/**
 * Makes the GeeTest captcha client for this app's captcha id (the setting gee_captcha_id).
 */
public class CaptchaUtils {

    public static final CaptchaUtils INSTANCE = new CaptchaUtils();

    public GTCaptcha4Client createClient(Context context) {
        return GTCaptcha4Client.getClient(context).init(context.getString(R.string.gee_captcha_id));
    }
}
