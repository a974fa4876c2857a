/*
 * Extends CommonMsgBody with red-packet fields: the sender's nickname, the amount and the packet's
 * sequence number as strings, a string flag for the largest share, and a boolean round-finished
 * flag. Accessors apply no defaults, and the inherited toString does not print these fields.
 */
package com.fennovik.android1.common.data;

public class RpMsgBody extends CommonMsgBody {
    private String sendNickName;//发送小喇叭人的昵称
    private String amount;//红包金额
    private String whichNum;//红包序号
    /**
     * Held as a String, not a boolean, so its getter is named getGetMax; this class does not
     * interpret the value.
     */
    private String getMax;//是否领取了本轮最大的红包
    private boolean roundFinish;//本轮红包是否领取完

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGetMax() {
        return getMax;
    }

    public void setGetMax(String getMax) {
        this.getMax = getMax;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public String getWhichNum() {
        return whichNum;
    }

    public void setWhichNum(String whichNum) {
        this.whichNum = whichNum;
    }

    public boolean isRoundFinish() {
        return roundFinish;
    }

    public void setRoundFinish(boolean roundFinish) {
        this.roundFinish = roundFinish;
    }
}
