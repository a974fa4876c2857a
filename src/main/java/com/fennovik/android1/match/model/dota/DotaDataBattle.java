/*
 * Serves as a row in a list of a team's past MOBA games, with a getter and a setter for every
 * field. For each event (first blood, first tower, five kills, ten kills, small dragon, big
 * dragon) it keeps two values: a string naming the team that got it and a separate int. Likewise,
 * scores and names appear both as host and away and as left and right. Because every field can be
 * set, the code that builds the list can fill the display fields (left and right, the int ids,
 * matchTimeStr, isWinner) from the received team ids, scores and times.
 */
package com.fennovik.android1.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One past MOBA game of a team: result, score and achievement icons.
 */
public class DotaDataBattle implements MultiItemEntity {

    private String awayLogo;
    /**
     * The int event fields default to 0 until set. They are not derived from the matching team-id
     * strings, so each must be assigned on its own.
     */
    private int bigDragonId;
    private String durationStr;
    private int firstBloodId;
    private int firstTowerId;
    private int fiveKillId;
    private String hostLogo;
    private String hostName;
    /**
     * An int flag, not a boolean. Code that reads it must compare the number itself.
     */
    private int isWinner;
    private String leagueName;
    /**
     * leftScore and rightScore are held apart from hostScore and awayScore below. Writing one pair
     * never updates the other.
     */
    private String leftScore;
    private String matchTimeStr;
    private String rightLogo;
    private String rightName;
    private String rightScore;
    private int smallDragonId;
    private int tenKillId;

    public String getAwayLogo() {
        return awayLogo;
    }

    public int getBigDragonId() {
        return bigDragonId;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public int getFirstBloodId() {
        return firstBloodId;
    }

    public int getFirstTowerId() {
        return firstTowerId;
    }

    public int getFiveKillId() {
        return fiveKillId;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public int getIsWinner() {
        return isWinner;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeftScore() {
        return leftScore;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightScore() {
        return rightScore;
    }

    public int getSmallDragonId() {
        return smallDragonId;
    }

    public int getTenKillId() {
        return tenKillId;
    }

    /**
     * Read by the adapter through getItemType. It is 0 until setItemType is called.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The host team id. Comparing it with winTeamId or an event's team id tells whether the host
     * got that result.
     */
    private String hostTeamId;

    public String getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }
    private String awayName;

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }
    /**
     * The received host score, kept apart from the display leftScore.
     */
    private String hostScore;

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }
    private String awayScore;

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }
    /**
     * Names the winning team by id, as a string. isWinner is a separate int that this class never
     * derives from it.
     */
    private String winTeamId;

    public String getWinTeamId() {
        return winTeamId;
    }

    public void setWinTeamId(String winTeamId) {
        this.winTeamId = winTeamId;
    }
    /**
     * The raw time. matchTimeStr is a separate text that this class does not compute from it.
     */
    private String matchTime;

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }
    /**
     * Each event's team-id string says which side got that event. An empty or null value leaves
     * the event with no owner here.
     */
    private String firstBloodTeamId;

    public String getFirstBloodTeamId() {
        return firstBloodTeamId;
    }

    public void setFirstBloodTeamId(String firstBloodTeamId) {
        this.firstBloodTeamId = firstBloodTeamId;
    }
    private String firstTowerTeamId;

    public String getFirstTowerTeamId() {
        return firstTowerTeamId;
    }

    public void setFirstTowerTeamId(String firstTowerTeamId) {
        this.firstTowerTeamId = firstTowerTeamId;
    }
    private String fiveKillTeamId;

    public String getFiveKillTeamId() {
        return fiveKillTeamId;
    }

    public void setFiveKillTeamId(String fiveKillTeamId) {
        this.fiveKillTeamId = fiveKillTeamId;
    }
    private String tenKillTeamId;

    public String getTenKillTeamId() {
        return tenKillTeamId;
    }

    public void setTenKillTeamId(String tenKillTeamId) {
        this.tenKillTeamId = tenKillTeamId;
    }
    private String smallDragonTeamId;

    public String getSmallDragonTeamId() {
        return smallDragonTeamId;
    }

    public void setSmallDragonTeamId(String smallDragonTeamId) {
        this.smallDragonTeamId = smallDragonTeamId;
    }
    private String bigDragonTeamId;

    public String getBigDragonTeamId() {
        return bigDragonTeamId;
    }

    public void setBigDragonTeamId(String bigDragonTeamId) {
        this.bigDragonTeamId = bigDragonTeamId;
    }

    /**
     * These setters fill the display and event fields. The class runs no checks and derives
     * nothing on its own.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
    }

    public void setRightScore(String rightScore) {
        this.rightScore = rightScore;
    }

    /**
     * Must be set by the list builder, because nothing here computes it from winTeamId.
     */
    public void setIsWinner(int isWinner) {
        this.isWinner = isWinner;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public void setFirstBloodId(int firstBloodId) {
        this.firstBloodId = firstBloodId;
    }

    public void setFirstTowerId(int firstTowerId) {
        this.firstTowerId = firstTowerId;
    }

    public void setFiveKillId(int fiveKillId) {
        this.fiveKillId = fiveKillId;
    }

    public void setTenKillId(int tenKillId) {
        this.tenKillId = tenKillId;
    }

    public void setSmallDragonId(int smallDragonId) {
        this.smallDragonId = smallDragonId;
    }

    public void setBigDragonId(int bigDragonId) {
        this.bigDragonId = bigDragonId;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }
}
