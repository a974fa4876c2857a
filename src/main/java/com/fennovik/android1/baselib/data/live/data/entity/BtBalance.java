package com.fennovik.android1.baselib.data.live.data.entity;

public class BtBalance {
    private double balance;
    private String validBalance;

    public double getBalance() {
        return balance;
    }

    public String getValidBalance() {
        return validBalance;
    }
}
