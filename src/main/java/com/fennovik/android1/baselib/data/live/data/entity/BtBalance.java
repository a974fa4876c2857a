/*
 * Holds two double amounts, balance and valid balance, read only through getters.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class BtBalance {
    private double validBalance;
    private double balance;

    public double getBalance() {
        return balance;
    }

    public double getValidBalance() {
        return validBalance;
    }
}
