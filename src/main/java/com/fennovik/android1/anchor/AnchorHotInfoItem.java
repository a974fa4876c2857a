/*
 * Holds one match's league, teams, scores and anchors, plus state used when showing the match.
 * Most fields have only getters. The team names, the appointment flag, the count index and the
 * current anchor can also be set. childAnchors starts as an empty list that callers fill through
 * its getter.
 */
package com.fennovik.android1.anchor;

import java.util.ArrayList;
import java.util.List;

/** A match of a tournament and the anchors showing it. */
public class AnchorHotInfoItem {
    private String matchId;
    private String tournamentId;
    private String leagueName;
    private String leagueLogo;
    private String hostTeamName;
    private String hostTeamLogo;
    /**
     * Scores are kept as strings, and nothing here parses them.
     */
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    private boolean userIsAppointment;
    /**
     * May be null, unlike childAnchors, which has a default list.
     */
    private List<Anchor> anchorList;
    /**
     * Starts empty; getChildAnchors returns this same list, so rows added through it belong to the
     * item.
     */
    private List<ChildAnchor> childAnchors = new ArrayList<>();
    private int countIndex;
    private Anchor currentAnchor;

    public String getMatchId() {
        return matchId;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public boolean getUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public List<ChildAnchor> getChildAnchors() {
        return childAnchors;
    }

    public int getCountIndex() {
        return countIndex;
    }

    public void setCountIndex(int countIndex) {
        this.countIndex = countIndex;
    }

    /**
     * Null until setCurrentAnchor is called.
     */
    public Anchor getCurrentAnchor() {
        return currentAnchor;
    }

    public void setCurrentAnchor(Anchor currentAnchor) {
        this.currentAnchor = currentAnchor;
    }
}
