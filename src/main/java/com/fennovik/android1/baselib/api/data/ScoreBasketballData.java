/*
 * Holds one basketball standings group: its name, promotion marks and team rows.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class ScoreBasketballData {
    public String groupName;
    private List<Promotion> promotionsList;
    private List<ScoreDataBean> statList;

    public ScoreBasketballData() {
    }

    /**
     * Sets name and rows only; promotionsList stays null, and groupName is public so it can be
     * changed later.
     */
    public ScoreBasketballData(String groupName, List<ScoreDataBean> statList) {
        this.groupName = groupName;
        this.statList = statList;
    }

    public List<Promotion> getPromotionsList() {
        return promotionsList;
    }

    public List<ScoreDataBean> getStatList() {
        return statList;
    }
}
