package com.fennovik.android1.baselib.api.data;

public class TennisMatchEventBean {
    private String score;
    private String points;

    public String getPoints() {
        return points;
    }

    public String getScore() {
        return score;
    }
}
