package com.fennovik.android1.match.model.dota;

import java.util.List;

public class DotaPlayerRes {

    private List<Object> players;
    private int position;

    public List<Object> getPlayers() {
        return players;
    }

    public void setPlayers(List<Object> players) {
        this.players = players;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
