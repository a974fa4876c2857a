/*
 * Carries one row of a lineup table: either a player's stats or the header that records which
 * column is sorted and how. Fields are set through setters and read through getters with no
 * checks. Most stats use boxed types (Integer, Float, Double), so a missing value stays null
 * rather than 0, and a caller that unboxes one must check for null first.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A team's player in the library's lineup table: item type 1 is the sortable header row (orderIndex/orderStatue: the sorted column and its state), 2 (the default) a player row. */
public class LineupPlayer implements MultiItemEntity {
    /**
     * Starts at 2, so a new instance is a player row until setItemType(1) makes it the header.
     */
    private int itemType = 2;
    /**
     * A primitive, so an unset id reads 0.
     */
    private int playerId;
    private String shirtNumber;
    private String picUrl;
    private String cnName;
    private Integer age;
    private String position;
    /**
     * This Float, and the Integer and Double fields around it, can be null when not set, unlike
     * the int fields.
     */
    private Float rating;
    private Integer goals;
    private Integer assist;
    private Integer matches;
    private Integer started;
    private Integer minutesPlayed;
    private Integer yellow;
    private Integer red;
    private Integer totalShots;
    /**
     * Pass percent and duels are kept as text, so they are shown as given and must be parsed
     * before any arithmetic.
     */
    private String passesPercent;
    private String totalDuels;
    private Integer mvp;
    /**
     * The number and its unit are held apart; the class never combines or converts them.
     */
    private Double marketvalue;
    private String marketvalueUnit;
    /**
     * Plain ints that default to 0, so player rows carry 0. The class only stores the sort state
     * and does no sorting itself.
     */
    private int orderIndex;
    private int orderStatue;

    /**
     * Returns the field, which the multi-type adapter reads to choose the header or the player
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Accepts any int without checking it.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    /**
     * May return null, as can the other boxed getters.
     */
    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Float getRating() {
        return rating;
    }

    /**
     * Accepts null, which leaves the rating unset.
     */
    public void setRating(Float rating) {
        this.rating = rating;
    }

    public Integer getGoals() {
        return goals;
    }

    public void setGoals(Integer goals) {
        this.goals = goals;
    }

    public Integer getAssist() {
        return assist;
    }

    public void setAssist(Integer assist) {
        this.assist = assist;
    }

    public Integer getMatches() {
        return matches;
    }

    public void setMatches(Integer matches) {
        this.matches = matches;
    }

    public Integer getStarted() {
        return started;
    }

    public void setStarted(Integer started) {
        this.started = started;
    }

    public Integer getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(Integer minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public Integer getYellow() {
        return yellow;
    }

    public void setYellow(Integer yellow) {
        this.yellow = yellow;
    }

    public Integer getRed() {
        return red;
    }

    public void setRed(Integer red) {
        this.red = red;
    }

    public Integer getTotalShots() {
        return totalShots;
    }

    public void setTotalShots(Integer totalShots) {
        this.totalShots = totalShots;
    }

    public String getPassesPercent() {
        return passesPercent;
    }

    public void setPassesPercent(String passesPercent) {
        this.passesPercent = passesPercent;
    }

    public String getTotalDuels() {
        return totalDuels;
    }

    public void setTotalDuels(String totalDuels) {
        this.totalDuels = totalDuels;
    }

    public Integer getMvp() {
        return mvp;
    }

    public void setMvp(Integer mvp) {
        this.mvp = mvp;
    }

    /**
     * May return null; read it together with getMarketvalueUnit.
     */
    public Double getMarketvalue() {
        return marketvalue;
    }

    public void setMarketvalue(Double marketvalue) {
        this.marketvalue = marketvalue;
    }

    public String getMarketvalueUnit() {
        return marketvalueUnit;
    }

    public void setMarketvalueUnit(String marketvalueUnit) {
        this.marketvalueUnit = marketvalueUnit;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getOrderStatue() {
        return orderStatue;
    }

    /**
     * Stores the sort state as given; nothing here flips or validates it.
     */
    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }
}
