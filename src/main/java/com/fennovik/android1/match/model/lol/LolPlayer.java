package com.fennovik.android1.match.model.lol;

public class LolPlayer {

    private String playerId;
    private String status;

    public String getPlayerId() {
        return playerId;
    }

    public String getStatus() {
        return status;
    }
}
