/*
 * Read-only list of ScheduleMatch items with the current round and group id strings.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class ScheduleMatchResponse {
    /**
     * Null, not empty, when nothing has set it.
     */
    private List<ScheduleMatch> matches;
    private String currRound;
    private String currGroupId;

    public String getCurrGroupId() {
        return currGroupId;
    }

    public String getCurrRound() {
        return currRound;
    }

    public List<ScheduleMatch> getMatches() {
        return matches;
    }
}
