package com.fennovik.android1.baselib.entity;

public class MatchStaticInfoEntity {
    public String id;
    public String hostTeamLogo;
    public String guestTeamLogo;
    public String matchId;
    public String leagueLevelColor;
    public String leagueLogo;
    public String level;
    public int seasonId;
    public String groupId;
    public String fontColor;
    public String enHostTeamName;
    public String tcHostTeamName;
    public String enGuestTeamName;
    public String tcGuestTeamName;
    public String hostTeamRank;
    public String guestTeamRank;
    public String anchorImg;
    public String aniUrl;
    private String tcLeagueName;
    private String enLeagueName;
    private String leagueName;

    public String getEnLeagueName() {
        return enLeagueName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getTcLeagueName() {
        return tcLeagueName;
    }
}
