package com.fennovik.android1.baselib.data.live.data.anchor.entity;

public class MatchInfoGroup {
    private String startTime;
    private ArrayList matchInfos;

    public ArrayList getMatchInfos() {
        return matchInfos;
    }

    public void setMatchInfos(ArrayList matchInfos) {
        this.matchInfos = matchInfos;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
