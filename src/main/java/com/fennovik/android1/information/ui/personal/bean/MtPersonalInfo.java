/*
 * Extends PersonalInfo with three more string fields, which Gson fills from the JSON keys
 * continuousRed, redNumber and weekResponseRate; each getter and setter reads or writes its field
 * as it is, with no conversion.
 */
package com.fennovik.android1.information.ui.personal.bean;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.information.data.PersonalInfo;

public class MtPersonalInfo extends PersonalInfo {

    /**
     * All three are held as strings, so any numeric use has to parse them, and a key missing from
     * the JSON leaves its field null.
     */
    @SerializedName("continuousRed")
    private String continuousRed;

    @SerializedName("redNumber")
    private String redNumber;

    @SerializedName("weekResponseRate")
    private String weekResponseRate;

    public String getContinuousRed() {
        return continuousRed;
    }

    public String getRedNumber() {
        return redNumber;
    }

    public String getWeekResponseRate() {
        return weekResponseRate;
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }
}
