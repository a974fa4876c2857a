package com.fennovik.android1.match.model.lol;

/**
 * A LoL player of one position: status orders the team's players (lowest first), then playerId.
 */
public class LolPlayer {
    private long playerId;
    private int status;
    private String playerName;
    private String playerPicUrl;
    private String kda;
    private String warRate;

    public long getPlayerId() {
        return playerId;
    }

    public int getStatus() {
        return status;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getKda() {
        return kda;
    }

    public String getWarRate() {
        return warRate;
    }
}
