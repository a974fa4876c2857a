/*
 * Holds both teams' line-ups for a match: for host and guest each, the coach's name and picture,
 * the team logo and a list of MatchLineupItemBean players. It has getters only, so any part the
 * source omits stays null, and a reader must check the lists before iterating.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class MatchLineup {
    private String guestCoachName;
    private List<MatchLineupItemBean> guestTeamMatchLineupList;
    private String hostCoachPic;
    private String guestTeamLogo;
    private String hostTeamLogo;
    private String guestCoachPic;
    private List<MatchLineupItemBean> hostTeamMatchLineupList;
    private String hostCoachName;

    public String getGuestCoachName() {
        return guestCoachName;
    }

    public String getGuestCoachPic() {
        return guestCoachPic;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public List<MatchLineupItemBean> getGuestTeamMatchLineupList() {
        return guestTeamMatchLineupList;
    }

    public String getHostCoachName() {
        return hostCoachName;
    }

    public String getHostCoachPic() {
        return hostCoachPic;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public List<MatchLineupItemBean> getHostTeamMatchLineupList() {
        return hostTeamMatchLineupList;
    }
}
