package com.fennovik.android1.match.model.cs;

import java.util.List;

public class CsOutsHalf {

    private String awayCamp;
    private int half;
    private String hostCamp;
    private List<Object> rounds;

    public String getAwayCamp() {
        return awayCamp;
    }

    public int getHalf() {
        return half;
    }

    public String getHostCamp() {
        return hostCamp;
    }

    public List<Object> getRounds() {
        return rounds;
    }
}
