/*
 * Carries wallet and price values as strings and turns the balance into a number when it is read.
 * Most getters pass their field through DefaultV.ofString. getBalance parses and scales its value,
 * and the two top-up getters return their fields raw.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.StringParser;

public class MaterialDetailWallet {


    private String actualPrice;
    private String balance;
    private String integral;
    private String payType;
    private String price;
    private String topUpBalance;
    private String unTopUpBalance;
    private String userId;

    public String getActualPrice() {
        return DefaultV.ofString(actualPrice);
    }

    /**
     * Parses the stored string with StringParser.toInt and divides by 100.0; the double literal
     * keeps the fraction, so a parsed 1250 gives 12.5 where integer division would give 12.
     */
    public double getBalance() {
        return StringParser.toInt(balance) / 100.0;
    }

    public String getIntegral() {
        return DefaultV.ofString(integral);
    }

    public String getPayType() {
        return DefaultV.ofString(payType);
    }

    public String getPrice() {
        return DefaultV.ofString(price);
    }

    /**
     * Unlike most getters here, this returns the field as stored, so it is null until
     * setTopUpBalance is called; getUnTopUpBalance behaves the same way.
     */
    public String getTopUpBalance() {
        return topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }

    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
