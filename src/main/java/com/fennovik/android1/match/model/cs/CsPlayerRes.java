package com.fennovik.android1.match.model.cs;

public class CsPlayerRes {

    private String awayPlayers;
    private String hostPlayers;

    public String getAwayPlayers() {
        return awayPlayers;
    }

    public String getHostPlayers() {
        return hostPlayers;
    }
}
