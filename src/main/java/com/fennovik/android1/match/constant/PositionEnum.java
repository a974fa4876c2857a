package com.fennovik.android1.match.constant;

/**
 * The five player positions: numbered (一号位…) for Dota and the other games, lanes for LoL.
 */
public enum PositionEnum {
    ONE(1, "一号位", "上单"),
    TWO(2, "二号位", "打野"),
    THREE(3, "三号位", "中单"),
    FOUR(4, "四号位", "ADC"),
    FIVE(5, "五号位", "辅助");

    public final int code;
    public final String numbered;
    public final String lane;

    PositionEnum(int code, String numbered, String lane) {
        this.code = code;
        this.numbered = numbered;
        this.lane = lane;
    }

    /** The position's name, the LoL lane when lol; "-" for an unknown position. */
    public static String typeOfValue(int code, boolean lol) {
        for (PositionEnum position : values()) {
            if (position.code == code) {
                return lol ? position.lane : position.numbered;
            }
        }
        return "-";
    }
}
