/*
 * Serializable row model holding two public ints plus private strings, an int state and three
 * booleans. Getters return fields unchanged, so unset strings read as null, ints as 0 and booleans
 * as false.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * @Des 列表item
 */
public class MatchItemBean implements Serializable {

    /**
     * 透传的参数
     */
    public int roomId;
    /**
     * Like roomId, it is a public field without a getter or setter and is read or written
     * directly.
     */
    public int sportId;


    /**
     * 客队得分
     */
    private String guestScore;
    /**
     * 客队logo
     */
    private String guestTeamLogoUrl;
    /**
     * 客队名称
     */
    private String guestTeamName;
    /**
     * 主队得分
     */
    private String hostScore;
    /**
     * 主队logo
     */
    private String hostTeamLogoUrl;
    /**
     * 主队名称
     */
    private String hostTeamName;
    /**
     * id
     */
    private String id;
    /**
     * 左侧时间显示
     */
    private String leftTime;
    /**
     * 比赛名称
     */
    private String matchName;
    /**
     * 状态
     */
    private int state;
    /**
     * 右侧时间显示
     */
    private String rightTime;
    /**
     * 是否是详情
     */
    private boolean isDetail;
    /**
     * 是否是完赛
     */
    private boolean isFinishMatch;
    /**
     * 是否显示右侧时间的小字体
     */
    private boolean isShowRightSmall;


    /**
     * Scores are Strings returned as stored. An unset score is null, not "0".
     */
    public String getGuestScore() {
        return guestScore;
    }

    public String getGuestTeamLogoUrl() {
        return guestTeamLogoUrl;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getHostTeamLogoUrl() {
        return hostTeamLogoUrl;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getId() {
        return id;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getRightTime() {
        return rightTime;
    }

    /**
     * A raw int. This class defines no named state values, so callers interpret the numbers.
     */
    public int getState() {
        return state;
    }

    /**
     * All three boolean flags default to false, and each is changed only through its own setter.
     */
    public boolean isDetail() {
        return isDetail;
    }

    public boolean isFinishMatch() {
        return isFinishMatch;
    }

    public boolean isShowRightSmall() {
        return isShowRightSmall;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public void setFinishMatch(boolean finishMatch) {
        isFinishMatch = finishMatch;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setGuestTeamLogoUrl(String guestTeamLogoUrl) {
        this.guestTeamLogoUrl = guestTeamLogoUrl;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public void setHostTeamLogoUrl(String hostTeamLogoUrl) {
        this.hostTeamLogoUrl = hostTeamLogoUrl;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setRightTime(String rightTime) {
        this.rightTime = rightTime;
    }

    /**
     * Only changes the flag that selects the smaller text. rightTime itself is set separately
     * through setRightTime.
     */
    public void setShowRightSmall(boolean showRightSmall) {
        isShowRightSmall = showRightSmall;
    }

    public void setState(int state) {
        this.state = state;
    }
}
