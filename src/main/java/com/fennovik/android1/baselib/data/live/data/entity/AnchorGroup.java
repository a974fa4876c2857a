package com.fennovik.android1.baselib.data.live.data.entity;

public class AnchorGroup {
    private String tournamentId;
    private String liveGroupName;
    private String children;
    private String liveGroupId;

    public String getChildren() {
        return children;
    }

    public String getLiveGroupId() {
        return liveGroupId;
    }

    public String getLiveGroupName() {
        return liveGroupName;
    }

    public String getTournamentId() {
        return tournamentId;
    }
}
