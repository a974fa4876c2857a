/*
 * Holds a head coach's profile as private fields, each with a getter and a setter.
 */
package com.fennovik.android1.baselib.api.data;

/** A team's head coach. */
public class Coach {
    private String cnName;
    private String picUrl;
    /**
     * A boxed Integer, so an unknown age can stay null; unboxing a null age into an int throws
     * NullPointerException.
     */
    private Integer age;
    private String nationality;
    /**
     * Kept as text, not as a date or number, and nothing here parses it.
     */
    private String start;
    private String wRate;

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getWRate() {
        return wRate;
    }

    public void setWRate(String wRate) {
        this.wRate = wRate;
    }
}
