package com.fennovik.android1.baselib.api.data;

import java.util.List;

/** A football knockout stage as a chart: its ties by round, as the basketball play-off chart has them. */
public class FootballPromotionChart {
    private List<BasketballPromotionEntity> promotionList;

    public List<BasketballPromotionEntity> getPromotionList() {
        return promotionList;
    }
}
