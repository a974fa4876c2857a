/*
 * Maps an int level to a name and an icon resource. Unknown numbers resolve to PRIMARY. There are
 * no setters, so each constant keeps the values passed to its constructor.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.information.R;

/**
 * @des 级别标签
 */
public enum LevelLabel {
    PRIMARY(0, "初级专家", R.drawable.e_42),
    INTERMEDIATE(1, "中级专家", R.drawable.e_43),
    ADVANCED(2, "高级专家", R.drawable.e_44),
    SENIOR(3, "资深专家", R.drawable.e_4v);

    private int type;
    private String name;
    private int icon;

    LevelLabel(int type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Scans values() in declaration order. For example, getLevel(3) gives SENIOR, and getLevel(9)
     * falls through to PRIMARY.
     */
    public static LevelLabel getLevel(int type) {
        for (LevelLabel pro : values()) {
            if (pro.getType() == type) {
                return pro;
            }
        }
        return PRIMARY;
    }

    /**
     * Goes through getLevel, so an unknown type still yields PRIMARY's icon rather than failing.
     */
    public static int getLevelIcon(int type) {
        return getLevel(type).getIcon();
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
