/*
 * Maps integer achievement codes to enum constants and their Chinese display labels. Both lookups
 * scan values() in declaration order and return the first match. Any code that is not listed falls
 * back to INVALID (code 0).
 */
package com.fennovik.android1.baselib.data;

public enum AchieveEnum {
    INVALID(0, ""),
    FIRST_BLOOD(1, "一血"),
    TEN_KILL(2, "十杀"),
    FIRST_TOWER(3, "一塔"),
    FIRST_ROSHAN(4, "首肉山"),
    SMALL_WIN(5, "小局胜利"),
    WHOLE_WIN(6, "全场胜利"),
    FIRST_ROUND_WIN(7, "首轮胜利"),
    SIXTEEN_ROUND_WIN(8, "16轮胜利"),
    FIRST_FIVE_ROUND(9, "先赢5轮"),
    FIRST_TEN_ROUND(10, "先赢10轮"),
    FIVE_KILL(11, "五杀"),
    FIRST_NASHOR(12, "首大龙"),
    FIRST_SMALL_DRAGON(13, "首小龙"),
    FIRST_TYRANT(14, "首暴君"),
    FIRST_DOMINATE(15, "首主宰");

    public int code;
    public String desc;

    AchieveEnum(int i, String desc) {
        this.code = i;
        this.desc = desc;
    }

    /**
     * For example, getDesc(11) returns FIVE_KILL's label, while getDesc(99) matches nothing and
     * returns INVALID's desc.
     */
    public static String getDesc(int achieveCode) {
        for (AchieveEnum ae : AchieveEnum.values()) {
            if (ae.code == achieveCode) {
                return ae.desc;
            }
        }
        return INVALID.desc;
    }

    /**
     * Same scan as getDesc but returns the constant, so callers can switch on it; unknown codes
     * give INVALID rather than null.
     */
    public static AchieveEnum typeOfValue(int achieveCode) {
        for (AchieveEnum ae : AchieveEnum.values()) {
            if (ae.code == achieveCode) {
                return ae;
            }
        }
        return INVALID;
    }
}
