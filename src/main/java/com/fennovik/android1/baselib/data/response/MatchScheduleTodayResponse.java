/*
 * Holds the schedule split into five groups and the ids of its matches, with a check for whether
 * any group has a match.
 */
package com.fennovik.android1.baselib.data.response;

import java.util.ArrayList;

/**
 * 今日赛程: the schedule grouped by state (going, upcoming, finished, unknown, pinned top) and the
 * ids of all its matches.
 */
public class MatchScheduleTodayResponse {
    public MathScheduleTodayResponseItem going;
    public MathScheduleTodayResponseItem uncoming;
    public MathScheduleTodayResponseItem finished;
    public MathScheduleTodayResponseItem unknown;
    public MathScheduleTodayResponseItem top;
    public ArrayList<Integer> matchIds = new ArrayList<>();
    /**
     * transient, so serializers such as Gson skip it; it changes only through setEmpty and is not
     * worked out from the groups, unlike hasData.
     */
    private transient boolean empty;

    public MathScheduleTodayResponseItem getGoing() {
        return going;
    }

    public MathScheduleTodayResponseItem getUncoming() {
        return uncoming;
    }

    public MathScheduleTodayResponseItem getFinished() {
        return finished;
    }

    public MathScheduleTodayResponseItem getUnknown() {
        return unknown;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /** True when any group holds a match. */
    public boolean hasData() {
        // Checks the five groups in order, top included, and returns at the first non-empty one; a
        // null group or a null match list counts as empty.
        for (MathScheduleTodayResponseItem item : new MathScheduleTodayResponseItem[]{going, uncoming, finished, unknown, top}) {
            if (item != null && item.matches != null && !item.matches.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
