package com.fennovik.android1.baselib.api.data;

public class TennisMatchEventBean {
    private String points;
    private String score;

    public String getPoints() {
        return points;
    }

    public String getScore() {
        return score;
    }
}
