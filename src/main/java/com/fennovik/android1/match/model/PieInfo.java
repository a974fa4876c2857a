/*
 * Holds the left and right string values of a pie chart plus an optional int array of colours. The
 * colours come only from the three-argument constructor or setColor.
 */
package com.fennovik.android1.match.model;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.common.utils.DefaultV;

/**
 * 饼形图
 */
public class PieInfo {


    @SerializedName("leftValue")
    private String leftValue;
    @SerializedName("rightValue")
    private String rightValue;

    private int[]color;

    public PieInfo() {
    }

    public PieInfo(String leftValue, String rightValue, int[] color) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.color = color;
    }

    /**
     * Leaves color null, so getColor returns null until setColor is called.
     */
    public PieInfo(String leftValue, String rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    /**
     * Returns the array itself, so any change the caller makes to it shows up in this object.
     */
    public int[] getColor() {
        return color;
    }

    /**
     * Both values pass through DefaultV.orEmpty, while the raw fields themselves may still be null.
     */
    public String getLeftValue() {
        return DefaultV.orEmpty(leftValue);
    }

    public String getRightValue() {
       return DefaultV.orEmpty(rightValue);
    }

    public void setColor(int[] color) {
        this.color = color;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }
}
