/*
 * Item pairing a title and a hint text with an int resource id, all three fixed by the constructor
 * and exposed only through getters.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class UserWealthItem implements Serializable {
    private String title;
    private String hintTxt;
    private int resId;

    public UserWealthItem(String title, String hintTxt, int resId) {
        this.title = title;
        this.hintTxt = hintTxt;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public String getHintTxt() {
        return hintTxt;
    }

    public int getResId() {
        return resId;
    }
}
