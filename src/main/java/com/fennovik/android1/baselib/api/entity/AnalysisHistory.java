package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class AnalysisHistory {
    private int hostSizeLoseNum;
    private int hostPKWinNum;
    private int hostSizeDrawNum;
    private int hostPKLoseNum;
    private String currTeamName;
    private int hostPKDrawNum;
    private String currTeamLogo;
    private String hostDrawNum;
    private String hostLoseScore;
    private String hostWinNum;
    private MatchTeamInfo teamInfo;
    private String hostLoseNum;
    private int hostSizeWinNum;
    private String currTeamId;
    private List matches;
    private String hostWinScore;

    public String getCurrTeamId() {
        return currTeamId;
    }

    public String getCurrTeamLogo() {
        return currTeamLogo;
    }

    public String getCurrTeamName() {
        return currTeamName;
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

    public List getMatches() {
        return matches;
    }

    public MatchTeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
