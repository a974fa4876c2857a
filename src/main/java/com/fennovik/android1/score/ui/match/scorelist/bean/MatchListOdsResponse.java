/*
 * Holds the odds of each match, keyed by match id. Its empty flag is set on its own and does not
 * follow the map's contents.
 */
package com.fennovik.android1.score.ui.match.scorelist.bean;

import com.fennovik.android1.baselib.data.match.MatchOdsBean;

import java.util.HashMap;

/**
 * The list's odds by match id.
 */
public class MatchListOdsResponse {
    public HashMap<Integer, MatchOdsBean> dataList = new HashMap<>();
    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
