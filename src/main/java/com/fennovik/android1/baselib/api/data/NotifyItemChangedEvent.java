package com.fennovik.android1.baselib.api.data;

public class NotifyItemChangedEvent {
    private boolean status;
    private MatchScheduleListItemBean matchListItemBean;
    private int matchId;
    private String sportType;

    public int getMatchId() {
        return matchId;
    }

    public MatchScheduleListItemBean getMatchListItemBean() {
        return matchListItemBean;
    }

    public String getSportType() {
        return sportType;
    }

    public boolean isStatus() {
        return status;
    }
}
