/*
 * Holds one schedule group as plain data: a count and the match list. The list starts empty, and
 * count is stored as given, never computed from the list's size.
 */
package com.fennovik.android1.baselib.data.response;

import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the schedule: its match count and matches.
 */
public class MathScheduleTodayResponseItem {
    public int count;
    public List<MatchScheduleListItemBean> matches = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MatchScheduleListItemBean> getMatches() {
        return matches;
    }
}
