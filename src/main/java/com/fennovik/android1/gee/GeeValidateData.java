/*
 * Describes captcha setup data with five fields that Gson maps by the JSON names given; the class
 * exposes no accessors, so values are reached by reflection.
 */
package com.fennovik.android1.gee;

import com.google.gson.annotations.SerializedName;

public class GeeValidateData {
    @SerializedName("geeChallenge")
    private String geeChallenge;
    @SerializedName("geeCodeId")
    private String geeCodeId;
    @SerializedName("geeGt")
    private String geeGt;
    @SerializedName("geeOffline")
    private String geeOffline;
    @SerializedName("newCaptcha")
    private String newCaptcha;
}
