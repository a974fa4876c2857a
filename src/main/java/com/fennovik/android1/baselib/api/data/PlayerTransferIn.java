/*
 * Describes one transfer row: player id, name, picture, position, height, weight, start time, fee
 * with its unit, the transfer team's alias, and a transfer type with its name. It also acts as a
 * list item for the BaseRecyclerViewAdapterHelper multi-type adapter, which calls getItemType to
 * pick the row layout. Every field has a plain getter and setter that store and return values
 * without checks.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlayerTransferIn implements MultiItemEntity {
    private String playerId;
    private String playerCnName;
    private String playerPicUrl;
    private String playerPosition;
    private String playerHeight;
    private String playerWeight;
    /**
     * startTime is kept as text; no date parsing happens in this class.
     */
    private String startTime;
    /**
     * Boxed so an unknown fee stays null; check it before unboxing to double.
     */
    private Double transferFee;
    private String transferFeeUnit;
    private String transferTeamCnAlias;
    /**
     * Numeric transfer type; typeName holds its display text separately, and the two are set
     * independently.
     */
    private int transferType;
    private String typeName;
    /** 1: the in/out header row, 2 (the default): a player row. */
    private int UIType = 2;

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public void setPlayerCnName(String playerCnName) {
        this.playerCnName = playerCnName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public String getPlayerHeight() {
        return playerHeight;
    }

    public void setPlayerHeight(String playerHeight) {
        this.playerHeight = playerHeight;
    }

    public String getPlayerWeight() {
        return playerWeight;
    }

    public void setPlayerWeight(String playerWeight) {
        this.playerWeight = playerWeight;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Double getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(Double transferFee) {
        this.transferFee = transferFee;
    }

    public String getTransferFeeUnit() {
        return transferFeeUnit;
    }

    public void setTransferFeeUnit(String transferFeeUnit) {
        this.transferFeeUnit = transferFeeUnit;
    }

    public String getTransferTeamCnAlias() {
        return transferTeamCnAlias;
    }

    public void setTransferTeamCnAlias(String transferTeamCnAlias) {
        this.transferTeamCnAlias = transferTeamCnAlias;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getUIType() {
        return UIType;
    }

    /**
     * Sets the one field that both getUIType and getItemType return; for example setUIType(1)
     * turns this object from a player row into the header row.
     */
    public void setUIType(int UIType) {
        this.UIType = UIType;
    }

    @Override
    public int getItemType() {
        // Returns UIType unchanged, so a new object never given setUIType reports 2.
        return UIType;
    }
}
