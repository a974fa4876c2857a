package com.fennovik.android1.skin;

import java.io.Serializable;

/**
 * A skin: its name (a built-in skin) or the path of its skin file, the name shown for it, whether
 * it may be switched on, and whether the skin list has it selected.
 */
public class SkinInfo implements Serializable {
    public String name;
    public String showName;
    public String path;
    public boolean enabled;
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
