package com.fennovik.android1.match.model.dota;

public class DotaOutsStatisticRes {

    private String away;
    private String host;

    public String getAway() {
        return away;
    }

    public String getHost() {
        return host;
    }
}
