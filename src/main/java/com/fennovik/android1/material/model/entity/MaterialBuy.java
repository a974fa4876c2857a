/*
 * One purchase record of a material, with read-only fields. price and createdDate stay as strings,
 * so parse them before doing arithmetic or date logic on them.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * One purchase of a material: the buyer, what he paid and when.
 */
public class MaterialBuy implements Serializable {

    private String userId;
    private String nickname;
    private String headImgUrl;
    private String price;
    private String createdDate;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
