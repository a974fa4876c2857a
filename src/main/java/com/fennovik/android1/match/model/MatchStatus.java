package com.fennovik.android1.match.model;

/**
 * The state of an e-sports match as the server sends it ("status").
 */
public enum MatchStatus {
    UN_START(0, "未开始"),
    MATCHING(1, "进行中"),
    FINISH(2, "已结束"),
    CANCEL(3, "已取消");

    public final int code;
    public final String desc;

    MatchStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The state with this code; UN_START when none has it. */
    public static MatchStatus typeOfValue(int code) {
        for (MatchStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UN_START;
    }
}
