/*
 * Holds the outcome of a message check as read-only values: ten strings, two of them message ids,
 * plus a sign, the content and a push time, and one success flag. There are no setters or
 * constructor arguments, so the private fields get values only by reflection-based filling such as
 * Gson; otherwise the strings stay null and success stays false.
 */
package com.fennovik.android1.common.im.entity;

public class MsgCheckResult {
    private String extra;
    private String pushTime;
    private String desc;
    private String userId;
    private String juggleMsgId;
    private String nickname;
    private String isLink;
    private String sign;
    private String content;
    private String rongMsgId;
    private boolean success;

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtra() {
        return extra;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getJuggleMsgId() {
        return juggleMsgId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getRongMsgId() {
        return rongMsgId;
    }

    public String getSign() {
        return sign;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUserId() {
        return userId;
    }
}
