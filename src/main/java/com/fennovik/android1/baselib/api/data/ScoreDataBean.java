/*
 * Every field has a plain getter and setter without checks, so any value, negatives included, is
 * stored as given. Each row carries its own promotionId and promotionCnName, named like the fields
 * of Promotion.
 */
package com.fennovik.android1.baselib.api.data;

/** One team's row of a basketball standings group. */
public class ScoreDataBean {
    private int teamId;
    private String teamName;
    private String teamLogo;
    private int rank;
    private int winNum;
    private int loseNum;
    /**
     * A double whose scale is not fixed by this class; formatting is left to the reader.
     */
    private double wRate;
    /**
     * gameBehind and streak are kept as text, so values pass through exactly as given and need
     * parsing for any math.
     */
    private String gameBehind;
    /**
     * The last-ten record is two separate counts; for example 7 and 3 read as a 7-3 record, and
     * they are not checked to add up to ten.
     */
    private int recentTenWin;
    private int recentTenLose;
    private String streak;
    /**
     * An int that reads 0 when absent.
     */
    private int promotionId;
    private String promotionCnName;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getWinNum() {
        return winNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }

    public int getLoseNum() {
        return loseNum;
    }

    public void setLoseNum(int loseNum) {
        this.loseNum = loseNum;
    }

    public double getWRate() {
        return wRate;
    }

    public void setWRate(double wRate) {
        this.wRate = wRate;
    }

    public String getGameBehind() {
        return gameBehind;
    }

    public void setGameBehind(String gameBehind) {
        this.gameBehind = gameBehind;
    }

    public int getRecentTenWin() {
        return recentTenWin;
    }

    public void setRecentTenWin(int recentTenWin) {
        this.recentTenWin = recentTenWin;
    }

    public int getRecentTenLose() {
        return recentTenLose;
    }

    public void setRecentTenLose(int recentTenLose) {
        this.recentTenLose = recentTenLose;
    }

    public String getStreak() {
        return streak;
    }

    public void setStreak(String streak) {
        this.streak = streak;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionCnName() {
        return promotionCnName;
    }

    public void setPromotionCnName(String promotionCnName) {
        this.promotionCnName = promotionCnName;
    }
}
