/*
 * An expert's record over a period, for charts. Every value, rates included, is a string, so each
 * must be parsed before it is plotted or compared.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * An expert's record over a period, for the analysis charts.
 */
public class SpaceAnalysisBean implements Serializable {

    private String sumCount;
    private String winCount;
    private String wRate;
    private String responseRate;
    private String continuousRed;

    public String getSumCount() {
        return sumCount;
    }

    public String getWinCount() {
        return winCount;
    }

    public String getWRate() {
        return wRate;
    }

    public String getResponseRate() {
        return responseRate;
    }

    public String getContinuousRed() {
        return continuousRed;
    }
}
