package com.fennovik.android1.baselib.api.data;

public class NotifyItemChangedEvent {
    private int matchId;
    private boolean status;
    private int sportType;
    private MatchScheduleListItemBean matchListItemBean;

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
