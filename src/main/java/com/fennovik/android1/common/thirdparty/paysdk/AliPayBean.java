package com.fennovik.android1.common.thirdparty.paysdk;

/**
 * An Alipay payment: the signed order string the server made.
 */
public class AliPayBean extends PayBean {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
