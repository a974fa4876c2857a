package com.fennovik.android1.baselib.data.match;

/**
 * Extra facts of a football match: neutral ground and arena, and the first leg of a two-leg tie.
 */
public class MatchScheduleIncrementBean {
    public int matchId;
    public int isMiddleMatch;
    public String ballArenaName;
    public int boutNum;
    public String roundCountChineseName;
    public String upBoutHostName;
    public String upBoutAwayName;
    public String upBoutHostTeamGetScore;
    public String upBoutAwayTeamGetScore;
}
