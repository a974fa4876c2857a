/*
 * Serves two row kinds of a multi-type list through getItemType: a past match with both teams,
 * scores, league and time, or a header row whose title team and record are set afterwards.
 * getItemType lacks @Override but still implements the MultiItemEntity method. Record values are
 * strings, so counts and the win rate need parsing before arithmetic.
 */
package com.fennovik.android1.match.model.kog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One past KOG match for the data tab, or a header row with a team's record.
 */
public class KogData implements MultiItemEntity {

    private String avgCount;
    private String awayTeamLogo;
    private String awayTeamName;
    private String awayTeamScore;
    private String bo;
    private String homeTeamLogo;
    private String homeTeamName;
    private String homeTeamScore;
    /**
     * Has a setter, so a row can be marked for the host side after loading.
     */
    private boolean hostFlag;
    /**
     * Defaults to 0, so header and match rows only differ once setItemType gives them distinct
     * values.
     */
    private int itemType;
    private String leagueId;
    private String leagueLogo;
    private String leagueName;
    private String loseCount;
    private String matchId;
    /**
     * Has a setter, so the stored text can be replaced after loading without touching the other
     * fields.
     */
    private String matchTime;
    private String title;
    private String titleTeamLogo;
    private String titleTeamName;
    private String wRate;
    private String winCount;

    public String getAvgCount() {
        return avgCount;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getBo() {
        return bo;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleTeamLogo() {
        return titleTeamLogo;
    }

    public void setTitleTeamLogo(String titleTeamLogo) {
        this.titleTeamLogo = titleTeamLogo;
    }

    public String getTitleTeamName() {
        return titleTeamName;
    }

    public void setTitleTeamName(String titleTeamName) {
        this.titleTeamName = titleTeamName;
    }

    public String getWRate() {
        return wRate;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * These setters match the fields of KogDataRes.History, so a header row can carry a record
     * copied from one; on a match row they stay null.
     */
    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public void setLoseCount(String loseCount) {
        this.loseCount = loseCount;
    }

    public void setAvgCount(String avgCount) {
        this.avgCount = avgCount;
    }

    public void setWRate(String wRate) {
        this.wRate = wRate;
    }
}
