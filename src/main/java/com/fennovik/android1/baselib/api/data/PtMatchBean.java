package com.fennovik.android1.baselib.api.data;

public class PtMatchBean {
    public String matchTime;
    public String matchStatus;
    public String homeTeamScore;
    public String awayTeamScore;
    public boolean adTotalP;
    public String leagueName;
    public String homeTeamName;
    public String awayTeamName;
    public String homeTeamLogo;
    public String awayTeamLogo;
}
