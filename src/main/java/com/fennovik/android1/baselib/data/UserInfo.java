/*
 * Holds one user's account as a Room entity keyed by uid: tokens, profile fields, invite link,
 * balances and points, with most numbers kept as strings. Fields are public and map to columns.
 * The class is Serializable, so Java serialization can carry the whole object.
 */
package com.fennovik.android1.baselib.data;

import androidx.annotation.NonNull;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

import java.io.Serializable;

@Entity
public class UserInfo implements Serializable {
    public String token;
    public String inviteUrl;
    public int isNewUser;
    public String rawBalance;
    public String balance;
    public String validBalance;
    public int integralAmount;
    public String isRes;
    public String img;
    public String mobile;
    public String experienceLevel;
    public String userName;
    @PrimaryKey
    @NonNull
    public Long uid;
    public String tk;
    public String areaNo;
    public String nickName;

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Replaces only balance; validBalance and rawBalance keep their previous values.
     */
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

    /**
     * integralAmount is an int, unlike the string balances.
     */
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

    /** The balance as the app keeps it, in hundredths of a diamond (what the live screens update after a gift or bet). */
    public String getRawBalance() {
        return balance;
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
