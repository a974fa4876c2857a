/*
 * Holds five captcha validation fields that Gson maps by the JSON names given. The class has no
 * accessors, so the fields are reached by reflection.
 */
package com.fennovik.android1.gee;

import com.google.gson.annotations.SerializedName;

public class GeeValidateCheck {
    @SerializedName("geeChallenge")
    private String geeChallenge;
    @SerializedName("geeCodeId")
    private String geeCodeId;
    @SerializedName("geeOffline")
    private String geeOffline;
    @SerializedName("geeSeccode")
    private String geeSeccode;
    @SerializedName("geeValidate")
    private String geeValidate;
}
