package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class ScoreData {
    public String groupName;
    private List<Promotion> promotions;
    private int indexType;

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }
}
