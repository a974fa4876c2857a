package com.fennovik.android1.score.ui.match.scorelist.bean;

import com.fennovik.android1.baselib.entity.MatchExtendsEntity;

import java.util.HashMap;

/**
 * The list's extras (anchor, tips, hot, jingcai round) by match id.
 */
public class MatchListExtendsResponse {
    public HashMap<Integer, MatchExtendsEntity> dataList = new HashMap<>();
    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
