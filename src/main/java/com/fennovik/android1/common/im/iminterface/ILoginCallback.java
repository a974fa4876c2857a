/*
 * Login callback that gives the account id and token on success, or an error code on failure.
 */
package com.fennovik.android1.common.im.iminterface;

public interface ILoginCallback {
    void onSuccess(String accId, String token);
    void onFail(int errorCode);
}
