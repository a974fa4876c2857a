package com.fennovik.android1.match.model;

public class CompetetionTeamInfoBean {

    public String fromTeamName;
    public String honorTime;
    public String joinTime;
    public String leaveTime;
    public int leftDrawable;
    public String leftText;
    public String middleText;
    public String playerLogo;
    public String postion;
    public String ranking;
    public String rightText;
    public int titleType;
    public String toTeamName;
    public int transfer;
}
