package com.fennovik.android1.baselib.api.data;

public class BasketballPromotionChart {
    private String promotionList;

    public String getPromotionList() {
        return promotionList;
    }
}
