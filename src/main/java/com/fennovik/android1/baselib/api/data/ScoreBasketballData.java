package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class ScoreBasketballData {
    public String groupName;
    private List<Promotion> promotionsList;
    private List statList;

    public List<Promotion> getPromotionsList() {
        return promotionsList;
    }

    public List getStatList() {
        return statList;
    }

    public static class Promotion {


    }
}
