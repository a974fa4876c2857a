package com.fennovik.android1.common.im.entity;

public class PsScore {
    public String updateTimestamp;
    public String matchId;
    public int matchTime;
    public String timePlayed;
    public String hostTeamName;
    public String enHostTeamName;
    public String guestTeamName;
    public String enGuestTeamName;
    public String tcHostTeamName;
    public String tcGuestTeamName;
    public String sportId;
    public String hostTeamNormalTimeScore;
    public String guestTeamNormalTimeScore;
    public String hostTeamScore;
    public String guestTeamScore;
    public String hostTeamLogo;
    public String guestTeamLogo;
    public String totalScore;

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getTotalScore() {
        return totalScore;
    }
}
