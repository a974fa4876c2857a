/*
 * Read-only summary of a hot match: both team names, a thumbnail id, the sport as a string and the
 * match id, with no setters to change them.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class HotMatchEntity {
    private String hostTeamName;
    private String thumbVid;
    private String sportId;
    /**
     * Held as a long, while LiveDetailEntityV4 and MatchInfo keep matchId as a String, so the
     * value must be converted when passed between them.
     */
    private long matchId;
    private String guestTeamName;

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public long getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getThumbVid() {
        return thumbVid;
    }
}
