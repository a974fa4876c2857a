/*
 * Receives the outcome of an authorization attempt: success, failure with a code, or cancel.
 */
package com.fennovik.android1.common.thirdparty.thirdAuth;

public interface AuthListener {
    void onSuccess(int platform, AuthInfo result);

    void onFailure(int platform, int errorCode, String msg);

    void onCancel(int platform);
}
