package com.fennovik.android1.baselib.data.live.data.anchor.entity;

public class MatchInfoGroup {
    private ArrayList matchInfos;
    private String startTime;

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

    public static class ArrayList {


    }
}
