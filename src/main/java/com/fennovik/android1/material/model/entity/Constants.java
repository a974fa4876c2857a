/*
 * Plain string and int constants grouped into nested interfaces. Each constant is implicitly
 * public, static and final. Nothing here ties one group to another, so callers must pair a
 * RankIndex or RankTabIndex position with the matching string themselves.
 */
package com.fennovik.android1.material.model.entity;

/**
 * 各模块接口通用常量
 */

public interface Constants {

    interface PlayType {
        String DEFAULT = "DEFAULT";
        String YP = "YP";
        String DXQ = "DXQ";
        String SPF = "SPF";
    }

    /**
     * These two values are lowercase, unlike the uppercase values in the other string groups.
     * Callers should pass them exactly as written.
     */
    interface Order {
        String ASC = "asc";
        String DESC = "desc";
    }

    interface OrderField {
        String WIN = "win";
        String TIME = "time";
    }

    interface DateRange {
        String MONTH = "MONTH";
        String WEEK = "WEEK";
        String TEN = "TEN";
    }

    /**
     * These are position numbers rather than names. They map WIN, RESPONSE and STREAK to 0, 1 and
     * 2, in a different order from the strings declared in RankType.
     */
    interface RankIndex {
        int WIN = 0;
        int RESPONSE = 1;
        int STREAK = 2;
    }

    interface RankType {
        String STREAK = "STREAK";
        String WIN = "WIN";
        String RESPONSE = "RESPONSE";
    }

    interface RankTabType {
        int IS_HOTS_PERSONAL = 0;
        int IS_CELEBRITY = 1;
    }

    /**
     * IS_CELEBRITY is 0 here but 1 in RankTabType, so the two groups cannot be swapped for each
     * other.
     */
    interface RankTabIndex {
        int IS_CELEBRITY = 0;
        int IS_WIN = 1;
        int IS_REPLAY = 2;
        int IS_RED = 3;
    }

}
