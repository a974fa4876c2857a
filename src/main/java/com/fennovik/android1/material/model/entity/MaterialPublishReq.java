/*
 * Holds one publish request for a single match in flat form. The author, user, analysis, title,
 * level label, pay type and price sit beside that match's league, teams, time, status, play type,
 * odds, results and an odds object. MaterialPublishReqList carries a list of these, while
 * MaterialPublishReqBody stores the author-level values once beside a list of
 * MaterialPublishReqMatch. Every String getter goes through DefaultV.ofString, and setters store
 * values unchecked.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * 发布跟单资料Model
 */

public class MaterialPublishReq {

    private String authorName;
    /**
     * Kept as a string; the sample in MaterialPublishReqMatch shows the form yyyy-MM-dd HH:mm:ss,
     * and nothing here parses or checks it.
     */
    private String matchTime;
    private String matchStatus;//N
    private String userId;//游戏APP上的用户ID
    private String reason;//资料分析
    private String matchId;
    private String sportId;
    private String leagueId;
    private String hostTeamName;
    private String guestTeamName;
    private String labels;
    /**
     * The odds are kept as one string rather than a list; nothing in this class parses it or
     * checks how many values it holds.
     */
    private String adO;//如：103.35,22.90,19.70
    private String playType;
    private String adPResult;
    private String leagueName;
    /**
     * adH, adBothO, adBothPResult, adPResult and adO are reached through accessors named Hp,
     * BothOds, BothPtResult, PtResult and Ods, so a search for a field name will not find its
     * accessor.
     */
    private String adH;
    private String adBothO;
    private String adBothPResult;
    private String levelLabel;
    /**
     * Setters accept any string, so nothing here limits the value to QZ or QP; those are the
     * values of MaterialPublishPrice.PRICE_TYPE_QZ and PRICE_TYPE_QP.
     */
    private String payType;//QZ 或 QP

    private String price;//价格

    private String title;
    /**
     * Has the same type as MaterialPublishReqMatch's matchOdd, so one odds object fits either
     * request shape.
     */
    private MaterialPublishReqMatchOdd adProphecyORequest;

    public String getAuthorName() {
        return DefaultV.ofString(authorName);
    }

    public String getBothOds() {
        return DefaultV.ofString(adBothO);
    }

    public String getBothPtResult() {
        return DefaultV.ofString(adBothPResult);
    }

    public String getGuestTeamName() {
        return DefaultV.ofString(guestTeamName);
    }

    public String getHostTeamName() {
        return DefaultV.ofString(hostTeamName);
    }

    public String getHp() {
        return DefaultV.ofString(adH);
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

    public String getLevelLabel() {
        return DefaultV.ofString(levelLabel);
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public String getMatchStatus() {
        return DefaultV.ofString(matchStatus);
    }

    public String getMatchTime() {
        return DefaultV.ofString(matchTime);
    }

    public String getOds() {
        return DefaultV.ofString(adO);
    }

    public String getPayType() {
        return DefaultV.ofString(payType);
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
    }

    public String getPrice() {
        return DefaultV.ofString(price);
    }

    /**
     * This is the only getter in the class that returns its field raw, so it is null until
     * setProphecyOdsRequest is called.
     */
    public MaterialPublishReqMatchOdd getProphecyOdsRequest() {
        return adProphecyORequest;
    }

    public String getPtResult() {
        return DefaultV.ofString(adPResult);
    }

    public String getReason() {
        return DefaultV.ofString(reason);
    }

    public String getSportId() {
        return DefaultV.ofString(sportId);
    }

    public String getTitle() {
        return DefaultV.ofString(title);
    }

    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBothOds(String bothOds) {
        this.adBothO = bothOds;
    }

    public void setBothPtResult(String bothPtResult) {
        this.adBothPResult = bothPtResult;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHp(String hp) {
        this.adH = hp;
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

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOds(String ods) {
        this.adO = ods;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProphecyOdsRequest(MaterialPublishReqMatchOdd prophecyOdsRequest) {
        this.adProphecyORequest = prophecyOdsRequest;
    }

    public void setPtResult(String ptResult) {
        this.adPResult = ptResult;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
