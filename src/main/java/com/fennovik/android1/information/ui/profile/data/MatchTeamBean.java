package com.fennovik.android1.information.ui.profile.data;

/**
 * A team of a ranking: its name, its total and the player count.
 */
public class MatchTeamBean {
    public String cnName;
    public int total;
    public String playerNum;
}
