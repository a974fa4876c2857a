package com.fennovik.android1.match.model;

public class MatchAchieveData {

    private int resId;

    public int getResId() {
        return resId;
    }
}
