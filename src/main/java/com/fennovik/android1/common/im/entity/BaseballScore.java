/*
 * Plain score holder with no Gson annotations and no PsBean parent, so it declares its own matchId
 * and updateTimestamp. Every other member is a getter or setter over one private field.
 */
package com.fennovik.android1.common.im.entity;

/**
 * A baseball score push ("baseballScore" on the event bus): the runs of each side, the inning
 * ("disk") each side is in, the game score texts, which side bats, and the status code.
 */
public class BaseballScore {
    /**
     * matchId is public, so callers can change it through setMatchId or by assigning the field
     * directly; both write the same value.
     */
    public int matchId;
    private long updateTimestamp;
    private int statusCode;
    private int hostTeamScore;
    private int guestTeamScore;
    private int hostCurrentDisk;
    private int guestCurrentDisk;
    private String hostGameScore;
    private String guestGameScore;
    /** 1: the home side bats, 2: the away side. */
    private int side;

    /**
     * Leaves every field at its default: the numbers are 0 and both game score texts are null.
     */
    public BaseballScore() {
    }

    /**
     * Sets only the id, the status and the two run totals. updateTimestamp and both disks stay 0,
     * the game score texts stay null, and side stays 0, which is neither of its two documented
     * values. For example, new BaseballScore(5, 2, 3, 1) gives host 3, guest 1 and side 0.
     */
    public BaseballScore(int matchId, int statusCode, int hostTeamScore, int guestTeamScore) {
        this.matchId = matchId;
        this.statusCode = statusCode;
        this.hostTeamScore = hostTeamScore;
        this.guestTeamScore = guestTeamScore;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public void setHostCurrentDisk(int hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public void setGuestCurrentDisk(int guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }
}
