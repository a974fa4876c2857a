/*
 * Holder whose single field maps to the JSON key "text" through Gson.
 */
package com.fennovik.android1.common.im;

import com.google.gson.annotations.SerializedName;

public class JMessageContent {
    @SerializedName("text")
    public String text;
}
