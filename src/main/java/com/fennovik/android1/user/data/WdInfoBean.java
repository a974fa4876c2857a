/*
 * Holds the values Gson reads from the JSON keys named in each SerializedName annotation, exposed
 * through plain getters and setters and a toString; no method here checks, converts or combines a
 * value.
 */
package com.fennovik.android1.user.data;

import com.google.gson.annotations.SerializedName;

public class WdInfoBean {

    /**
     * This field's accessors are getWdAmount and setWdAmount, whose names differ from both the
     * field and its JSON key.
     */
    @SerializedName("adWAmount")
    public String adWAmount;
    /**
     * The only int field: if the key is absent it keeps Java's default 0, so zero cannot be told
     * apart from a missing value.
     */
    @SerializedName("adWNum")
    public int adWNum;
    /**
     * Quota and times values stay strings, so any arithmetic on them happens outside this class.
     */
    @SerializedName("drawQuotaMonth")
    public String drawQuotaMonth;
    @SerializedName("drawRemainingQuotaMonth")
    public String drawRemainingQuotaMonth;
    @SerializedName("drawTimesMonth")
    public String drawTimesMonth;
    @SerializedName("level")
    public String level;

    public String getDrawQuotaMonth() {
        return drawQuotaMonth;
    }

    public String getDrawRemainingQuotaMonth() {
        return drawRemainingQuotaMonth;
    }

    public String getDrawTimesMonth() {
        return drawTimesMonth;
    }

    public String getLevel() {
        return level;
    }

    public String getWdAmount() {
        return adWAmount;
    }

    public int getWdNum() {
        return adWNum;
    }

    public void setDrawQuotaMonth(String drawQuotaMonth) {
        this.drawQuotaMonth = drawQuotaMonth;
    }

    public void setDrawRemainingQuotaMonth(String drawRemainingQuotaMonth) {
        this.drawRemainingQuotaMonth = drawRemainingQuotaMonth;
    }

    public void setDrawTimesMonth(String drawTimesMonth) {
        this.drawTimesMonth = drawTimesMonth;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setWdAmount(String adWAmount) {
        this.adWAmount = adWAmount;
    }

    public void setWdNum(int adWNum) {
        this.adWNum = adWNum;
    }

    /**
     * Prints fields in a different order than they are declared, showing adWAmount and adWNum
     * under the wdAmount and wdNum labels.
     */
    @Override
    public String toString() {
        return "WdInfoBean{" +
                "drawQuotaMonth='" + drawQuotaMonth + '\'' +
                ", drawTimesMonth='" + drawTimesMonth + '\'' +
                ", level='" + level + '\'' +
                ", wdAmount='" + adWAmount + '\'' +
                ", wdNum=" + adWNum +
                ", drawRemainingQuotaMonth='" + drawRemainingQuotaMonth + '\'' +
                '}';
    }
}
