/*
 * Version-check payload that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. The JSON keys isOpen and isUpgrade map onto openFlag and forceFlag
 * through @SerializedName. downloadUrl and imgPath use their own field names as keys.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order, or
 * values are misread.
 */
package com.fennovik.android1.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionSQ implements Parcelable {

    /**
     * Gson reads the isOpen key into this field; if the key is missing it stays 0.
     */
    @SerializedName(value = "isOpen")
    private int openFlag;
    //是否强制更新
    @SerializedName(value = "isUpgrade")
    private int forceFlag;

    /**
     * Mapped from the JSON key downloadUrl by field name; it is null if the key is absent.
     */
    private String downloadUrl;

    private String imgPath;

    /**
     * Gson can build instances through this no-argument constructor.
     */
    public VersionSQ() {
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    @Override
    public String toString() {
        // The printed class name and the upgradeFlag label differ from the real class and field
        // names, so search logs by these labels.
        return "VersionShuoQiu{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", openFlag=" + openFlag +
                ", upgradeFlag=" + forceFlag +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is downloadUrl, imgPath, openFlag, forceFlag; the Parcel constructor reads in
        // exactly this order, and changing one side alone misreads every field after the change.
        dest.writeString(this.downloadUrl);
        dest.writeString(this.imgPath);
        dest.writeInt(this.openFlag);
        dest.writeInt(this.forceFlag);
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR rather than calling this
     * constructor directly.
     */
    protected VersionSQ(Parcel in) {
        this.downloadUrl = in.readString();
        this.imgPath = in.readString();
        this.openFlag = in.readInt();
        this.forceFlag = in.readInt();
    }

    /**
     * CREATOR is the static field the Android Parcelable mechanism looks up; createFromParcel
     * delegates to the protected constructor, and newArray allocates a typed array of the given
     * size.
     */
    public static final Creator<VersionSQ> CREATOR = new Creator<VersionSQ>() {
        @Override
        public VersionSQ createFromParcel(Parcel source) {
            return new VersionSQ(source);
        }

        @Override
        public VersionSQ[] newArray(int size) {
            return new VersionSQ[size];
        }
    };
}
