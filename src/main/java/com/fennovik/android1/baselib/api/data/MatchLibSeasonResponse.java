package com.fennovik.android1.baselib.api.data;

public class MatchLibSeasonResponse {
    private String seasons;

    public String getSeasons() {
        return seasons;
    }
}
