/*
 * Gson-mapped honor entry for one tournament: an id, a name, a logo string, a count of times and a
 * years string kept as raw text.
 */
package com.fennovik.android1.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class HistoryHonor {

    /**
     * When a key is absent, times defaults to 0 and the String fields to null. The getters return
     * them unchanged, so display code has to cope with null.
     */
    @SerializedName("times")
    private int times;
    @SerializedName("tournamentId")
    private int tournamentId;
    @SerializedName("tournamentLogo")
    private String tournamentLogo;
    @SerializedName("tournamentName")
    private String tournamentName;
    /**
     * years is a single String as received; this class does not split it into separate values.
     */
    @SerializedName("years")
    private String years;

    public int getTimes() {
        return times;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getYears() {
        return years;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setTournamentLogo(String tournamentLogo) {
        this.tournamentLogo = tournamentLogo;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
