package com.fennovik.android1.baselib.data.live.data.entity;

public class BtingInfo {
    private String typeId;
    private String bttingItem;
    private String bttingAmount;
    private String bttingType;
    private String sportId;
    private String od;
    private String bttingAmountString;
    private String bttingScore;
    private String match;
    private String odsIndex;
    private String bttingNo;
    private String matchStatus;
    private int stAmount;
    private String st;
    private String bttingTime;

    public String getBttingAmount() {
        return bttingAmount;
    }

    public String getBttingAmountString() {
        return bttingAmountString;
    }

    public String getBttingItem() {
        return bttingItem;
    }

    public String getBttingNo() {
        return bttingNo;
    }

    public String getBttingScore() {
        return bttingScore;
    }

    public String getBttingTime() {
        return bttingTime;
    }

    public String getBttingType() {
        return bttingType;
    }

    public String getMatch() {
        return match;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getOd() {
        return od;
    }

    public String getOdsIndex() {
        return odsIndex;
    }

    public String getSportId() {
        return sportId;
    }

    public String getSt() {
        return st;
    }

    public int getStAmount() {
        return stAmount;
    }

    public String getTypeId() {
        return typeId;
    }
}
