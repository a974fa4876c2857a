/*
 * Holds one row of the team stats tables as flat fields, each with a getter and setter that store
 * and return values without checks. Apart from hostGuestType and recentList, every value is a
 * String, so numbers and percentages stay in the text they were set with and need parsing before
 * arithmetic. One object has fields for every topic; a given table reads only its own group, and
 * unset fields stay null.
 */
package com.fennovik.android1.baselib.api.data;

/** One record of a team stats table (hostGuestType 1 total, 2 home, else away); the table reads the columns it names through their getters, recentList codes 1-4 win/lose/over/under. */
public class TeamDataBase {
    /**
     * An int, so an unset value reads 0.
     */
    private int hostGuestType;
    private String matchSize;
    /**
     * overAsia and underAsia each have a separate Num field; the pairs are set independently and
     * nothing keeps them consistent.
     */
    private String overAsia;
    private String underAsia;
    private String overAsiaNum;
    private String underAsiaNum;
    /**
     * Not copied: the getter returns the stored array and the setter keeps the one passed in, so
     * edits through either side change this row.
     */
    private int[] recentList;
    /**
     * The dx group: underDx2, overDx3 and their Num companions, each stored on its own.
     */
    private String underDx2;
    private String overDx3;
    private String overDxNum;
    private String underDxNum;
    /**
     * goal0 to goal6 and goalMoreOrEqual7 make eight bucket fields; goal is a separate field and
     * is not computed from them.
     */
    private String goal0;
    private String goal1;
    private String goal2;
    private String goal3;
    private String goal4;
    private String goal5;
    private String goal6;
    private String goalMoreOrEqual7;
    private String goal;
    /**
     * Six time buckets named in steps of 15, range15 to range90, each set on its own.
     */
    private String range15;
    private String range30;
    private String range45;
    private String range60;
    private String range75;
    private String range90;
    /**
     * Nine fields covering every pairing of win, draw and lose across two results, winAndWin
     * through loseAndLose.
     */
    private String winAndWin;
    private String winAndDraw;
    private String winAndLose;
    private String drawAndWin;
    private String drawAndDraw;
    private String drawAndLose;
    private String loseAndWin;
    private String loseAndDraw;
    private String loseAndLose;

    public int getHostGuestType() {
        return hostGuestType;
    }

    /**
     * Stores any int; the class does not limit it to a set of codes.
     */
    public void setHostGuestType(int hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public String getMatchSize() {
        return matchSize;
    }

    public void setMatchSize(String matchSize) {
        this.matchSize = matchSize;
    }

    /**
     * Returns the stored text as is, so an empty or null value goes straight back to the table.
     */
    public String getOverAsia() {
        return overAsia;
    }

    public void setOverAsia(String overAsia) {
        this.overAsia = overAsia;
    }

    public String getUnderAsia() {
        return underAsia;
    }

    public void setUnderAsia(String underAsia) {
        this.underAsia = underAsia;
    }

    public String getOverAsiaNum() {
        return overAsiaNum;
    }

    public void setOverAsiaNum(String overAsiaNum) {
        this.overAsiaNum = overAsiaNum;
    }

    public String getUnderAsiaNum() {
        return underAsiaNum;
    }

    public void setUnderAsiaNum(String underAsiaNum) {
        this.underAsiaNum = underAsiaNum;
    }

    /**
     * Returns null when no array was set; check before reading.
     */
    public int[] getRecentList() {
        return recentList;
    }

    public void setRecentList(int[] recentList) {
        this.recentList = recentList;
    }

    /**
     * Pairs with getOverDx3 in the dx group; the differing digits follow the field names.
     */
    public String getUnderDx2() {
        return underDx2;
    }

    public void setUnderDx2(String underDx2) {
        this.underDx2 = underDx2;
    }

    public String getOverDx3() {
        return overDx3;
    }

    public void setOverDx3(String overDx3) {
        this.overDx3 = overDx3;
    }

    public String getOverDxNum() {
        return overDxNum;
    }

    public void setOverDxNum(String overDxNum) {
        this.overDxNum = overDxNum;
    }

    public String getUnderDxNum() {
        return underDxNum;
    }

    public void setUnderDxNum(String underDxNum) {
        this.underDxNum = underDxNum;
    }

    /**
     * Each goal bucket getter returns its own field; no bucket is computed from another.
     */
    public String getGoal0() {
        return goal0;
    }

    public void setGoal0(String goal0) {
        this.goal0 = goal0;
    }

    public String getGoal1() {
        return goal1;
    }

    public void setGoal1(String goal1) {
        this.goal1 = goal1;
    }

    public String getGoal2() {
        return goal2;
    }

    public void setGoal2(String goal2) {
        this.goal2 = goal2;
    }

    public String getGoal3() {
        return goal3;
    }

    public void setGoal3(String goal3) {
        this.goal3 = goal3;
    }

    public String getGoal4() {
        return goal4;
    }

    public void setGoal4(String goal4) {
        this.goal4 = goal4;
    }

    public String getGoal5() {
        return goal5;
    }

    public void setGoal5(String goal5) {
        this.goal5 = goal5;
    }

    public String getGoal6() {
        return goal6;
    }

    public void setGoal6(String goal6) {
        this.goal6 = goal6;
    }

    public String getGoalMoreOrEqual7() {
        return goalMoreOrEqual7;
    }

    public void setGoalMoreOrEqual7(String goalMoreOrEqual7) {
        this.goalMoreOrEqual7 = goalMoreOrEqual7;
    }

    /**
     * Independent of the goal buckets; setting one leaves the others unchanged.
     */
    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    /**
     * Returned unchanged; the time buckets are never normalized, so they need not add up to any
     * total.
     */
    public String getRange15() {
        return range15;
    }

    public void setRange15(String range15) {
        this.range15 = range15;
    }

    public String getRange30() {
        return range30;
    }

    public void setRange30(String range30) {
        this.range30 = range30;
    }

    public String getRange45() {
        return range45;
    }

    public void setRange45(String range45) {
        this.range45 = range45;
    }

    public String getRange60() {
        return range60;
    }

    public void setRange60(String range60) {
        this.range60 = range60;
    }

    public String getRange75() {
        return range75;
    }

    public void setRange75(String range75) {
        this.range75 = range75;
    }

    public String getRange90() {
        return range90;
    }

    public void setRange90(String range90) {
        this.range90 = range90;
    }

    public String getWinAndWin() {
        return winAndWin;
    }

    public void setWinAndWin(String winAndWin) {
        this.winAndWin = winAndWin;
    }

    public String getWinAndDraw() {
        return winAndDraw;
    }

    public void setWinAndDraw(String winAndDraw) {
        this.winAndDraw = winAndDraw;
    }

    public String getWinAndLose() {
        return winAndLose;
    }

    public void setWinAndLose(String winAndLose) {
        this.winAndLose = winAndLose;
    }

    public String getDrawAndWin() {
        return drawAndWin;
    }

    public void setDrawAndWin(String drawAndWin) {
        this.drawAndWin = drawAndWin;
    }

    public String getDrawAndDraw() {
        return drawAndDraw;
    }

    public void setDrawAndDraw(String drawAndDraw) {
        this.drawAndDraw = drawAndDraw;
    }

    public String getDrawAndLose() {
        return drawAndLose;
    }

    public void setDrawAndLose(String drawAndLose) {
        this.drawAndLose = drawAndLose;
    }

    public String getLoseAndWin() {
        return loseAndWin;
    }

    public void setLoseAndWin(String loseAndWin) {
        this.loseAndWin = loseAndWin;
    }

    public String getLoseAndDraw() {
        return loseAndDraw;
    }

    public void setLoseAndDraw(String loseAndDraw) {
        this.loseAndDraw = loseAndDraw;
    }

    public String getLoseAndLose() {
        return loseAndLose;
    }

    public void setLoseAndLose(String loseAndLose) {
        this.loseAndLose = loseAndLose;
    }
}
