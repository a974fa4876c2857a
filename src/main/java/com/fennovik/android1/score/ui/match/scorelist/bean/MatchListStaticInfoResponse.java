package com.fennovik.android1.score.ui.match.scorelist.bean;

import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;

import java.util.HashMap;

/**
 * The list's static info (names in all languages, logos, league) by match id.
 */
public class MatchListStaticInfoResponse {
    public HashMap<Integer, MatchStaticInfoEntity> dataList = new HashMap<>();
    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
