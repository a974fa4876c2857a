/*
 * Gathers everything the line-up share image draws for one match: league, round, time and referee,
 * plus each side's name, logo, score, coach and formation. Each side also has a separate first
 * player and the rest of its line-up. All fields have getters only, so the data is read as built.
 */
package com.fennovik.android1.baselib.api.data;

import java.io.Serializable;
import java.util.List;

/**
 * What the line-up share picture shows: both teams' line-ups (goalkeeper apart), coaches, formations and the match.
 */
public class FootballBattleArrayShareData implements Serializable {
    private String league;
    private String round;
    /**
     * Kept as a raw long; this class does not format it.
     */
    private long time;
    private String refereeName;
    private String hostName;
    private String hostLogo;
    /**
     * A string, not a number, so it is shown as received.
     */
    private String hostTeamScore;
    private String hostCoachName;
    private String hostFormation;
    /**
     * Held apart from hostList, matching the goalkeeper kept out of the list; guestPos0 does the
     * same for the guest side.
     */
    private MatchLineupItemBean hostPos0;
    /**
     * Java serialization writes these fields, so MatchLineupItemBean and the list's own class must
     * be serializable too, or writing the object throws NotSerializableException.
     */
    private List<MatchLineupItemBean> hostList;
    private String guestName;
    private String guestLogo;
    private String guestTeamScore;
    private String guestCoachName;
    private String guestFormation;
    private MatchLineupItemBean guestPos0;
    private List<MatchLineupItemBean> guestList;
    private String appDownloadUrl;

    public String getLeague() {
        return league;
    }

    public String getRound() {
        return round;
    }

    public long getTime() {
        return time;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getHostCoachName() {
        return hostCoachName;
    }

    public String getHostFormation() {
        return hostFormation;
    }

    public MatchLineupItemBean getHostPos0() {
        return hostPos0;
    }

    public List<MatchLineupItemBean> getHostList() {
        return hostList;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getGuestCoachName() {
        return guestCoachName;
    }

    public String getGuestFormation() {
        return guestFormation;
    }

    public MatchLineupItemBean getGuestPos0() {
        return guestPos0;
    }

    public List<MatchLineupItemBean> getGuestList() {
        return guestList;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }
}
