/*
 * Holds the data for one match inside MaterialPublishReqBody's list: time, status, ids, team and
 * league names, labels, play type, odds, results and an odds object. Its accessors share names
 * with the match part of MaterialPublishReq. Its fields, though, use plain names (ods, hp,
 * ptResult, bothOds, bothPtResult) where that class uses adO, adH, adPResult, adBothO and
 * adBothPResult.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * 发布跟单资料Match Model
 */

public class MaterialPublishReqMatch {

    /**
     * matchTime : 2018-06-20 12:45:00
     * matchStatus : N
     * matchId : 8
     * sportId :
     * leagueId : 900
     * hostTeamName : 牙买加
     * guestTeamName : 日本
     * labels : 不错,推荐
     * ods : 103.35,22.90,19.70
     * playType : HP
     * ptResult : 负
     * leagueName : 世界杯
     * hp : -1
     * bothOds :
     * bothPtResult :
     */


    private String matchTime;
    private String matchStatus;
    private String matchId;
    /**
     * An empty sportId, as in the sample, is stored as given; getSportId then passes it through
     * DefaultV.ofString, as every String getter here does.
     */
    private String sportId;
    private String leagueId;
    private String hostTeamName;
    private String guestTeamName;
    /**
     * Labels are one string; the sample shows comma-separated words, and nothing in this class
     * splits them.
     */
    private String labels;
    /**
     * Stored as one string of comma-separated numbers, as in the sample above; this class does no
     * parsing or count check.
     */
    private String ods;
    private String playType;
    private String ptResult;
    private String leagueName;
    /**
     * Kept as a string, so a signed value such as the sample -1 stays text until a reader converts
     * it.
     */
    private String hp;
    private String bothOds;
    private String bothPtResult;
    /**
     * getMatchOdd returns this raw, unlike the String fields, so it is null until setMatchOdd is
     * called; it has the same type as MaterialPublishReq's odds object.
     */
    private MaterialPublishReqMatchOdd matchOdd;

    public String getBothOds() {
        return DefaultV.ofString(bothOds);
    }

    public String getBothPtResult() {
        return DefaultV.ofString(bothPtResult);
    }

    public String getGuestTeamName() {
        return DefaultV.ofString(guestTeamName);
    }

    public String getHostTeamName() {
        return DefaultV.ofString(hostTeamName);
    }

    public String getHp() {
        return DefaultV.ofString(hp);
    }

    public String getLabels() {
        return DefaultV.ofString(labels);
    }

    public String getLeagueId() {
        return DefaultV.ofString(leagueId);
    }

    public String getLeagueName() {
        return DefaultV.ofString(leagueName);
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public MaterialPublishReqMatchOdd getMatchOdd() {
        return matchOdd;
    }

    public String getMatchStatus() {
        return DefaultV.ofString(matchStatus);
    }

    public String getMatchTime() {
        return DefaultV.ofString(matchTime);
    }

    public String getOds() {
        return DefaultV.ofString(ods);
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
    }

    public String getPtResult() {
        return DefaultV.ofString(ptResult);
    }

    public String getSportId() {
        return DefaultV.ofString(sportId);
    }

    public void setBothOds(String bothOds) {
        this.bothOds = bothOds;
    }

    public void setBothPtResult(String bothPtResult) {
        this.bothPtResult = bothPtResult;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHp(String hp) {
        this.hp = hp;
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

    public void setMatchOdd(MaterialPublishReqMatchOdd matchOdd) {
        this.matchOdd = matchOdd;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOds(String ods) {
        this.ods = ods;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPtResult(String ptResult) {
        this.ptResult = ptResult;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
