package com.fennovik.android1.baselib.data;

/**
 * The sports and list tabs the score and e-sports pages switch on: a code sent to and read from
 * the server, and the name the tab shows.
 */
public enum MatchEnum {
    E_SPORT(0, "电竞"),
    DOTA(1, "DOTA2"),
    LOL(2, "LOL"),
    CS(3, "CSGO"),
    KOG(4, "王者荣耀"),
    ALL_FOOTBALL(10, "全部"),
    HOT_FOOTBALL(11, "热门"),
    SEARCH(12, "搜索"),
    ALL_BASKETBALL(20, "全部"),
    HOT_BASKETBALL(21, "热门"),
    TENNIS_BALL(30, "网球"),
    BASE_BALL(31, "棒球"),
    MATCH_FOOTBALL_ALL(100, "总"),
    MATCH_FOOTBALL_HOST(101, "主"),
    MATCH_FOOTBALL_AWAY(102, "客"),
    MATCH_FOOTBALL_HALF_UP(103, "上半场"),
    MATCH_FOOTBALL_HALF_DOWN(104, "下半场"),
    MATCH_BASKETBALL_ALL(200, "总"),
    MATCH_BASKETBALL_HOST(201, "主"),
    MATCH_BASKETBALL_AWAY(202, "客");

    public final int code;
    public final String desc;

    MatchEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The entry with this code; E_SPORT when none has it. */
    public static MatchEnum typeOfValue(int code) {
        for (MatchEnum value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return E_SPORT;
    }

    /** The code of the first entry that shows this name; E_SPORT's code when none does. */
    public static int getCode(String desc) {
        for (MatchEnum value : values()) {
            if (value.desc.equals(desc)) {
                return value.code;
            }
        }
        return E_SPORT.code;
    }
}
