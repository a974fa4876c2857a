package com.fennovik.android1.baselib.data.live.data.entity;

public class AnchorAppointment {
    private String matchTime;
    private String hostTeamName;
    private String guestTeamName;
    private String sportId;
    private boolean userIsAppointment;
    private String tournamentName;
    private String matchId;
    private String matchDate;
    private String hostTeamLogo;
    private String guestTeamLogo;
    private String statusCode;
    private String status;

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getSportId() {
        return sportId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
