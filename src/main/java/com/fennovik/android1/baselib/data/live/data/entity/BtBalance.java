package com.fennovik.android1.baselib.data.live.data.entity;

public class BtBalance {
    private String validBalance;
    private double balance;

    public double getBalance() {
        return balance;
    }

    public String getValidBalance() {
        return validBalance;
    }
}
