// Stand-in for the GeeTest captcha 4 client. It never passes a captcha on its own: verify asks
// the user for the answer in a plain dialog and hands it on as the captcha output, which the
// app then has its server check; cancelling reports a failure.
package com.geetest.captcha;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GTCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean success, String result);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final Context context;
    private String captchaId;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private AlertDialog dialog;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    /** The web page the real client shows needs a WebView; this one needs none. */
    public static Pair<Boolean, String> isSupportWebView(Context context) {
        return new Pair<>(true, "");
    }

    public GTCaptcha4Client init(String captchaId) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        EditText answer = new EditText(context);
        dialog = new AlertDialog.Builder(context)
                .setView(answer)
                .setPositiveButton(android.R.string.ok, (d, which) -> deliver(answer.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> fail("cancelled"))
                .setOnCancelListener(d -> fail("cancelled"))
                .show();
        return this;
    }

    private void deliver(String answer) {
        if (successListener == null) {
            return;
        }
        // The real client gets these fields from GeeTest's service after the web captcha is
        // solved. Here lot_number is random, pass_token is empty and captcha_output is whatever
        // the user typed.
        JSONObject result = new JSONObject();
        try {
            result.put("captcha_id", captchaId);
            result.put("lot_number", UUID.randomUUID().toString().replace("-", ""));
            result.put("captcha_output", answer);
            result.put("pass_token", "");
            result.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
        } catch (JSONException e) {
            fail(e.getMessage());
            return;
        }
        successListener.onSuccess(true, result.toString());
    }

    /**
     * The real client passes a JSON error with a code and message, whereas here the error is plain
     * text.
     */
    private void fail(String error) {
        if (failureListener != null) {
            failureListener.onFailure(error);
        }
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        successListener = null;
        failureListener = null;
    }
}
