/*
 * Public fields for one player's stats. The assist field is a String, while goals and the other
 * counts are ints.
 */
package com.fennovik.android1.information.ui.profile.data;

public class MatchPlayerBean {
    public String assist;
    public int goals;
    public int penalties;
    public String nationality;
    public int presence;
    public int playingTime;
    public String teamName;
    public int playerId;
    public String playerName;
    public String playerLogo;
}
