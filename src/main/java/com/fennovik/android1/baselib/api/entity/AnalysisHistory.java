/*
 * Holds a team's past matches with its win, draw and loss figures and the current team's id, name
 * and logo. Counts come in two types: the PK counts are ints defaulting to 0, while the plain win,
 * draw and loss counts and the scores are texts that stay null when unset. The three size counts
 * can be set but have no getters, so nothing reads them through this class.
 */
package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class AnalysisHistory {
    /**
     * Returned as stored and with no setter, so it is null until filled, and a caller that changes
     * the returned list changes this object's list.
     */
    private List<MatchTeamInfo> matches;
    private int hostPKWinNum;
    /**
     * Score and count fields declared as String are not parsed here, so callers that add or
     * compare them must convert them and handle null.
     */
    private String hostLoseScore;
    private String hostLoseNum;
    private int hostPKDrawNum;
    private String hostWinNum;
    private String currTeamLogo;
    private String currTeamName;
    /**
     * hostSizeDrawNum, hostSizeWinNum and hostSizeLoseNum are write-only here: they have setters
     * and no getters.
     */
    private int hostSizeDrawNum;
    private String hostWinScore;
    private int hostSizeWinNum;
    private int hostSizeLoseNum;
    private int hostPKLoseNum;
    private String hostDrawNum;
    /**
     * The same MatchTeamInfo type as the list items, kept as a separate single value with its own
     * getter and setter.
     */
    private MatchTeamInfo teamInfo;
    private String currTeamId;

    public String getCurrTeamId() {
        return currTeamId;
    }

    public void setCurrTeamId(String currTeamId) {
        this.currTeamId = currTeamId;
    }

    public String getCurrTeamLogo() {
        return currTeamLogo;
    }

    public void setCurrTeamLogo(String currTeamLogo) {
        this.currTeamLogo = currTeamLogo;
    }

    public String getCurrTeamName() {
        return currTeamName;
    }

    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    public String getHostDrawNum() {
        return hostDrawNum;
    }

    public void setHostDrawNum(String hostDrawNum) {
        this.hostDrawNum = hostDrawNum;
    }

    public String getHostLoseNum() {
        return hostLoseNum;
    }

    public void setHostLoseNum(String hostLoseNum) {
        this.hostLoseNum = hostLoseNum;
    }

    public String getHostLoseScore() {
        return hostLoseScore;
    }

    public void setHostLoseScore(String hostLoseScore) {
        this.hostLoseScore = hostLoseScore;
    }

    public int getHostPKDrawNum() {
        return hostPKDrawNum;
    }

    public void setHostPKDrawNum(int hostPKDrawNum) {
        this.hostPKDrawNum = hostPKDrawNum;
    }

    public int getHostPKLoseNum() {
        return hostPKLoseNum;
    }

    public void setHostPKLoseNum(int hostPKLoseNum) {
        this.hostPKLoseNum = hostPKLoseNum;
    }

    public int getHostPKWinNum() {
        return hostPKWinNum;
    }

    public void setHostPKWinNum(int hostPKWinNum) {
        this.hostPKWinNum = hostPKWinNum;
    }

    public void setHostSizeDrawNum(int hostSizeDrawNum) {
        this.hostSizeDrawNum = hostSizeDrawNum;
    }

    public void setHostSizeLoseNum(int hostSizeLoseNum) {
        this.hostSizeLoseNum = hostSizeLoseNum;
    }

    public void setHostSizeWinNum(int hostSizeWinNum) {
        this.hostSizeWinNum = hostSizeWinNum;
    }

    public String getHostWinNum() {
        return hostWinNum;
    }

    public void setHostWinNum(String hostWinNum) {
        this.hostWinNum = hostWinNum;
    }

    public String getHostWinScore() {
        return hostWinScore;
    }

    public void setHostWinScore(String hostWinScore) {
        this.hostWinScore = hostWinScore;
    }

    public List<MatchTeamInfo> getMatches() {
        return matches;
    }

    public MatchTeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
