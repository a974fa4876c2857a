// Stand-in for the scorenet chart library's pie slice: a value and its label.
package com.scorenet.sncomponent.chartlib.view.bean;

public class PieChartBean {
    private final float value;
    private final String name;

    public PieChartBean(float value, String name) {
        this.value = value;
        this.name = name;
    }

    public float getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
