package com.fennovik.android1.score.ui.match.scorelist.bean;

import java.util.HashMap;

/**
 * The list's period scores and card / corner counts by match id.
 */
public class MatchListPeriodAndStatsResponse {
    public HashMap<Integer, MatchPeriodAndStatsBean> dataList = new HashMap<>();
    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
