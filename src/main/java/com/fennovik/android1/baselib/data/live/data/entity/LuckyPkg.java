/*
 * Describes one lucky package as Gson parses it, with String fields read through DefaultV.orEmpty.
 * It also holds a long targetTime, from which getDuration works out the time left.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

public class LuckyPkg {
    @SerializedName("amount")
    private String amount;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("id")
    private String id;
    @SerializedName("isLucky")
    private String isLucky;
    @SerializedName("nickname")
    private String nickname;

    @SerializedName("time")
    private String time;
    /**
     * getDuration compares this value with SystemClock.elapsedRealtime, so it must use that time
     * base, milliseconds since boot, not a wall-clock timestamp; it is 0 when the key is absent.
     */
    @SerializedName("targetTime")
    private long targetTime;

    @SerializedName("type")
    private String type;
    @SerializedName("userId")
    private String userId;

    public String getAmount() {
        return DefaultV.orEmpty(amount);
    }

    public String getCreateTime() {
        return DefaultV.orEmpty(createTime);
    }

    /**
     * 剩余时长（毫秒）：目标时间减去开机以来经过的时间。
     */
    public long getDuration() {
        // For example, targetTime 120000 at elapsedRealtime 90000 gives 30000 ms left. Once the
        // clock passes the target the result turns negative, and with targetTime 0 it is always
        // negative, so a value of 0 or below means the target has passed.
        return targetTime - SystemClock.elapsedRealtime();
    }

    public String getId() {
        return DefaultV.orEmpty(id);
    }

    public String getIsLucky() {
        return DefaultV.orEmpty(isLucky);
    }

    public String getNickname() {
        return DefaultV.orEmpty(nickname);
    }

    public long getTargetTime() {
        return targetTime;
    }

    public String getTime() {
        return DefaultV.orEmpty(time);
    }

    public String getType() {
        return DefaultV.orEmpty(type);
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLucky(String isLucky) {
        this.isLucky = isLucky;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    /**
     * A plain setter with no conversion; getDuration stays meaningful only if the value stored
     * here is based on elapsedRealtime, such as elapsedRealtime() plus a remaining span.
     */
    public void setTargetTime(long targetTime) {
        this.targetTime = targetTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
