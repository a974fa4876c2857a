/*
 * Holds one match of a player: both teams' names and scores, half-time scores, match time and
 * points.
 */
package com.fennovik.android1.baselib.api.data;

public class BasketBallPlayerMatch {
    public String homeTeamScore;
    public String awayTeamScore;
    public String homeTeamName;
    public String awayTeamName;
    public String matchTime;
    public String playerTime;
    public int points;
    public String homeTeamHalfTimeScore;
    public String awayTeamHalfTimeScore;
    public String matchId;
}
