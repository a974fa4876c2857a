package com.fennovik.android1.material.entity;

import android.graphics.Point;

import java.io.Serializable;

/**
 * One bar of a bar chart: its name, the text on it, its share of the full length (0..1), its
 * gradient colours (x start, y end) and the chart type it is drawn for.
 */
public class BarInfo implements Serializable {

    private String name;
    private String content;
    private float percent;
    private Point contentBGColor;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public Point getContentBGColor() {
        return contentBGColor;
    }

    public void setContentBGColor(Point contentBGColor) {
        this.contentBGColor = contentBGColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
