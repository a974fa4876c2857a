package com.fennovik.android1.match.model.dota;

import java.util.List;

/**
 * The players of one position (1 to 5) in a Dota match, both teams.
 */
public class DotaPlayerRes {

    private List<DotaPlayer> players;
    private int position;

    public List<DotaPlayer> getPlayers() {
        return players;
    }

    public void setPlayers(List<DotaPlayer> players) {
        this.players = players;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
