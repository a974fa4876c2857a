/*
 * Gson model for one labelled comparison row that holds a home-side and an away-side percentage as
 * strings. The getters never hand back null: the name falls back through DefaultV.orEmpty, and
 * each percentage falls back to "0".
 */
package com.fennovik.android1.match.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.common.utils.DefaultV;

/**
 * array	百分比
 * name	string	标签名称
 * percentA	string	主队百分比
 * percentB	string	客队百分比
 */
public class OptionPercent {
    @SerializedName("name")
    private String name;
    @SerializedName("percentA")
    private String percentA;
    @SerializedName("percentB")
    private String percentB;

    public OptionPercent() {
    }

    public OptionPercent(String name, String percentA, String percentB) {
        this.name = name;
        this.percentA = percentA;
        this.percentB = percentB;
    }

    public String getName() {
        return DefaultV.orEmpty(name);
    }

    public String getPercentA() {
        // Both an empty value and the literal text "null" become "0", so callers can display the
        // result as it is. A value like "45.5" passes through unchanged.
        if(TextUtils.isEmpty(percentA)||"null".equals(percentA))return "0";
        return percentA;
    }

    public String getPercentB() {
        if(TextUtils.isEmpty(percentB)||"null".equals(percentB))return "0";
        return percentB;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentA(String percentA) {
        this.percentA = percentA;
    }

    public void setPercentB(String percentB) {
        this.percentB = percentB;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so it can show null where the getters would give "0" or the
        // orEmpty result.
        return "OptionPercent{" +
                "name='" + name + '\'' +
                ", percentA='" + percentA + '\'' +
                ", percentB='" + percentB + '\'' +
                '}';
    }
}
