package com.fennovik.android1.material.entity;

/**
 * A label shown beside an expert's name by MaterialLabelView: its icon, text and text colour.
 */
public class MaterialLabel {

    private final int bgResId;
    private final String name;
    private final int color;

    public MaterialLabel(int bgResId, String name, int color) {
        this.bgResId = bgResId;
        this.name = name;
        this.color = color;
    }

    public int getBgResId() {
        return bgResId;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
