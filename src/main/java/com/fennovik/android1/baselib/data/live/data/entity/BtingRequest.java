/*
 * A mutable request for placing an entry, built up through setters and carried between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move all twelve fields in
 * one fixed order, so any added or reordered field must be changed in both places together. The
 * amount and the odds travel as strings, while the ids and the type travel as ints.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BtingRequest implements Parcelable {
    private String bttingAmount;
    /**
     * An int flag that stays 0 unless setAcceptOdsChange is called.
     */
    private int acceptOdsChange;
    private String od;
    private String odIndex;
    private int matchId;
    private int sportId;
    private String clientType;
    private String bttingItem;
    private int bttingType;
    private String typeId;
    private String anchorId;
    private String playType;

    public void setAcceptOdsChange(int acceptOdsChange) {
        this.acceptOdsChange = acceptOdsChange;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setBttingAmount(String bttingAmount) {
        this.bttingAmount = bttingAmount;
    }

    public String getBttingItem() {
        return bttingItem;
    }

    public void setBttingItem(String bttingItem) {
        this.bttingItem = bttingItem;
    }

    public void setBttingType(int bttingType) {
        this.bttingType = bttingType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setOd(String od) {
        this.od = od;
    }

    public String getOd() {
        return od;
    }

    public void setOdIndex(String odIndex) {
        this.odIndex = odIndex;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public BtingRequest() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one read were out of
     * place, every later value would shift: swapping the reads of od and odIndex, for example,
     * would put the odds index into od.
     */
    protected BtingRequest(Parcel in) {
        bttingAmount = in.readString();
        acceptOdsChange = in.readInt();
        od = in.readString();
        odIndex = in.readString();
        matchId = in.readInt();
        sportId = in.readInt();
        clientType = in.readString();
        bttingItem = in.readString();
        bttingType = in.readInt();
        typeId = in.readString();
        anchorId = in.readString();
        playType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read contract for the Parcel constructor. Null strings are
        // written as null markers and come back as null.
        dest.writeString(bttingAmount);
        dest.writeInt(acceptOdsChange);
        dest.writeString(od);
        dest.writeString(odIndex);
        dest.writeInt(matchId);
        dest.writeInt(sportId);
        dest.writeString(clientType);
        dest.writeString(bttingItem);
        dest.writeInt(bttingType);
        dest.writeString(typeId);
        dest.writeString(anchorId);
        dest.writeString(playType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * The Parcelable contract requires this field. Android finds it by its exact public static
     * name CREATOR when it rebuilds instances, and newArray gives a typed array of the requested
     * size.
     */
    public static final Creator<BtingRequest> CREATOR = new Creator<BtingRequest>() {
        @Override
        public BtingRequest createFromParcel(Parcel in) {
            return new BtingRequest(in);
        }

        @Override
        public BtingRequest[] newArray(int size) {
            return new BtingRequest[size];
        }
    };
}
