package com.fennovik.android1.baselib.data.live.data.entity;

public class BtingRequest {
    private String bttingAmount;
    private int acceptOdsChange;
    private String od;
    private String odIndex;
    private String matchId;
    private String clientType;
    private String bttingItem;
    private int bttingType;
    private String typeId;
    private String anchorId;
    private String playType;

    public void setAcceptOdsChange(int acceptOdsChange) {
        this.acceptOdsChange = acceptOdsChange;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setBttingAmount(String bttingAmount) {
        this.bttingAmount = bttingAmount;
    }

    public String getBttingItem() {
        return bttingItem;
    }

    public void setBttingItem(String bttingItem) {
        this.bttingItem = bttingItem;
    }

    public void setBttingType(int bttingType) {
        this.bttingType = bttingType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getOd() {
        return od;
    }

    public void setOdIndex(String odIndex) {
        this.odIndex = odIndex;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
