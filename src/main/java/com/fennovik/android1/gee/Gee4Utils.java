/*
 * Runs a GeeTest v4 captcha and reports the outcome to a GeeListener. verify first checks WebView
 * support, then builds a captcha client. That client's success callback parses the result JSON
 * into a GeeValidateCheckV4 and submits it through GeeApi for a server check, and only a
 * successful server reply reaches listener.onSuccess. The client is kept in a field so
 * onConfigurationChanged and destroy can reach it. destroy sets the listener to null, so any
 * callback arriving afterwards is dropped.
 */
package com.fennovik.android1.gee;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.geetest.captcha.GTCaptcha4Client;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.player.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Gee4Utils {
    /**
     * The context must also be a LifecycleOwner, because the server check casts it to one.
     */
    public Gee4Utils(Context context, GeeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every later callback checks the listener for null, so after destroy the outcomes are
     * silently ignored.
     */
    public void destroy() {
        if (captchaClient != null) {
            captchaClient.destroy();
        }
        listener = null;
    }

    /**
     * Does nothing until verify has created a client.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (captchaClient != null) {
            captchaClient.configurationChanged(newConfig);
        }
    }

    public interface GeeListener {
        void onSuccess();//成功

        void onFailed(int code, String message);
    }

    private GTCaptcha4Client captchaClient;

    private Context context;
    private GeeListener listener;
    /**
     * One GeeApi per instance, reused on each verify.
     */
    private GeeApi geeApi = new GeeApi();

    public void verify() {
        // first says whether WebView can be used; second holds a message that can be shown to the
        // user.
        Pair<Boolean, String> support = GTCaptcha4Client.isSupportWebView(context);
        // Stops only when support is missing and a message exists; an unsupported result with an
        // empty message still goes on to the captcha.
        if (!support.first && !TextUtils.isEmpty(support.second)) {
            ToastUtils.showToast(support.second);
            return;
        }
        WebView webView = new WebView(context);
        // resumeTimers acts on the JavaScript timers of every WebView in the process, so timers
        // paused elsewhere run again before the captcha page loads.
        webView.resumeTimers();
        // Each verify call replaces captchaClient with a new client.
        captchaClient = CaptchaUtils.INSTANCE.createClient(context).addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
            @Override
            public void onSuccess(boolean success, String message) {
                Log.e("Gee4Utils", "onSuccess, status: " + success);
                // success is the captcha's own pass or fail. When it is true, message carries JSON
                // with lot_number, captcha_output, pass_token and gen_time.
                if (success) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        GeeValidateCheckV4 validateCheck = new GeeValidateCheckV4();
                        validateCheck.setLotNumber(jsonObject.getString("lot_number"));
                        validateCheck.setCaptchaOutput(jsonObject.getString("captcha_output"));
                        validateCheck.setPassToken(jsonObject.getString("pass_token"));
                        validateCheck.setGenTime(jsonObject.getString("gen_time"));
                        // The request is tied to the lifecycle of context; a context that is not a
                        // LifecycleOwner throws ClassCastException here.
                        geeApi.submitCheck(validateCheck, new LifecycleCallback<String>((LifecycleOwner) context) {
                            @Override
                            public void onSuccess(String s) {
                                Log.e("Gee4Utils", "onSuccess, status: " + success);
                                if (listener != null){
                                    listener.onSuccess();
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String msg) {
                                if (listener != null){
                                    listener.onFailed(errorCode, msg);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // A malformed result or a missing key ends here: the stack trace is
                        // printed and neither listener method is called.
                        e.printStackTrace();
                    }
                } else {
                    if (listener != null){
                        // -1 is used for failures decided on the device rather than by the server.
                        listener.onFailed(-1, "用户答案验证错误");
                    }
                }
            }
        }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // Logs whether the failure arrived on the main thread.
                Log.e("Gee4Utils", "onFailure:" + message + ", " + (Looper.getMainLooper() == Looper.myLooper()));
                if (listener != null){
                    listener.onFailed(-1, message);
                }
            }
        }).verifyWithCaptcha();
    }
}
