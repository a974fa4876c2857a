/*
 * The odds of one play type of a match. The three valueForType strings are home, X and away, and
 * ovalue and ovalueNum travel alongside unchanged.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * The odds of one play type of a match: home / draw (or handicap) / away.
 */
public class OddInfoBean implements Serializable {

    private String typeId;
    private String ovalue;
    private String ovalueNum;
    private String valueForType1;
    private String valueForTypeX;
    private String valueForType2;

    public String getTypeId() {
        return typeId;
    }

    public String getOvalue() {
        return ovalue;
    }

    public String getOvalueNum() {
        return ovalueNum;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public String getValueForType2() {
        return valueForType2;
    }
}
