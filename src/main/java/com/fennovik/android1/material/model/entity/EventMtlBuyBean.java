/*
 * Serializable carrier of three string values, userId, proId and price, with plain getters and
 * setters.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * @Des 购买分析成功后的数据传输
 */
public class EventMtlBuyBean implements Serializable {

    private String userId;
    private String proId;
    /**
     * Kept as text. Nothing here parses or checks it as a number.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public String getProId() {
        return proId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
