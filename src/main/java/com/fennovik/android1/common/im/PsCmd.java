/*
 * Gson-mapped holder that reads only the integer cmdType from JSON.
 */
package com.fennovik.android1.common.im;

import com.google.gson.annotations.SerializedName;

public class PsCmd {
    @SerializedName("cmdType")
    public int cmdType;
}
