/*
 * Carries type, nickName, sex, signature, headImg and mobile, which only the constructor sets.
 * There are no getters, so the fields are read only through serialization or reflection.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class UpdateUserInfo implements Serializable {
    private int type;
    private String nickName;
    private String sex;
    private String signature;
    private String headImg;
    private String mobile;

    public UpdateUserInfo(int type, String nickName, String sex, String signature, String headImg, String mobile) {
        this.type = type;
        this.nickName = nickName;
        this.sex = sex;
        this.signature = signature;
        this.headImg = headImg;
        this.mobile = mobile;
    }
}
