/*
 * Holds one team's standing in a league table, with ids and names for its stage, part stage and
 * group. It also carries view state for the list: showTitle and title let a row carry a block
 * heading, and showSelect and itemColor are set per row after loading.
 */
package com.fennovik.android1.match.model.kog;

/**
 * One team's row of a league table (stage, group, part stage), with the title and stripe colour of its block.
 */
public class KogLeague {

    private String avgCount;
    /**
     * Each id sits beside its name, so rows can be grouped by id while the name is what gets
     * shown.
     */
    private String groupId;
    private String groupName;
    private int itemColor;
    private String loseCount;
    private String partStageId;
    private String partStageName;
    /**
     * rank, score and totalScore are strings, so sorting them as text puts "10" before "2"; parse
     * them before ordering.
     */
    private String rank;
    private String score;
    /**
     * Both view flags default to false and have setters, so a list can switch them per row without
     * changing the standings.
     */
    private boolean showSelect;
    private boolean showTitle;
    private String stageId;
    private String stageName;
    private String teamId;
    private String teamLogo;
    private String teamName;
    private String title;
    private String totalScore;
    private String winCount;

    public String getAvgCount() {
        return avgCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public String getPartStageId() {
        return partStageId;
    }

    public String getPartStageName() {
        return partStageName;
    }

    public String getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Paired with setShowTitle, so a row can be given a heading text as well as the flag that
     * shows it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getWinCount() {
        return winCount;
    }
}
