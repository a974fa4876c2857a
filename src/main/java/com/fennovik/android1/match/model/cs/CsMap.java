package com.fennovik.android1.match.model.cs;

/**
 * One map of a CS match and the rounds each team won on it.
 */
public class CsMap {
    private String mapName;
    private String mapLogo;
    private String hostScore;
    private String awayScore;

    public String getMapName() {
        return mapName;
    }

    public String getMapLogo() {
        return mapLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayScore() {
        return awayScore;
    }
}
