package com.fennovik.android1.baselib.api.data;

public class NotifyItemChangedEvent {
    private MatchScheduleListItemBean matchListItemBean;
    private int matchId;
    private int sportType;
    private boolean status;

    public int getMatchId() {
        return matchId;
    }

    public MatchScheduleListItemBean getMatchListItemBean() {
        return matchListItemBean;
    }

    public int getSportType() {
        return sportType;
    }

    public boolean isStatus() {
        return status;
    }

    public static class MatchScheduleListItemBean {


    }
}
