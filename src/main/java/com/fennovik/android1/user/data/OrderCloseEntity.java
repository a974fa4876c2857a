/*
 * The answer to closing an order: a return code and message, both text.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class OrderCloseEntity implements Serializable {
    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
