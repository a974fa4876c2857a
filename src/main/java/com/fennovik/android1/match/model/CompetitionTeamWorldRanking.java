package com.fennovik.android1.match.model;

/**
 * A team's place in a world ranking: rank, name, logo, region and points.
 */
public class CompetitionTeamWorldRanking {
    public int rank;
    public String teamName;
    public String teamLogo;
    public String regionName;
    public String score;
}
