/*
 * Stores a scores text beside int host and guest scores, an int total, a times text and an int
 * session; session can only be set and times only read.
 */
package com.fennovik.android1.baselib.api.entity;

public class Bdan {
    /**
     * Nothing in this class ties scores to hostScore, guestScore or total, because each one is set
     * on its own.
     */
    private String scores;
    private int total;
    private String times;
    private int session;
    private int guestScore;
    private int hostScore;

    public int getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
    }

    public int getHostScore() {
        return hostScore;
    }

    public void setHostScore(int hostScore) {
        this.hostScore = hostScore;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public String getTimes() {
        return times;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
