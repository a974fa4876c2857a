/*
 * Describes one promotion mark with an int id, a name and a colour kept as a string; each field
 * has a getter and setter.
 */
package com.fennovik.android1.baselib.api.data;

public class Promotion {
    private int promotionId;
    private String promotionCnName;
    /**
     * Stored as text and not parsed into a colour value here.
     */
    private String promotionColour;

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionCnName() {
        return promotionCnName;
    }

    public void setPromotionCnName(String promotionCnName) {
        this.promotionCnName = promotionCnName;
    }

    public String getPromotionColour() {
        return promotionColour;
    }

    public void setPromotionColour(String promotionColour) {
        this.promotionColour = promotionColour;
    }
}
