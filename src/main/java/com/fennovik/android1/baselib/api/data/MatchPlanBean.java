/*
 * Describes one planned match: the two teams with names and logos, match time, round, sport type
 * and a status code with its name. Every field but userIsAppointment has only a getter, so those
 * values can be set only inside the class or by reflection.
 */
package com.fennovik.android1.baselib.api.data;

public class MatchPlanBean {
    private String hostTeamName;
    private String matchTime;
    private String matchId;
    private String guestTeamName;
    private String guestTeamLogo;
    private int sportType;
    private String hostTeamLogo;
    private String round;
    private int status;
    private String statusName;
    /**
     * The one flag code outside can change; it reads false until set.
     */
    private boolean userIsAppointment;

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

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getRound() {
        return round;
    }

    public int getSportType() {
        return sportType;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    /**
     * Changes this instance only, so any list or view holding the same object sees the new value
     * on its next read.
     */
    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
