/*
 * Generic outcome callback: onSuccess carries no data, onFail carries an integer error code.
 */
package com.fennovik.android1.common.im.iminterface;

/** 通用回调 */
public interface ICallback {
    void onSuccess();

    void onFail(int errorCode);
}
