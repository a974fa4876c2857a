package com.fennovik.android1.baselib.data.live.data.entity;

import java.util.List;

public class AnchorHotMatch {
    private String guestTeamScore;
    private String matchTime;
    private String hostTeamName;
    private String guestTeamName;
    private List<AnchorInfo> list;
    private String sportType;
    private String leagueName;
    private boolean userIsAppointment;
    private String matchId;
    private String hostTeamLogo;
    private String hostTeamScore;
    private String guestTeamLogo;
    private String status;

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public List<AnchorInfo> getList() {
        return list;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getSportType() {
        return sportType;
    }

    public String getStatus() {
        return status;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
