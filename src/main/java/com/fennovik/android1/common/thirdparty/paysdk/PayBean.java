package com.fennovik.android1.common.thirdparty.paysdk;

/**
 * What a payment SDK is handed to pay an order.
 */
public abstract class PayBean {
}
