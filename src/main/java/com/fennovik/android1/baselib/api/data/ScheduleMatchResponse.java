package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class ScheduleMatchResponse {
    private String currGroupId;
    private List matches;
    private String currRound;

    public String getCurrGroupId() {
        return currGroupId;
    }

    public String getCurrRound() {
        return currRound;
    }

    public List getMatches() {
        return matches;
    }
}
