/*
 * Holds one basketball squad entry for a BaseRecyclerViewAdapterHelper multi-type list, with
 * getItemType choosing the row layout from itemType. Player fields each have a plain getter and
 * setter with no checks.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A basketball team's squad player: item type 1 is the title row, 2 (the default) a player row. */
public class TeamDataBasketPlayer implements MultiItemEntity {
    /**
     * Starts at 2, so only an object given setItemType(1) becomes the title row.
     */
    private int itemType = 2;
    /**
     * An int id that reads 0 when unset.
     */
    private int playerId;
    /**
     * Text, so leading zeros or blanks pass through unchanged.
     */
    private String shirtNumber;
    private String picUrl;
    private String name;
    /**
     * Boxed Integer so an unknown age stays null; unboxing it to int unchecked throws
     * NullPointerException.
     */
    private Integer age;
    /**
     * position, height, weight and ballAge are text; no units are added or parsed here.
     */
    private String position;
    private String height;
    private String weight;
    private String ballAge;

    @Override
    public int getItemType() {
        return itemType;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBallAge() {
        return ballAge;
    }

    public void setBallAge(String ballAge) {
        this.ballAge = ballAge;
    }
}
