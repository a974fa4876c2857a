/*
 * Gson-mapped pair of a display text and its selected flag, with public fields read and changed
 * directly.
 */
package com.fennovik.android1.information.data;

import com.google.gson.annotations.SerializedName;

public class SelectData {
    @SerializedName("select")
    public boolean select;

    @SerializedName("text")
    public String text;

    public SelectData(String text, boolean select) {
        this.text = text;
        this.select = select;
    }
}
