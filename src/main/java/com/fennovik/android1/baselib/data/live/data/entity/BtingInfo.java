/*
 * Read-only record of one placed entry: amounts, odds as BigDecimal, the item, type, time and
 * score, the sport and type ids, and the Match it belongs to. matchStatus is the only field with a
 * setter, so it is the one value callers can change on an instance after it has been filled.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import java.math.BigDecimal;

public class BtingInfo {
    private int stAmount;
    /**
     * The amount is held twice, as a BigDecimal here and as text in bttingAmountString; these are
     * independent fields and nothing in this class keeps them in step.
     */
    private BigDecimal bttingAmount;
    private BigDecimal od;
    private String sportId;
    private String bttingItem;
    private String st;
    /**
     * Boxed Integer, so it is null when no value was supplied, unlike the int stAmount, which
     * falls back to 0.
     */
    private Integer bttingType;
    private String typeId;
    private String bttingTime;
    private Match match;
    private String odsIndex;
    private String bttingScore;
    private String matchStatus;
    private String bttingNo;
    private String bttingAmountString;

    public BigDecimal getBttingAmount() {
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

    public Integer getBttingType() {
        return bttingType;
    }

    public Match getMatch() {
        return match;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    /**
     * Overwrites only the local copy of the status; the other fields stay as they were filled.
     */
    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public BigDecimal getOd() {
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
