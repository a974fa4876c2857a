package com.fennovik.android1.match.model.cs;

import java.util.List;

public class CsOutsMatch {

    private String awayAchieveList;
    private boolean failed;
    private List<CsOutsHalf> halfList;

    public String getAwayAchieveList() {
        return awayAchieveList;
    }

    public boolean isFailed() {
        return failed;
    }

    public List<CsOutsHalf> getHalfList() {
        return halfList;
    }
}
