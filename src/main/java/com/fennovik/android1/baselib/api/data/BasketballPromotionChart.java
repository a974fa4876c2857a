/*
 * Wraps the list of play-off series of one chart, read through its getter.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class BasketballPromotionChart {
    private List<BasketballPromotionEntity> promotionList;

    public List<BasketballPromotionEntity> getPromotionList() {
        return promotionList;
    }
}
