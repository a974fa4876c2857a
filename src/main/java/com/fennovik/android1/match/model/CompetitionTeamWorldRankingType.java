package com.fennovik.android1.match.model;

/**
 * A region or season a world ranking can be narrowed to: its id and name (value).
 */
public class CompetitionTeamWorldRankingType {
    public int id;
    public String value;
}
