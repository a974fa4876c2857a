package com.fennovik.android1.common.im.entity;

/**
 * One event of an e-sports push: the achievement (an AchieveEnum code) and the team that made it.
 */
public class ESportPushEvent {
    private int achieveId;
    private String teamName;

    public int getAchieveId() {
        return achieveId;
    }

    public String getTeamName() {
        return teamName;
    }
}
