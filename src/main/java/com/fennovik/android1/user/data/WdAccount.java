/*
 * Read-only record of an account with bank name and type, ID card and holder name; lacking
 * setters, its fields get values only through reflection or Java deserialization, else stay null.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class WdAccount implements Serializable {
    private String id;
    private String account;
    private String bankName;
    private String bankType;
    private String idCard;
    private String name;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankType() {
        return bankType;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }
}
