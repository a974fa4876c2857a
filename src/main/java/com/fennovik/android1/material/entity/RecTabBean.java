/*
 * Describes one tab as Gson-serializable data: a content text, a title, a value string and a
 * numeric value held as text, plus three display flags. Getters return fields unchanged, so unset
 * strings come back null, unlike OdsBean's null-to-"" getters. OdsBean.getTabs fills only content,
 * leaving the other fields at their defaults.
 */
package com.fennovik.android1.material.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecTabBean implements Serializable {

    @SerializedName("content")
    private String content;
    @SerializedName("contentTitle")
    private String contentTitle;
    @SerializedName("oValue")
    private String oValue;
    /**
     * Kept as a String, while OdsBean keeps its numbers as float, so copying between them needs an
     * explicit conversion.
     */
    @SerializedName("oValueNum")
    private String oValueNum;
    @SerializedName("isCheck")
    private boolean isCheck;
    @SerializedName("isShowTitle")
    private boolean isShowTitle;
    /**
     * The JSON key is the exact text "NotShowBg", capital N included.
     */
    @SerializedName("NotShowBg")
    private boolean NotShowBg;

    public String getContent() {
        return content;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getoValue() {
        return oValue;
    }

    public String getoValueNum() {
        return oValueNum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isNotShowBg() {
        return NotShowBg;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setNotShowBg(boolean notShowBg) {
        NotShowBg = notShowBg;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setoValue(String oValue) {
        this.oValue = oValue;
    }

    public void setoValueNum(String oValueNum) {
        this.oValueNum = oValueNum;
    }
}
