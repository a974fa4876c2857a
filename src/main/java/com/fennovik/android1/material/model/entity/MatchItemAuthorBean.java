/*
 * Serializable record of an author's picture address, name and two counts. Getters and setters
 * pass values through unchanged.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * @Des 赛程下的作者信息
 */
public class MatchItemAuthorBean implements Serializable {
    /**
     * 头像
     */
    private String headUrl;
    /**
     * 近十场胜场数
     */
    private int lastTenWin;
    /**
     * 名称
     */
    private String nickname;
    /**
     * 总场次
     */
    private int sumCount;

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * An int that defaults to 0. No check ties it to ten or to sumCount, so any value set is
     * returned as is.
     */
    public int getLastTenWin() {
        return lastTenWin;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Also defaults to 0. Callers that divide by it to get a ratio must handle zero themselves.
     */
    public int getSumCount() {
        return sumCount;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setLastTenWin(int lastTenWin) {
        this.lastTenWin = lastTenWin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }
}
