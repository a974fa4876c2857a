/*
 * Groups a list of matches under one start time string. Both the list and the time can be replaced
 * through setters, and the list is stored as the same reference it was given.
 */
package com.fennovik.android1.baselib.data.live.data.anchor.entity;

import java.util.List;

public class MatchInfoGroup {
    private List<MatchInfo> matchInfos;
    private String startTime;

    public List<MatchInfo> getMatchInfos() {
        return matchInfos;
    }

    public void setMatchInfos(List<MatchInfo> matchInfos) {
        this.matchInfos = matchInfos;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public static class ArrayList {


    }
}
