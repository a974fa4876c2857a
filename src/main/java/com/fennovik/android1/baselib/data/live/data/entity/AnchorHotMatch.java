/*
 * Describes one hot match: teams, logos, scores, league, time, status, sport type and a list of
 * anchors, plus whether the user has booked it. Only the booked flag has a setter, and everything
 * else is read through getters.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.fennovik.android1.anchor.AnchorInfo;

import java.util.List;

public class AnchorHotMatch {
    private String hostTeamName;
    private String matchTime;
    private String hostTeamScore;
    private String guestTeamScore;
    private String leagueName;
    private String matchId;
    private String guestTeamName;
    private String guestTeamLogo;
    /**
     * Named list rather than anchors as in MatchInfo. It holds AnchorInfo objects and is null when
     * unset.
     */
    private List<AnchorInfo> list;
    private String sportType;
    private String hostTeamLogo;
    private String status;
    /**
     * Defaults to false. setUserIsAppointment updates it in place, so a shown match can change
     * without being replaced.
     */
    private boolean userIsAppointment;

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
