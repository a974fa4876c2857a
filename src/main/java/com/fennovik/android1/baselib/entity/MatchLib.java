/*
 * Parcelable league entry carrying a tournament id, alias, logo and follow flag between screens;
 * getMatchLib builds one from a MatchDataItem, and the Parcel constructor and writeToParcel must
 * handle the same fields in the same order.
 */
package com.fennovik.android1.baselib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennovik.android1.baselib.data.MatchDataItem;
import com.fennovik.android1.baselib.utils.StringParser;

public class MatchLib implements Parcelable {
    private String seasonId;
    private String logo;
    private String userId;
    private String sportType;
    private boolean follow;
    private String cnAlias;
    private int tournamentId;
    private int sortNum;

    public String getCnAlias() {
        return cnAlias;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getLogo() {
        return logo;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getSportType() {
        return sportType;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public MatchLib() {
    }

    /** The followed-league entry of an e-sports league page. */
    public static MatchLib getMatchLib(MatchDataItem item) {
        MatchLib lib = new MatchLib();
        // The id text is parsed to a long by StringParser and then narrowed to int, which keeps
        // only the low 32 bits of ids beyond the int range.
        lib.tournamentId = (int) StringParser.parseLong(item.id);
        lib.cnAlias = item.cnName;
        lib.logo = item.logoUrl;
        // Entries built here are always marked followed; seasonId, userId, sportType and sortNum
        // stay unset.
        lib.follow = true;
        return lib;
    }

    /**
     * Reads five strings, one byte and two ints in exactly the order writeToParcel writes them; a
     * field added to one method must go at the same position in the other, or every later value
     * lands in the wrong field.
     */
    protected MatchLib(Parcel in) {
        seasonId = in.readString();
        logo = in.readString();
        userId = in.readString();
        sportType = in.readString();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        follow = in.readByte() != 0;
        cnAlias = in.readString();
        tournamentId = in.readInt();
        sortNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seasonId);
        dest.writeString(logo);
        dest.writeString(userId);
        dest.writeString(sportType);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeString(cnAlias);
        dest.writeInt(tournamentId);
        dest.writeInt(sortNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MatchLib> CREATOR = new Creator<MatchLib>() {
        @Override
        public MatchLib createFromParcel(Parcel in) {
            return new MatchLib(in);
        }

        @Override
        public MatchLib[] newArray(int size) {
            return new MatchLib[size];
        }
    };
}
