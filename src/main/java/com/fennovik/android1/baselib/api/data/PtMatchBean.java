package com.fennovik.android1.baselib.api.data;

/**
 * The AI prediction of a match and, once it is over, how it came out.
 */
public class PtMatchBean {
    public String matchTime;
    public int matchStatus;
    public int homeTeamScore;
    public int awayTeamScore;
    public boolean adTotalP;
    public String leagueName;
    public String homeTeamName;
    public String awayTeamName;
    public String homeTeamLogo;
    public String awayTeamLogo;
    public int sportId;
    public int homeTeamCorner;
    public int awayTeamCorner;
    public String adHText;
    public String analysis;
    public String times;
}
