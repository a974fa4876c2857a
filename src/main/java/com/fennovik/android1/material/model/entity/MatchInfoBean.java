/*
 * Serializable record of one match's teams, league, time, status and related strings, all held as
 * Strings. Getters fall into two groups. Names, ranks, labels, league name, match time, sport type
 * and status are returned through DefaultV.orEmpty, and jcRound through NullJudgeUtil.emptyIfNull.
 * Ids, logos, the English names, isJc, leagueId and matchId come back exactly as stored, so they
 * are null if never set. Setters only assign, so any null handling applies at read time.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.material.util.NullJudgeUtil;

import java.io.Serializable;

/**
 * @Des 关联的比赛信息
 */
public class MatchInfoBean implements Serializable {

    /**
     * The three English-name fields have plain getters, unlike their localized counterparts
     * further down.
     */
    private String enGuestTeamName;
    private String enHostTeamName;
    private String enLeagueName;
    private String guestTeamId;
    private String guestTeamLogo;
    private String guestTeamName;
    /**
     * Ranks are text, so ordering two ranks by value requires parsing by the caller.
     */
    private String guestTeamRank;
    private String hostTeamId;
    private String hostTeamLogo;
    private String hostTeamName;
    private String hostTeamRank;
    /**
     * Kept as a String rather than a boolean. Nothing here interprets its content.
     */
    private String isJc;

    private String leagueId;
    private String leagueName;
    private String matchId;
    /**
     * Kept as raw text. This class does no date parsing or formatting.
     */
    private String matchTime;
    private String sportType;
    /**
     * Kept as a String and returned through DefaultV.orEmpty. Any meaning given to particular
     * status values comes from the caller.
     */
    private String status;
    private String jcRound;
    /**
     * A single String, so any splitting into several labels happens in calling code.
     */
    private String labels;

    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }

    public String getEnHostTeamName() {
        return enHostTeamName;
    }

    public String getEnLeagueName() {
        return enLeagueName;
    }

    /**
     * Returns the raw field and may return null.
     */
    public String getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    /**
     * Team names and ranks go through DefaultV.orEmpty, while the matching ids and logos do not. Keep
     * that split in mind when a caller needs a non-null value.
     */
    public String getGuestTeamName() {
        return DefaultV.orEmpty(guestTeamName);
    }

    public String getGuestTeamRank() {
        return DefaultV.orEmpty(guestTeamRank);
    }

    /**
     * Returned as stored. Unlike getHostTeamName, it gets no empty-string handling.
     */
    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return DefaultV.orEmpty(hostTeamName);
    }

    public String getHostTeamRank() {
        return DefaultV.orEmpty(hostTeamRank);
    }

    /**
     * Returned as stored and may be null.
     */
    public String getIsJc() {
        return isJc;
    }

    /**
     * jcRound alone goes through NullJudgeUtil.emptyIfNull rather than DefaultV.orEmpty.
     */
    public String getJcRound() {
        return NullJudgeUtil.emptyIfNull(jcRound);
    }

    public String getLabels() {
        return DefaultV.orEmpty(labels);
    }

    /**
     * leagueId is raw while leagueName below is wrapped. A missing id and a missing name therefore
     * show up differently.
     */
    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return DefaultV.orEmpty(leagueName);
    }

    /**
     * Returned as stored and may be null. Code that needs it as a key should check for null first.
     */
    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return DefaultV.orEmpty(matchTime);
    }

    public String getSportType() {
        return DefaultV.orEmpty(sportType);
    }

    public String getStatus() {
        return DefaultV.orEmpty(status);
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    /**
     * Setters assign as given. Wrapping happens only in the getters, so the field can still hold
     * null internally.
     */
    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public void setIsJc(String isJc) {
        this.isJc = isJc;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public void setLabels(String labels) {
        this.labels = labels;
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

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
