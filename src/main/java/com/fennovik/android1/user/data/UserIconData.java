/*
 * Serializable holder pairing an image string with a click flag; both are set and read only
 * through the plain accessors below.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class UserIconData implements Serializable {
    private String strImage;
    private boolean click;

    public String getStrImage() {
        return strImage;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
