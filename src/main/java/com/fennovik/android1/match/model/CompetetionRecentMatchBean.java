package com.fennovik.android1.match.model;

import java.util.List;

public class CompetetionRecentMatchBean {

    public static class MatchMainInfo {
    }

    private String headTitle;
    private String matchMainInfo;
    private List<Object> matchMainInfoList;
    public String matchTime;
    public String tournamentName;

    public String getHeadTitle() {
        return headTitle;
    }

    public String getMatchMainInfo() {
        return matchMainInfo;
    }

    public List<Object> getMatchMainInfoList() {
        return matchMainInfoList;
    }
}
