package com.fennovik.android1.match.model.cs;

import java.util.List;

/**
 * The players of both teams of a CS match, for the player comparison.
 */
public class CsPlayerRes {
    private List<CsPlayer> hostPlayers;
    private List<CsPlayer> awayPlayers;

    public List<CsPlayer> getHostPlayers() {
        return hostPlayers;
    }

    public List<CsPlayer> getAwayPlayers() {
        return awayPlayers;
    }
}
