package com.fennovik.android1.common.thirdparty.paysdk;

/**
 * The outcome of a payment: payType 1 WeChat, 3 Alipay.
 */
public interface PayListener {

    void onFailure(int payType, int code, String msg);

    void onSuccess(int payType);
}
