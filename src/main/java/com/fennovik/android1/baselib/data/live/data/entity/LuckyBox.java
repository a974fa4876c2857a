/*
 * Describes one lucky box as Gson parses it: mostly String fields, plus int countdown and index
 * and boolean isLast and isNext. Each String getter goes through the private getDefault, which
 * turns a null field into "" and returns any other value unchanged. The String getters therefore
 * never return null, even though the setters still store null. Primitive fields fall back to 0 or
 * false when their key is absent.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class LuckyBox {
    /**
     * A primitive int, so a missing "countdown" key reads as 0 and cannot be told apart from a
     * countdown that has reached 0.
     */
    @SerializedName("countdown")
    private int countdown;
    /**
     * currentTime, duration, nextDuration and openTime are kept as raw Strings, so any time
     * arithmetic needs parsing by the caller.
     */
    @SerializedName("currentTime")
    private String currentTime;
    @SerializedName("duration")
    private String duration;
    @SerializedName("id")
    private String id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("index")
    private int index;
    @SerializedName("isLast")
    private boolean isLast;
    @SerializedName("isNext")
    private boolean isNext;
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("nextDuration")
    private String nextDuration;
    /**
     * openStatus and status come from separate keys into separate fields, and nothing here keeps
     * them in step.
     */
    @SerializedName("openStatus")
    private String openStatus;
    @SerializedName("openTime")
    private String openTime;
    @SerializedName("price")
    private String price;
    @SerializedName("propGiftId")
    private String propGiftId;
    @SerializedName("propGiftNumber")
    private String propGiftNumber;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    @SerializedName("unit")
    private String unit;

    public int getCountdown() {
        return countdown;
    }

    public String getCurrentTime() {
        return getDefault(currentTime);
    }

    public String getDuration() {
        return getDefault(duration);
    }

    public String getId() {
        return getDefault(id);
    }

    public String getImgUrl() {
        return getDefault(imgUrl);
    }

    public int getIndex() {
        return index;
    }

    public String getKey() {
        return getDefault(key);
    }

    public String getName() {
        return getDefault(name);
    }

    public String getNextDuration() {
        return getDefault(nextDuration);
    }

    public String getOpenStatus() {
        return getDefault(openStatus);
    }

    public String getOpenTime() {
        return getDefault(openTime);
    }


    public String getPrice() {
        return getDefault(price);
    }

    public String getPropGiftId() {
        return getDefault(propGiftId);
    }

    public String getPropGiftNumber() {
        return getDefault(propGiftNumber);
    }

    public String getStatus() {
        return getDefault(status);
    }

    public String getType() {
        return getDefault(type);
    }

    public String getUnit() {
        return getDefault(unit);
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isNext() {
        return isNext;
    }


    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Writes the field read by isLast(); the setter drops the "is" prefix, following the bean
     * naming pattern for boolean properties.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public void setNextDuration(String nextDuration) {
        this.nextDuration = nextDuration;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPropGiftId(String propGiftId) {
        this.propGiftId = propGiftId;
    }

    public void setPropGiftNumber(String propGiftNumber) {
        this.propGiftNumber = propGiftNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Maps null to "" and returns any other String as is, including an empty one; for example, a
     * missing "name" key makes getName return "" rather than null.
     */
    private String getDefault(String st) {
        if (st == null) return "";
        return st;
    }
}
