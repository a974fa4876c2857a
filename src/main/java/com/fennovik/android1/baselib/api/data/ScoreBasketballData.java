package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class ScoreBasketballData {
    public String groupName;
    private String promotionsList;
    private List statList;

    public String getPromotionsList() {
        return promotionsList;
    }

    public List getStatList() {
        return statList;
    }
}
