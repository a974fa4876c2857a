package com.fennovik.android1.baselib.data.match;

/**
 * One odds market of a match (handicap, 1X2, over / under): the line and the prices, now and at
 * the opening (the "0" fields), and whether it is open ("0" closed).
 */
public class MatchOdsItemBean {
    public String ovalue;
    public String ovalue0;
    public float ovalueNum;
    public float ovalue0Num;
    public String ovalueSlash;
    public String ovalue0Slash;
    public String valueForType1;
    public String valueForType2;
    public String valueForTypeX;
    public String value0ForType1;
    public String value0ForType2;
    public String value0ForTypeX;
    public String active;

    public String getActive() {
        return active;
    }

    public String getOvalue() {
        return ovalue;
    }

    public String getOvalue0() {
        return ovalue0;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public String getValue0ForType1() {
        return value0ForType1;
    }

    public String getValue0ForType2() {
        return value0ForType2;
    }
}
