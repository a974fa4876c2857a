/*
 * Carries one match between screens as a Parcelable: both teams' ids, names, logos and scores, the
 * match id, type, state and time, the league and its logo, and the current and all battle ids.
 * writeToParcel writes the fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must always change together. Outside the
 * parcel path, values are read through getters; only battleIds and timeRefresh have setters.
 */
package com.fennovik.android1.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One match as the detail pages read it: teams, scores, league, state ("status", see the e-sports
 * MatchStatus) and the ids of its games (battles). Handed to the detail tabs as a Parcelable.
 */
public class MatchInfo implements Parcelable {
    private String hostId;
    private String hostName;
    private String hostLogo;
    private String hostScore;
    private String awayId;
    private String awayName;
    private String awayLogo;
    private String awayScore;
    private String matchId;
    private int matchType;
    private int status;
    private long matchTime;
    private String bo;
    private String leagueId;
    private String leagueName;
    private String tournamentLogo;
    private String currBattleId;
    private List<String> battleIds;
    private boolean timeRefresh;

    public MatchInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A parcel holds no field
     * names, so a change in order or type here shifts every later value.
     */
    protected MatchInfo(Parcel in) {
        hostId = in.readString();
        hostName = in.readString();
        hostLogo = in.readString();
        hostScore = in.readString();
        awayId = in.readString();
        awayName = in.readString();
        awayLogo = in.readString();
        awayScore = in.readString();
        matchId = in.readString();
        matchType = in.readInt();
        status = in.readInt();
        matchTime = in.readLong();
        bo = in.readString();
        leagueId = in.readString();
        leagueName = in.readString();
        tournamentLogo = in.readString();
        currBattleId = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so battleIds can
        // come back null.
        battleIds = in.createStringArrayList();
        // The boolean travels as one byte, and any non-zero byte reads as true.
        timeRefresh = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here defines the parcel layout; it must match the reading
        // constructor field for field.
        dest.writeString(hostId);
        dest.writeString(hostName);
        dest.writeString(hostLogo);
        dest.writeString(hostScore);
        dest.writeString(awayId);
        dest.writeString(awayName);
        dest.writeString(awayLogo);
        dest.writeString(awayScore);
        dest.writeString(matchId);
        dest.writeInt(matchType);
        dest.writeInt(status);
        dest.writeLong(matchTime);
        dest.writeString(bo);
        dest.writeString(leagueId);
        dest.writeString(leagueName);
        dest.writeString(tournamentLogo);
        dest.writeString(currBattleId);
        dest.writeStringList(battleIds);
        // Written as byte 1 or 0 so that the reader's != 0 test restores it.
        dest.writeByte((byte) (timeRefresh ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The framework rebuilds instances through CREATOR; newArray sizes the array when an array of
     * MatchInfo is unparcelled.
     */
    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel in) {
            return new MatchInfo(in);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
        }
    };

    public String getHostId() {
        return hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayId() {
        return awayId;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getStatus() {
        return status;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getBo() {
        return bo;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public String getCurrBattleId() {
        return currBattleId;
    }

    public List<String> getBattleIds() {
        return battleIds;
    }

    public void setBattleIds(List<String> battleIds) {
        this.battleIds = battleIds;
    }

    public void setTimeRefresh(boolean timeRefresh) {
        this.timeRefresh = timeRefresh;
    }
}
