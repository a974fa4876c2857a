/*
 * Holds one entry's profile and statistics, all stored as strings apart from one boolean. Each
 * string getter routes its field through defaultValue, so a field that was never set reads as ""
 * instead of null. Setters store values as given, so null stays in the field and is converted only
 * on read. isAttention is a plain boolean, false by default. Numbers such as counts and rates are
 * never parsed here, so they keep whatever text format was supplied.
 */
package com.fennovik.android1.material.model.entity;

/**
 * @Des 热门专家
 */
public class HotPro {

    /**
     * Counts, rates and ids are all Strings. Comparing or summing them needs parsing by the
     * caller, and an unset value arrives as "", which a plain Integer.parseInt would reject.
     */
    private String continuousRed;
    private String createTime;
    private String fansAmount;
    private String headImgUrl;
    private String id;
    private String informationCount;
    /**
     * The only primitive field, so it has no null case and starts as false.
     */
    private boolean isAttention;
    private String monthResponseRate;
    private String negativeNumber;
    private String nickname;
    private String personalDesc;
    private String quarterResponseRate;
    private String redNumber;
    private String userId;
    private String weekResponseRate;

    /**
     * For example, with continuousRed never set this returns "". After setContinuousRed("5") it
     * returns "5" unchanged.
     */
    public String getContinuousRed() {
        return defaultValue(continuousRed);
    }

    public String getCreateTime() {
        return defaultValue(createTime);
    }

    public String getFansAmount() {
        return defaultValue(fansAmount);
    }

    public String getHeadImgUrl() {
        return defaultValue(headImgUrl);
    }

    public String getId() {
        return defaultValue(id);
    }

    public String getInformationCount() {
        return defaultValue(informationCount);
    }

    public String getMonthResponseRate() {
        return defaultValue(monthResponseRate);
    }

    public String getNegativeNumber() {
        return defaultValue(negativeNumber);
    }

    public String getNickname() {
        return defaultValue(nickname);
    }

    public String getPersonalDesc() {
        return defaultValue(personalDesc);
    }

    public String getQuarterResponseRate() {
        return defaultValue(quarterResponseRate);
    }

    public String getRedNumber() {
        return defaultValue(redNumber);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public String getWeekResponseRate() {
        return defaultValue(weekResponseRate);
    }

    /**
     * The getter and setter drop the "is" prefix from the field name. Bean-style tools therefore
     * see the property as "attention".
     */
    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFansAmount(String fansAmount) {
        this.fansAmount = fansAmount;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInformationCount(String informationCount) {
        this.informationCount = informationCount;
    }

    public void setMonthResponseRate(String monthResponseRate) {
        this.monthResponseRate = monthResponseRate;
    }

    public void setNegativeNumber(String negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public void setQuarterResponseRate(String quarterResponseRate) {
        this.quarterResponseRate = quarterResponseRate;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    /**
     * Returns the argument itself when non-null and "" only for null. An empty string set
     * explicitly therefore reads the same as an unset field.
     */
    private String defaultValue(String value) {
        if (null == value) {
            return "";
        }
        return value;
    }
}
