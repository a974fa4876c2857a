/*
 * One row of a ranking list for a multi-type adapter: rank, logo, name, team and sport ids, and
 * three value columns with an optional colour for the third. itemType picks the layout. pageIndex,
 * statausIndex and statausValue are stored ints that this class gives no meaning. Every setter
 * stores its argument unchecked.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchLibRankDataModel implements MultiItemEntity {
    /**
     * Defaults to 0 unless set.
     */
    private int itemType;
    /**
     * Stored as text, so it can hold a rank number or any other label.
     */
    private String index;
    private String logo;
    private String name;
    private String teamId;
    private int sportId;
    private int isCountry;
    private int pageIndex;
    private int statausIndex;
    private int statausValue;
    private String value1;
    private String value2;
    private String value3;
    /**
     * Boxed, so it stays null until set; callers must check it before unboxing.
     */
    private Integer value3Color;
    /**
     * Only stored; nothing in this class sorts by it.
     */
    private float order;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getIsCountry() {
        return isCountry;
    }

    public void setIsCountry(int isCountry) {
        this.isCountry = isCountry;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getStatausIndex() {
        return statausIndex;
    }

    public void setStatausIndex(int statausIndex) {
        this.statausIndex = statausIndex;
    }

    public int getStatausValue() {
        return statausValue;
    }

    public void setStatausValue(int statausValue) {
        this.statausValue = statausValue;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public Integer getValue3Color() {
        return value3Color;
    }

    public void setValue3Color(Integer value3Color) {
        this.value3Color = value3Color;
    }

    public float getOrder() {
        return order;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    /** The rank as a number, as the list numbers its rows. */
    public void setIndex(int index) {
        // Java picks this overload for an int argument and the String setter for text. Both write
        // the same field; for example, setIndex(3) stores "3".
        this.index = String.valueOf(index);
    }
}
