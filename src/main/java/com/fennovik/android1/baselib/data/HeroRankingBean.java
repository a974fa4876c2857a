package com.fennovik.android1.baselib.data;

public class HeroRankingBean {

    public static class DataItem {
    }
}
