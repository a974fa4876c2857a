/*
 * Send result callback: success gives the message id, text, local id and send time; failure gives
 * a code.
 */
package com.fennovik.android1.common.im.iminterface;

/**
 * 消息发送回调
 */
public interface ISendCallback {
    void onSendSuccess(long id, String msg, String localId, long sendTime);

    void onFail(int code);
}
