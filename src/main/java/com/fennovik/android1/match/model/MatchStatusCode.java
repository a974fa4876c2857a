/*
 * Maps numeric match status codes to display labels and back, with INVALID as the fallback for any
 * code or label that matches no constant. All three lookups scan values() in declaration order and
 * return the first match.
 */
package com.fennovik.android1.match.model;

import android.text.TextUtils;

/**
 * 状态码
 */
public enum MatchStatusCode {

    INVALID(-3235,""),//无效非法值
    UN_START(0,"未开始"),
    UP_HALF(1,"上半场"),
    DOWN_HALF(2,"下半场"),
    MATCHING(10,"进行中"),
    PAUSE(30,"暂停"),
    CANCEL(40,"取消"),
    DELAY(41,"延期"),
    PUT_OFF(42,"推迟"),
    SHUT_DOWN(43,"中断"),
    FIRST_ROUND(10001,"第一局"),
    SECOND_ROUND(10002,"第二局"),
    THIRD_ROUND(10003,"第三局"),
    FORTH_ROUND(10004,"第四局"),
    FIFTH_ROUND(10005,"第五局");

    public int code;
    public String desc;

    MatchStatusCode(int code,String desc){
        this.code = code;
        this.desc = desc;
    }

    public static int getCode(String desc){
        // A null or empty label returns INVALID's code before the loop, so desc.equals is never
        // called on null.
        if(TextUtils.isEmpty(desc))return INVALID.code;
        for (MatchStatusCode item : MatchStatusCode.values()) {
            if (desc.equals(item.desc)) {
                return item.code;
            }
        }
        return INVALID.code;
    }

    /**
     * An unknown code such as 5 falls through the loop and yields INVALID's label.
     */
    public static String getDesc(int code){
        for (MatchStatusCode item : MatchStatusCode.values()) {
            if (item.code == code) {
                return item.desc;
            }
        }
        return INVALID.desc;
    }
    /**
     * Returns INVALID instead of null for an unknown code, so callers can compare against INVALID
     * without a null check.
     */
    public static MatchStatusCode typeOfValue(int code){
        for (MatchStatusCode item : MatchStatusCode.values()) {
            if (item.code == code) {
                return item;
            }
        }
        return INVALID;
    }

    @Override
    public String toString() {
        return "MatchStatusCode{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }
}
