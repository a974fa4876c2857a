package com.fennovik.android1.baselib.data;

public class UserInfo {
    private int isNewUser;
    private Long uid;
    private String rawBalance;
    private String validBalance;
    private String isRes;
    private int integralAmount;
    private String token;
    private String experienceLevel;
    private String areaNo;
    private String userName;
    private String mobile;
    private String inviteUrl;
    private String balance;
    private String tk;
    private String nickName;
    private String img;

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
}
