/*
 * Describes one match: team names, logos and scores, league, date, time, status and sport, plus
 * the anchors tied to it and booking flags. Scores and status are strings, and nothing here parses
 * or checks them. Apart from last, only the match date and the user's booked flag have setters, so
 * a caller can change those in place without building a new object.
 */
package com.fennovik.android1.baselib.data.live.data.anchor.entity;

import java.util.List;

public class MatchInfo {
    private String matchTime;
    private String statusCode;
    private String hostTeamScore;
    private String guestTeamScore;
    private String leagueName;
    private String matchId;
    private String guestTeamLogo;
    private String matchDate;
    private String status;
    private String hostTeamName;
    private String guestTeamName;
    private String sportType;
    private String hostTeamLogo;
    /**
     * This is null when nothing filled it, so readers should check it before iterating.
     */
    private List<AnchorInfo2> anchors;
    private boolean userIsAppointment;
    private String anchorId;
    private boolean last;
    private boolean enableAppointment;

    /** Whether the match can still be booked. */
    public boolean enableAppointment() {
        // This getter is named without the usual is prefix. The flag defaults to false, so an
        // unfilled match reads as not bookable.
        return enableAppointment;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public List<AnchorInfo2> getAnchors() {
        return anchors;
    }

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

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getLeagueName() {
        return leagueName;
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

    public String getSportType() {
        return sportType;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * This differs from enableAppointment: this flag says whether the current user has booked,
     * while that one says whether booking is open at all.
     */
    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
