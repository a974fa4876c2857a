/*
 * Holds one record read from JSON by Gson: a match id, a type id, three value pairs, two text
 * values and two floats. Each String getter passes its field through defaultValue, so callers get
 * "" rather than null. The float and int getters return the raw primitives, which stay 0 when
 * never set. getTabs turns the three valueFor strings into a new list of RecTabBean objects for
 * display.
 */
package com.fennovik.android1.material.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OdsBean implements Serializable {

    /**
     * Gson matches the quoted key, not the Java field name, so renaming a field is safe only if
     * its SerializedName string stays unchanged.
     */
    @SerializedName("ovalue")
    String ovalue;
    @SerializedName("ovalue0")
    String ovalue0;
    @SerializedName("ovalueNum")
    float ovalueNum;
    @SerializedName("ovalue0Num")
    float ovalue0Num;

    @SerializedName("matchId")
    int matchId;
    @SerializedName("typeId")
    int typeId;
    @SerializedName("valueForType1")
    String  valueForType1;
    @SerializedName("value0ForType1")
    String  value0ForType1;
    @SerializedName("valueForType2")
    String  valueForType2;
    @SerializedName("value0ForType2")
    String  value0ForType2;
    @SerializedName("valueForTypeX")
    String  valueForTypeX;
    @SerializedName("value0ForTypeX")
    String  value0ForTypeX;

    public int getMatchId() {
        return matchId;
    }

    public String getOvalue() {
        return defaultValue(ovalue);
    }

    public String getOvalue0() {
        return defaultValue(ovalue0);
    }

    public float getOvalue0Num() {
        return ovalue0Num;
    }

    public float getOvalueNum() {
        return ovalueNum;
    }

    /**
     * Builds a fresh three-element list on every call, in the order Type1, TypeX, Type2, which is
     * not the order the fields are declared in. Only content is set on each tab, and it is never
     * null because it goes through the getters. For example, with valueForTypeX null, the middle
     * tab's content is "".
     */
    public List<RecTabBean> getTabs() {
        List<RecTabBean> tabs = new ArrayList<>();
        RecTabBean tab = new RecTabBean();
        tab.setContent(getValueForType1());
        RecTabBean tab1 = new RecTabBean();
        tab1.setContent(getValueForTypeX());
        RecTabBean tab2 = new RecTabBean();
        tab2.setContent(getValueForType2());
        tabs.add(tab);
        tabs.add(tab1);
        tabs.add(tab2);
        return tabs;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getValue0ForType1() {
        return defaultValue(value0ForType1);
    }

    public String getValue0ForType2() {
        return defaultValue(value0ForType2);
    }

    public String getValue0ForTypeX() {
        return defaultValue(value0ForTypeX);
    }

    public String getValueForType1() {
        return defaultValue(valueForType1);
    }

    public String getValueForType2() {
        return defaultValue(valueForType2);
    }

    public String getValueForTypeX() {
        return defaultValue(valueForTypeX);
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setOvalue0(String ovalue0) {
        this.ovalue0 = ovalue0;
    }

    public void setOvalue0Num(float ovalue0Num) {
        this.ovalue0Num = ovalue0Num;
    }

    public void setOvalueNum(float ovalueNum) {
        this.ovalueNum = ovalueNum;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }

    public void setValue0ForTypeX(String value0ForTypeX) {
        this.value0ForTypeX = value0ForTypeX;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }

    /**
     * Shared by every String getter here; non-null input is returned as the same reference.
     */
    private String defaultValue(String value) {
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }
}
