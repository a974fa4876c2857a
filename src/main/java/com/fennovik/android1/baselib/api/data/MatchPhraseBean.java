/*
 * One row of a match event list for a multi-type adapter: when the event happened, the period,
 * team, score and text, plus selection state. itemType picks the layout. goalType, overTime,
 * section and typeId have setters but no getters in this class, so they can be written here but
 * not read back through it.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MatchPhraseBean implements MultiItemEntity {
    private List<Integer> selectItems;
    private String typeId;
    private int itemType;
    /**
     * Boxed, so null and 0 are different states: the value stays null until a selection is set.
     */
    private Integer selectIndex;
    /**
     * occurTime is an int while time is text. Each has its own getter and setter, and neither is
     * derived from the other.
     */
    private int occurTime;
    /**
     * Scores are text, so they are shown as given and must be parsed before they can be compared.
     */
    private String hostScore;
    private int period;
    private int team;
    private int id;
    private String overTime;
    private String goalType;
    private String section;
    private String guestScore;
    private String time;
    private String cnText;

    public String getCnText() {
        return cnText;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        // Returns the stored itemType, which is 0 until setItemType is called.
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(int occurTime) {
        this.occurTime = occurTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Integer getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(Integer selectIndex) {
        this.selectIndex = selectIndex;
    }

    public List<Integer> getSelectItems() {
        return selectItems;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show through here.
     */
    public void setSelectItems(List<Integer> selectItems) {
        this.selectItems = selectItems;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
