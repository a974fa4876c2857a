/*
 * A read-only view of one match. With no setters and no constructor taking values, its fields
 * start at Java defaults and are filled reflectively, as a JSON parser does. Scores are ints and
 * matchTime is a long. hasLive and lmtMode are int codes, not booleans, so callers compare them to
 * values rather than test them.
 */
package com.fennovik.android1.information.ui.home.bean;

/**
 * A match of a special (event) block: teams, score, state and whether it is streamed.
 */
public class MatchData {
    private int matchId;
    private int sportId;
    private String leagueName;
    private long matchTime;
    /**
     * The numeric state; matchStatusDesc beside it carries the text to show.
     */
    private int matchStatus;
    private String matchStatusDesc;
    private String hostTeamName;
    private String hostTeamLogo;
    private int hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private int guestTeamScore;
    private int hasLive;
    private int lmtMode;

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHasLive() {
        return hasLive;
    }

    public int getLmtMode() {
        return lmtMode;
    }
}
