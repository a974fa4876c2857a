/*
 * Carries one match's public fields to a detail page and its tabs. Most fields have only a getter.
 * The score, status, time, clock, focus and timeRunning fields also have setters, and focus and
 * timeRunning have no getter, so they are read as public fields. Parcelling goes through Gson:
 * writeToParcel writes the whole object as one JSON string and CREATOR reads that string back, so
 * the two sides must stay one write and one read.
 */
package com.fennovik.android1.score.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A match as its detail page reads it: teams (names, logos, ids), state and clock, scores, league,
 * live room and what the page offers (line-ups, player stats, animation).
 */
public class MatchItemBean implements Parcelable {
    public int matchId;
    public int sportId;
    public int matchStatus;
    public int matchStatusCode;
    public long matchTime;
    /**
     * Boxed so it can stay null when no clock has been given; both setTimePlayed overloads write
     * it.
     */
    public Long timePlayed;
    public String seasonId;
    public String leagueId;
    public String leagueName;
    public String hostTeamId;
    public String guestTeamId;
    public String hostTeamName;
    public String guestTeamName;
    public String hostTeamFullName;
    public String guestTeamFullName;
    public String hostTeamName2;
    public String guestTeamName2;
    public String hostTeamLogo;
    public String guestTeamLogo;
    public String hostTeamLogo2;
    public String guestTeamLogo2;
    public int hostTeamScore;
    public int guestTeamScore;
    public String asiaRate;
    /**
     * Kept as Strings as received, not as booleans.
     */
    public String hasLineup;
    public String hasPlayerStat;
    public String roomId;
    public String trendAnim;
    public long updateTimestamp;
    public int focus;
    public int timeRunning;

    public String getAsiaRate() {
        return asiaRate;
    }

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamLogo2() {
        return guestTeamLogo2;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamName2() {
        return guestTeamName2;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHasLineup() {
        return hasLineup;
    }

    public String getHasPlayerStat() {
        return hasPlayerStat;
    }

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamLogo2() {
        return hostTeamLogo2;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamName2() {
        return hostTeamName2;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public int getSportId() {
        return sportId;
    }

    public String getTrendAnim() {
        return trendAnim;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchStatusCode(int matchStatusCode) {
        this.matchStatusCode = matchStatusCode;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setTimeRunning(int timeRunning) {
        this.timeRunning = timeRunning;
    }

    public void setTimePlayed(Long timePlayed) {
        // A null Long is stored as given, while the String overload leaves the field unchanged on
        // null.
        this.timePlayed = timePlayed;
    }

    /** The clock as the server writes it (seconds); what cannot be read leaves it unchanged. */
    public void setTimePlayed(String timePlayed) {
        // Long.parseLong does not trim and throws NumberFormatException on null as well. For
        // example, "2700" sets 2700, while "45:00", " 2700" or null keep the old value and print
        // the stack trace.
        try {
            this.timePlayed = Long.parseLong(timePlayed);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only status 2 counts as live; matchStatusCode is not consulted.
     */
    public boolean isMatchLiving() {
        return matchStatus == 2;
    }

    /** Handed to the detail tabs in their arguments as its JSON, so they get every field. */
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson reads the fields by reflection, so a new field travels with no change here; a new
        // Gson is built on each call.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MatchItemBean> CREATOR = new Creator<MatchItemBean>() {
        @Override
        public MatchItemBean createFromParcel(Parcel source) {
            // Builds a new object from the one JSON string written above, with a new Gson for each
            // read.
            return new Gson().fromJson(source.readString(), MatchItemBean.class);
        }

        @Override
        public MatchItemBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable arrays need.
            return new MatchItemBean[size];
        }
    };
}
