/*
 * Serves as a row in a list of a team's past CS games, or as the header row of that list. It keeps
 * the teams both as host and away and as left and right. Only the left and right fields have
 * setters, along with the int ids, bgColor, matchTimeStr and itemType. The code that builds the
 * list can therefore fill the display side from the received host and away data without losing the
 * originals.
 */
package com.fennovik.android1.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One past CS game of a team, or a header row (item type HEADER) naming the team.
 */
public class CsDataBattle implements MultiItemEntity {

    private String awayLogo;
    private String awayName;
    private String awayScore;
    /**
     * Has only a setter here, so its value comes from the list builder. It defaults to 0.
     */
    private int bgColor;
    /**
     * These int fields are separate from the named stats below. firstFiveId, firstTenId, r1Id and
     * r16Id can be set from outside, while win5, win10, r1 and r16 cannot.
     */
    private int firstFiveId;
    private int firstTenId;
    private String hostLogo;
    private String hostName;
    private String hostScore;
    private String hostTeamId;
    /**
     * An int flag, not a boolean, so any code that reads it must compare the number itself.
     */
    private int isWinner;
    private String leagueName;
    /**
     * leftScore has both a getter and a setter. leftLogo and leftName below have only setters.
     */
    private String leftScore;
    private String mapName;
    /**
     * The raw time and its display text matchTimeStr are separate fields, and only the display
     * text has a setter, so setting one never changes the other.
     */
    private String matchTime;
    private String matchTimeStr;
    private int r1;
    private int r16;
    private int r16Id;
    private int r1Id;
    private String rightLogo;
    private String rightName;
    private String rightScore;
    private int win10;
    private int win5;

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getFirstFiveId() {
        return firstFiveId;
    }

    public int getFirstTenId() {
        return firstTenId;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getHostTeamId() {
        return hostTeamId;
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

    public String getMapName() {
        return mapName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public int getR1() {
        return r1;
    }

    public int getR16() {
        return r16;
    }

    public int getR16Id() {
        return r16Id;
    }

    public int getR1Id() {
        return r1Id;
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

    public int getWin10() {
        return win10;
    }

    public int getWin5() {
        return win5;
    }

    /**
     * Declared after the getters but used by getItemType. It is 0 until setItemType is called, so
     * every row's type must be set before the adapter reads it.
     */
    private int itemType;
    private String leftLogo;
    private String leftName;

    public void setFirstFiveId(int firstFiveId) {
        this.firstFiveId = firstFiveId;
    }

    public void setFirstTenId(int firstTenId) {
        this.firstTenId = firstTenId;
    }

    /**
     * Marks the row as a game or a header. Header rows are built by setting this together with the
     * left and right name and logo.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public void setR16Id(int r16Id) {
        this.r16Id = r16Id;
    }

    public void setR1Id(int r1Id) {
        this.r1Id = r1Id;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightScore(String rightScore) {
        this.rightScore = rightScore;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
