/*
 * Models one past match inside an odds history: team ids, names and scores, league, time, result
 * and several odds values, each bound by Gson to the key in its annotation. It is the element type
 * of IndexHistoryData's list and may itself carry an IndexHistoryData, which makes the two types
 * mutually nested. getIndexHistory is the one getter that hands back its field as stored.
 */
package com.fennovik.android1.score.data;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * One past match in the odds history. Every field is kept as the raw JSON string, scores and time
 * included, and is passed through DefaultV.orEmpty on read.
 */
public class IndexHistoryItem {
    @SerializedName("guestTeamId")
    private String guestTeamId;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    /**
     * Because scores are strings, comparing them directly orders "10" before "9"; parse both sides
     * to numbers before deciding a winner or a margin.
     */
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("hostTeamId")
    private String hostTeamId;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    /**
     * Gson fills this only when the item's JSON has an indexHistory object, so otherwise it stays
     * null, and callers must check it before use, unlike with the string getters.
     */
    @SerializedName("indexHistory")
    private IndexHistoryData indexHistory;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("matchId")
    private String matchId;
    /**
     * matchTime is a string here while IndexParams holds matchTime as a long, so moving a time
     * between the two needs an explicit parse or format.
     */
    @SerializedName("matchTime")
    private String matchTime;
    /**
     * The ovalue getters use orEmpty, whereas IndexHistoryData and IndexHistoryTotal pass "-" for
     * their odds, so code showing both kinds of value goes through two different DefaultV calls.
     */
    @SerializedName("ovalue")
    private String ovalue;
    @SerializedName("ovalueForType1")
    private String ovalueForType1;
    @SerializedName("ovalueForType2")
    private String ovalueForType2;
    @SerializedName("ovalueForTypeX")
    private String ovalueForTypeX;
    @SerializedName("result")
    private String result;

    public String getGuestTeamId() {
        return DefaultV.orEmpty(guestTeamId);
    }

    public String getGuestTeamName() {
        return DefaultV.orEmpty(guestTeamName);
    }

    public String getGuestTeamScore() {
        return DefaultV.orEmpty(guestTeamScore);
    }

    public String getHostTeamId() {
        return DefaultV.orEmpty(hostTeamId);
    }

    public String getHostTeamName() {
        return DefaultV.orEmpty(hostTeamName);
    }

    public String getHostTeamScore() {
        return DefaultV.orEmpty(hostTeamScore);
    }

    public IndexHistoryData getIndexHistory() {
        return indexHistory;
    }

    public String getLeagueId() {
        return DefaultV.orEmpty(leagueId);
    }

    public String getLeagueName() {
        return DefaultV.orEmpty(leagueName);
    }

    public String getMatchId() {
        return DefaultV.orEmpty(matchId);
    }

    public String getMatchTime() {
        return DefaultV.orEmpty(matchTime);
    }

    public String getOvalue() {
        return DefaultV.orEmpty(ovalue);
    }

    public String getOvalueForType1() {
        return DefaultV.orEmpty(ovalueForType1);
    }

    public String getOvalueForType2() {
        return DefaultV.orEmpty(ovalueForType2);
    }

    public String getOvalueForTypeX() {
        return DefaultV.orEmpty(ovalueForTypeX);
    }

    /**
     * result is returned as the JSON gave it; this class does not derive it from the two scores.
     */
    public String getResult() {
        return DefaultV.orEmpty(result);
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setIndexHistory(IndexHistoryData indexHistory) {
        this.indexHistory = indexHistory;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setOvalueForType1(String ovalueForType1) {
        this.ovalueForType1 = ovalueForType1;
    }

    public void setOvalueForType2(String ovalueForType2) {
        this.ovalueForType2 = ovalueForType2;
    }

    public void setOvalueForTypeX(String ovalueForTypeX) {
        this.ovalueForTypeX = ovalueForTypeX;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
