/*
 * Login data that checkThirdCode parses and bindThirdAccount reads back. Only isBind lacks a
 * setter, so the other fields can be adjusted before binding.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class ThirdLoginData implements Serializable {
    private boolean isBind;
    private String headImg;
    private String nickName;
    private int platform;
    private String thirdType;

    /**
     * The getter is named isIsBind, not isBind; the flag stays false unless deserialization sets
     * it, and bindThirdAccount does not send it.
     */
    public boolean isIsBind() {
        return isBind;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }
}
