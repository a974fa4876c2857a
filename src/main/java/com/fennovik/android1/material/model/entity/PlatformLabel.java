package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.information.R;

/**
 * @des 平台标签: the label the platform gives its own experts (平台大咖), any code above 0.
 */
public enum PlatformLabel {
    PLATFORM(1, "平台大咖", R.drawable.material_label_platform);

    private int type;
    private String name;
    private int icon;

    PlatformLabel(int type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    public static PlatformLabel getPlatform(int type) {
        return PLATFORM;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
