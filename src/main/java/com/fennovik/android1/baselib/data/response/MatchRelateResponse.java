/*
 * Holds a match's related matches in two lists, going and upcoming, read through their getters;
 * either may be null if not set.
 */
package com.fennovik.android1.baselib.data.response;

import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;

import java.util.List;

public class MatchRelateResponse {
    public List<MatchScheduleListItemBean> going;
    public List<MatchScheduleListItemBean> uncoming;

    public List<MatchScheduleListItemBean> getGoing() {
        return going;
    }

    public List<MatchScheduleListItemBean> getUncoming() {
        return uncoming;
    }

}
