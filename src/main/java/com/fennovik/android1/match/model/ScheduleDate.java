/*
 * Gson model for one entry in a schedule date strip. It carries month, year and date text as
 * strings, plus the showDateIv and selected flags.
 */
package com.fennovik.android1.match.model;

import com.google.gson.annotations.SerializedName;

public class ScheduleDate {

    @SerializedName("dateMonth")
    private String dateMonth;
    @SerializedName("dateYear")
    private String dateYear;
    @SerializedName("dateStr")
    private String dateStr;
    @SerializedName("showDateIv")
    private boolean showDateIv;
    @SerializedName("selected")
    private boolean selected;

    public ScheduleDate() {
    }

    /**
     * showDateIv is not a constructor argument. It starts false and changes only through
     * setShowDateIv or deserialization.
     */
    public ScheduleDate(String dateMonth, String dateYear, String dateStr, boolean selected) {
        this.dateMonth = dateMonth;
        this.dateYear = dateYear;
        this.dateStr = dateStr;
        this.selected = selected;
    }

    public String getDateMonth() {
        return dateMonth;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getDateYear() {
        return dateYear;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowDateIv() {
        return showDateIv;
    }

    public void setDateMonth(String dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDateYear(String dateYear) {
        this.dateYear = dateYear;
    }

    /**
     * Changes only this entry's flag. Nothing here clears selected on other entries, so a caller
     * that keeps a single selection has to reset the rest itself.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowDateIv(boolean showDateIv) {
        this.showDateIv = showDateIv;
    }

    @Override
    public String toString() {
        // showDateIv is not printed, so two entries that differ only in that flag print the same.
        return "ScheduleDate{" +
                "dateMonth='" + dateMonth + '\'' +
                ", dateYear='" + dateYear + '\'' +
                ", dateStr='" + dateStr + '\'' +
                ", selected=" + selected +
                '}';
    }
}
