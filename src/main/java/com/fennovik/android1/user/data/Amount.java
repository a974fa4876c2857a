/*
 * Holds a balance that callers can read and change, and a description they can only read.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class Amount implements Serializable {
    public double balance;
    private String description;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getDescription() {
        return description;
    }
}
