/*
 * Holds a user's wealth-level data as read from JSON through Gson's @SerializedName keys, and
 * carries it between Android components as a Parcelable. The String getters pass their fields
 * through getDeafult, so they return "" in place of null. The numeric getters return stored values
 * unchanged, and the setters store whatever they are given, null included. writeToParcel and the
 * Parcel constructor must handle the ten fields in the same order and with the same types, because
 * Parcel reads are positional. CREATOR is how the platform rebuilds instances.
 */
package com.fennovik.android1.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 类：用户财富
 *
 */
public class UserWealth implements Parcelable {

    /**
     * 用户ID
     */
    @SerializedName("userId")
    private String userId;
    /**
     * 财富等级
     */
    @SerializedName("wealthLevel")
    private int wealthLevel;
    /**
     * 财富等级 用户当前经验值
     */
    @SerializedName("wealthExperience")
    private long wealthExperience;
    /**
     * 财富等级 升级需要经验值
     */
    @SerializedName("nextWealthExperience")
    private long nextWealthExperience;
    /**
     * 财富等级名称
     */
    @SerializedName("wealthLevelName")
    private String wealthLevelName;
    /**
     * 财富等级图片
     */
    @SerializedName("wealthLevelImg")
    private String wealthLevelImg;
    /**
     * 下一级财富等级图片
     */
    @SerializedName("nextWealthLevelImg")
    private String nextWealthLevelImg;
    /**
     * 下一级等级名称
     */
    @SerializedName("nextWealthLevelName")
    private String nextWealthLevelName;
    /**
     * 下一级经验差距
     */
    @SerializedName("nextWealthLevelDifferExperience")
    private long nextWealthLevelDifferExperience;
    /**
     * 升级进度
     */
    @SerializedName("experiencePercentage")
    private float experiencePercentage;


    /**
     * Returned as stored: nothing here derives it from wealthExperience and nextWealthExperience,
     * and nothing limits its range.
     */
    public float getExperiencePercentage() {
        return experiencePercentage;
    }

    public long getNextWealthExperience() {
        return nextWealthExperience;
    }

    public long getNextWealthLevelDifferExperience() {
        return nextWealthLevelDifferExperience;
    }

    /**
     * Wrapped in getDeafult, so a missing JSON key or a null passed to the setter yields ""
     * instead of null; the other String getters behave the same way.
     */
    public String getNextWealthLevelImg() {
        return getDeafult(nextWealthLevelImg);
    }

    public String getNextWealthLevelName() {
        return getDeafult(nextWealthLevelName);
    }

    public String getUserId() {
        return getDeafult(userId);
    }

    public long getWealthExperience() {
        return wealthExperience;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public String getWealthLevelImg() {
        return getDeafult(wealthLevelImg);
    }

    public String getWealthLevelName() {
        return getDeafult(wealthLevelName);
    }

    public void setExperiencePercentage(float experiencePercentage) {
        this.experiencePercentage = experiencePercentage;
    }

    public void setNextWealthExperience(long nextWealthExperience) {
        this.nextWealthExperience = nextWealthExperience;
    }

    public void setNextWealthLevelDifferExperience(long nextWealthLevelDifferExperience) {
        this.nextWealthLevelDifferExperience = nextWealthLevelDifferExperience;
    }

    public void setNextWealthLevelImg(String nextWealthLevelImg) {
        this.nextWealthLevelImg = nextWealthLevelImg;
    }

    public void setNextWealthLevelName(String nextWealthLevelName) {
        this.nextWealthLevelName = nextWealthLevelName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWealthExperience(long wealthExperience) {
        this.wealthExperience = wealthExperience;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWealthLevelImg(String wealthLevelImg) {
        this.wealthLevelImg = wealthLevelImg;
    }

    public void setWealthLevelName(String wealthLevelName) {
        this.wealthLevelName = wealthLevelName;
    }

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, not the getter results, so null Strings survive the round trip as
     * null. The getters still turn them into "" after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order String, int, long, long, four Strings, long, float must match the reads in
        // UserWealth(Parcel) exactly; adding or moving a field on one side only shifts every later
        // read onto the wrong bytes.
        dest.writeString(this.userId);
        dest.writeInt(this.wealthLevel);
        dest.writeLong(this.wealthExperience);
        dest.writeLong(this.nextWealthExperience);
        dest.writeString(this.wealthLevelName);
        dest.writeString(this.wealthLevelImg);
        dest.writeString(this.nextWealthLevelImg);
        dest.writeString(this.nextWealthLevelName);
        dest.writeLong(this.nextWealthLevelDifferExperience);
        dest.writeFloat(this.experiencePercentage);
    }

    /**
     * No-argument constructor that Gson can use to create the object before filling fields from
     * JSON; keys absent from the JSON leave numbers at 0 and Strings null.
     */
    public UserWealth() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reached through
     * CREATOR.createFromParcel.
     */
    protected UserWealth(Parcel in) {
        this.userId = in.readString();
        this.wealthLevel = in.readInt();
        this.wealthExperience = in.readLong();
        this.nextWealthExperience = in.readLong();
        this.wealthLevelName = in.readString();
        this.wealthLevelImg = in.readString();
        this.nextWealthLevelImg = in.readString();
        this.nextWealthLevelName = in.readString();
        this.nextWealthLevelDifferExperience = in.readLong();
        this.experiencePercentage = in.readFloat();
    }

    /**
     * The Parcelable contract requires this static field, which the platform uses to rebuild
     * single instances and arrays when unparcelling.
     */
    public static final Creator<UserWealth> CREATOR = new Creator<UserWealth>() {
        @Override
        public UserWealth createFromParcel(Parcel source) {
            return new UserWealth(source);
        }

        @Override
        public UserWealth[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new UserWealth[size];
        }
    };


    /**
     * Maps null to ""; any non-null value, an empty one included, is returned unchanged.
     */
    private String getDeafult(String str) {
        return str == null ? "" : str;
    }
}
