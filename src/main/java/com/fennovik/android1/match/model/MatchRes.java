/*
 * Splits a list of matches into three lists by state: finished, going and upcoming. The getters
 * return the lists as held, so any list that was never filled is null.
 */
package com.fennovik.android1.match.model;

import com.fennovik.android1.baselib.data.MatchItem;

import java.util.List;

public class MatchRes {

    private List<MatchItem> finish;
    private List<MatchItem> going;
    private List<MatchItem> uncoming;

    public List<MatchItem> getFinish() {
        return finish;
    }

    public List<MatchItem> getGoing() {
        return going;
    }

    public List<MatchItem> getUncoming() {
        return uncoming;
    }
}
