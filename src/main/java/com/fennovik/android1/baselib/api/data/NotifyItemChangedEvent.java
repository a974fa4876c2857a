/*
 * Carries a change to one match list item: match id, a boolean status, sport type and the item
 * bean, all fixed at construction and exposed only through getters.
 */
package com.fennovik.android1.baselib.api.data;

import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;

public class NotifyItemChangedEvent {
    /**
     * An int here, while MatchPlanBean and ScheduleMatch keep matchId as a String.
     */
    private int matchId;
    private boolean status;
    private int sportType;
    private MatchScheduleListItemBean matchListItemBean;

    public NotifyItemChangedEvent(int matchId, boolean status, int sportType, MatchScheduleListItemBean matchListItemBean) {
        this.matchId = matchId;
        this.status = status;
        this.sportType = sportType;
        this.matchListItemBean = matchListItemBean;
    }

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
}
