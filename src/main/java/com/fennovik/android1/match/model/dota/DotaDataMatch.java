/*
 * Holds one row of a team's match history and tells a multi-type list adapter, through
 * getItemType, which row layout to use for it. Values are mostly strings kept as they came, so
 * scores, counts and values must be parsed before any arithmetic, and any unset one is null. The
 * team, score, league and value fields have only getters. The title team, record counts, league
 * flags, times, host flags and item type have setters, so they can be filled in after the object
 * exists.
 */
package com.fennovik.android1.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One past match of a team for the data tab, or a header row with the team's record.
 */
public class DotaDataMatch implements MultiItemEntity {

    private String awayTeamLogo;
    private String awayTeamName;
    private String awayTeamScore;
    private String awayValue;
    private String bo;
    private String drawCount;
    private String failCount;
    private boolean filterLeague;
    private String homeTeamLogo;
    private String homeTeamName;
    private String homeTeamScore;
    private String homeValue;
    private boolean hostFlag;
    /**
     * Kept as an int, unlike the boolean hostFlag, and it stays 0 until setHostWinFlag or the data
     * assigns it.
     */
    private int hostWinFlag;
    private String leagueLogo;
    private String leagueName;
    private String matchCount;
    private String matchTimeStr;
    /**
     * Read and set independently of filterLeague; nothing in this class ties one flag to the
     * other.
     */
    private boolean showFilterLeague;
    private boolean showLeague;
    private String titleTeamLogo;
    private String titleTeamName;
    private String winCount;

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getAwayValue() {
        return awayValue;
    }

    public String getBo() {
        return bo;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public String getFailCount() {
        return failCount;
    }

    public boolean isFilterLeague() {
        return filterLeague;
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

    public String getHomeValue() {
        return homeValue;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public int getHostWinFlag() {
        return hostWinFlag;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public boolean isShowFilterLeague() {
        return showFilterLeague;
    }

    public boolean isShowLeague() {
        return showLeague;
    }

    public String getTitleTeamLogo() {
        return titleTeamLogo;
    }

    public String getTitleTeamName() {
        return titleTeamName;
    }

    public String getWinCount() {
        return winCount;
    }

    /**
     * Defaults to 0, so every row uses view type 0 until setItemType is called. A header row and a
     * match row need different values for the adapter to tell them apart.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * BaseRecyclerViewAdapterHelper's multi-type adapter reads this value to choose the layout for
     * the row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Has a setter, unlike the other home-team fields, so it can be assigned after the object is
     * built.
     */
    private String homeTeamId;

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }
    /**
     * Separate from matchTimeStr, and each has its own setter, so setting one leaves the other as
     * it was.
     */
    private String matchTime;

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setHostWinFlag(int hostWinFlag) {
        this.hostWinFlag = hostWinFlag;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public void setShowLeague(boolean showLeague) {
        this.showLeague = showLeague;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public void setTitleTeamName(String titleTeamName) {
        this.titleTeamName = titleTeamName;
    }

    public void setTitleTeamLogo(String titleTeamLogo) {
        this.titleTeamLogo = titleTeamLogo;
    }

    public void setMatchCount(String matchCount) {
        // These record setters let a header row carry a team's totals, which a match row leaves
        // null.
        this.matchCount = matchCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public void setFailCount(String failCount) {
        this.failCount = failCount;
    }

    public void setShowFilterLeague(boolean showFilterLeague) {
        this.showFilterLeague = showFilterLeague;
    }

    public void setFilterLeague(boolean filterLeague) {
        this.filterLeague = filterLeague;
    }
}
