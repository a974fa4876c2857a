package com.fennovik.android1.baselib.api.data;

/** One team's place in a basketball promotion (play-off) chart round. */
public class BasketballPromotionEntity {
    private int roundOrder;

    public int getRoundOrder() {
        return roundOrder;
    }

    public void setRoundOrder(int roundOrder) {
        this.roundOrder = roundOrder;
    }
}
