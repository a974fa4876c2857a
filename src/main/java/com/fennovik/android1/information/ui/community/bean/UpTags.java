/*
 * Pair of an etag and a part number that Gson can map by key and Android can flatten into a
 * Parcel. Reading and writing the parcel depend on one fixed field order.
 */
package com.fennovik.android1.information.ui.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpTags implements Parcelable {
    @SerializedName("etag")
    private String etag;
    @SerializedName("partNumber")
    private int partNumber;


    public UpTags(String etag, int partNumber) {
        this.etag = etag;
        this.partNumber = partNumber;
    }

    public String getEtag() {
        return etag;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * Android requires this static CREATOR for every Parcelable. It rebuilds instances through the
     * protected Parcel constructor and sizes typed arrays.
     */
    public static final Creator<UpTags> CREATOR = new Creator<UpTags>() {
        @Override
        public UpTags createFromParcel(Parcel source) {
            return new UpTags(source);
        }

        @Override
        public UpTags[] newArray(int size) {
            return new UpTags[size];
        }
    };

    /**
     * Reads the string first and then the int, matching writeToParcel. Swapping either side would
     * misread the parcel.
     */
    public void readFromParcel(Parcel source) {
        this.etag = source.readString();
        this.partNumber = source.readInt();
    }


    /**
     * Repeats readFromParcel so that CREATOR can build a fresh object. Both readers must stay in
     * step with writeToParcel.
     */
    protected UpTags(Parcel source) {
        this.etag = source.readString();
        this.partNumber = source.readInt();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.etag);
        dest.writeInt(this.partNumber);
    }
}
