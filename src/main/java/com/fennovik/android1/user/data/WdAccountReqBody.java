/*
 * Write-only counterpart of WdAccount carrying the same six fields plus a code: callers fill it
 * through the setters and a serializer reads the fields directly, as there are no getters. Any
 * field never set stays null.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class WdAccountReqBody implements Serializable {
    private String id;
    private String account;
    private String bankName;
    private String bankType;
    private String idCard;
    private String name;
    private String code;

    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
