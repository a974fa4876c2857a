/*
 * Holds one navigation entry whose fields map to JSON keys of the same names, and lets it travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must stay
 * in step field by field.
 */
package com.fennovik.android1.score.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NavListBean implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("display")
    public int display;
    @SerializedName("sort")
    public int sort;
    @SerializedName("status")
    public int status;
    @SerializedName("origin")
    public int origin;
    @SerializedName("type")
    public int type;
    @SerializedName("match_status")
    public int match_status;
    @SerializedName("alias")
    public String alias;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly; a new field has
        // to go at the same position in both, or every later value is read into the wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.display);
        dest.writeInt(this.sort);
        dest.writeInt(this.status);
        dest.writeInt(this.origin);
        dest.writeInt(this.type);
        dest.writeInt(this.match_status);
        dest.writeString(this.alias);
    }

    /**
     * No-argument constructor for Gson and direct creation; fields keep Java defaults until set.
     */
    public NavListBean() {
    }

    protected NavListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.display = in.readInt();
        this.sort = in.readInt();
        this.status = in.readInt();
        this.origin = in.readInt();
        this.type = in.readInt();
        this.match_status = in.readInt();
        this.alias = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<NavListBean> CREATOR = new Creator<NavListBean>() {
        @Override
        public NavListBean createFromParcel(Parcel source) {
            return new NavListBean(source);
        }

        @Override
        public NavListBean[] newArray(int size) {
            return new NavListBean[size];
        }
    };
}
