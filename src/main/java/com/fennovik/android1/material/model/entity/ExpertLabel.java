/*
 * Maps an int level to a constant that carries a display name, an icon resource and a colour
 * resource. getLevel turns a raw type number into one of the four constants.
 */
package com.fennovik.android1.material.model.entity;

import androidx.annotation.DrawableRes;

import com.fennovik.android1.information.R;

/**
 * @des 专家标签
 */
public enum ExpertLabel {
    PRIMARY(0, "初级专家", R.drawable.t_q, R.color.color_999999),
    INTERMEDIATE(1, "中级专家", R.drawable.t_6, R.color.color_4dacc8),
    ADVANCED(2, "高级专家", R.drawable.t_8, R.color.color_8087ff),
    SENIOR(3, "资深专家", R.drawable.t_h, R.color.color_9461b5);

    private int type;
    private String name;
    @DrawableRes
    private int icon;
    @DrawableRes
    private int textColor;

    ExpertLabel(int type, String name, int icon, int textColor) {
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.textColor = textColor;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose type equals the
     * argument. Any unmatched number falls back to PRIMARY. For example, getLevel(2) gives
     * ADVANCED, while getLevel(7) or getLevel(-1) gives PRIMARY.
     */
    public static ExpertLabel getLevel(int type) {
        for (ExpertLabel pro : values()) {
            if (pro.getType() == type) {
                return pro;
            }
        }
        return PRIMARY;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getType() {
        return type;
    }

    /**
     * Each enum constant is a single shared instance, so a change made through any of these
     * setters is seen by every user of that constant. A change made through setType also changes
     * what getLevel matches.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setType(int type) {
        this.type = type;
    }
}
