package com.fennovik.android1.common.im.entity;

public class PsScore {
    public String updateTimestamp;
    public Integer matchId;
    public int matchTime;
    public String timePlayed;
    public String hostTeamName;
    public String enHostTeamName;
    public String guestTeamName;
    public String enGuestTeamName;
    public String tcHostTeamName;
    public String tcGuestTeamName;
    public String sportId;
    public Integer hostTeamNormalTimeScore;
    public Integer guestTeamNormalTimeScore;
    public int hostTeamScore;
    public int guestTeamScore;
    public String hostTeamLogo;
    public String guestTeamLogo;
    public int totalScore;

    public void setGuestTeamNormalTimeScore(Integer guestTeamNormalTimeScore) {
        this.guestTeamNormalTimeScore = guestTeamNormalTimeScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setHostTeamNormalTimeScore(Integer hostTeamNormalTimeScore) {
        this.hostTeamNormalTimeScore = hostTeamNormalTimeScore;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
