/*
 * Holds two values, two rates and a type, all as text. With getters only, the fields stay null
 * unless filled by reflection, as JSON mapping does.
 */
package com.fennovik.android1.baselib.api.data;

public class HotScoreBottomData {
    private String rate2;
    private String rate1;
    private String value2;
    private String value1;
    private String type;

    public String getRate1() {
        return rate1;
    }

    public String getRate2() {
        return rate2;
    }

    public String getType() {
        return type;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }
}
