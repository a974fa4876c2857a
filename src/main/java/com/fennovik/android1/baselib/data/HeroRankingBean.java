package com.fennovik.android1.baselib.data;

/**
 * One hero's figures in a league (hero ranking table).
 */
public class HeroRankingBean {
    public String heroName;
    public String heroLogo;
    public int matchCount;
    public float winRate;

    /** A table cell: column type and its value(s). */
    public static class DataItem {
        public int type;
        public String fistValue;
        public String secondValue;
        public String thirdValue;
    }
}
