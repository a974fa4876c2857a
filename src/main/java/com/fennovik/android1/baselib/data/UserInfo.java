package com.fennovik.android1.baselib.data;

import androidx.annotation.NonNull;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity
public class UserInfo {
    public String balance;
    @PrimaryKey
    @NonNull
    public Long uid;
    public String validBalance;
    public int isNewUser;
    public String rawBalance;
    public String userName;
    public String inviteUrl;
    public String tk;
    public String mobile;
    public String experienceLevel;
    public String isRes;
    public String nickName;
    public int integralAmount;
    public String token;
    public String areaNo;
    public String img;

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getExperienceLevel() {
        return experienceLevel;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(int integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getIsRes() {
        return isRes;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRawBalance() {
        return rawBalance;
    }

    public String getTk() {
        return tk;
    }

    public String getToken() {
        return token;
    }

    public Long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getValidBalance() {
        return validBalance;
    }

    public void setValidBalance(String validBalance) {
        this.validBalance = validBalance;
    }
}
