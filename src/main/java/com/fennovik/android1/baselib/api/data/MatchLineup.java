package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class MatchLineup {
    private List<MatchLineupItemBean> hostTeamMatchLineupList;
    private String guestTeamLogo;
    private String guestCoachName;
    private String guestCoachPic;
    private List<MatchLineupItemBean> guestTeamMatchLineupList;
    private String hostCoachPic;
    private String hostCoachName;
    private String hostTeamLogo;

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

    public static class MatchLineupItemBean {


    }
}
