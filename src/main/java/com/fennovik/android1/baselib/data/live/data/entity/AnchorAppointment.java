/*
 * Describes a match a user can book: team names and logos, tournament, sport id, date, time and
 * status strings, and whether the user has booked it. Only the match date and the booked flag can
 * be changed.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class AnchorAppointment {
    private String hostTeamName;
    private String matchTime;
    private String statusCode;
    private String sportId;
    private String matchId;
    private String guestTeamName;
    private String guestTeamLogo;
    private String hostTeamLogo;
    /**
     * The date and time are separate strings, and nothing here parses them.
     */
    private String matchDate;
    private String status;
    /**
     * Defaults to false, so an unfilled entry reads as not booked. setUserIsAppointment lets a
     * caller update it in place without building a new entry.
     */
    private boolean userIsAppointment;
    private String tournamentName;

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

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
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
