/*
 * Gson model for one selectable report reason. It pairs display text with an int type and a
 * selected flag. The constructors cover each combination of these. Any field a constructor does
 * not take keeps its Java default: type 0 and selected false.
 */
package com.fennovik.android1.match.model;

import com.google.gson.annotations.SerializedName;

public class ReportReason {

    @SerializedName("reason")
    private String reason;
    @SerializedName("type")
    private int type;
    @SerializedName("selected")
    private boolean selected;

    public ReportReason() {
    }

    public ReportReason(String reason) {
        this.reason = reason;
    }

    public ReportReason(String reason, boolean selected) {
        this.reason = reason;
        this.selected = selected;
    }

    public ReportReason(String reason, int type, boolean selected) {
        this.reason = reason;
        this.type = type;
        this.selected = selected;
    }

    public ReportReason(String reason, int type) {
        this.reason = reason;
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // type is left out, so two reasons that differ only in type print the same.
        return "ReportReason{" +
                "reason='" + reason + '\'' +
                ", selected=" + selected +
                '}';
    }
}
