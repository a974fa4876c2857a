/*
 * Holds the latest event of each match, keyed by match id. isEmpty reports a flag set by the
 * caller, not the map's size.
 */
package com.fennovik.android1.score.ui.match.scorelist.bean;

import com.fennovik.android1.baselib.data.match.MatchEventBean;

import java.util.HashMap;

/**
 * The list's latest events by match id.
 */
public class MatchEventListResponse {
    public HashMap<Integer, MatchEventBean> dataList = new HashMap<>();
    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
