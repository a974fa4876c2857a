package com.fennovik.android1.baselib.data.live.data.entity;

public class BtingInfo {
    private int stAmount;
    private String bttingAmount;
    private String od;
    private String sportId;
    private String bttingItem;
    private String st;
    private String bttingType;
    private String typeId;
    private String bttingTime;
    private String match;
    private String odsIndex;
    private String bttingScore;
    private String matchStatus;
    private String bttingNo;
    private String bttingAmountString;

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
