/*
 * Carries the four v4 captcha result values that Gee4Utils copies from the snake_case keys of the
 * captcha JSON. GeeApi serializes them with Gson under the camelCase names given, so lot_number is
 * sent as lotNumber. Each setter is called once per submission.
 */
package com.fennovik.android1.gee;

import com.google.gson.annotations.SerializedName;

public class GeeValidateCheckV4 {
    @SerializedName("captchaOutput")
    private String captchaOutput;
    @SerializedName("genTime")
    private String genTime;
    @SerializedName("lotNumber")
    private String lotNumber;
    @SerializedName("passToken")
    private String passToken;

    public void setCaptchaOutput(String captchaOutput) {
        this.captchaOutput = captchaOutput;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }
}
