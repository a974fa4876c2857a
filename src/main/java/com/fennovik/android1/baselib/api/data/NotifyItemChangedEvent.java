package com.fennovik.android1.baselib.api.data;

public class NotifyItemChangedEvent {
    private boolean status;
    private String sportType;
    private int matchId;
    private MatchScheduleListItemBean matchListItemBean;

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
