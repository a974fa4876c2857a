package com.fennovik.android1.score.data;

import java.util.List;

/**
 * The filter screen's groups of leagues (or countries) for a day.
 */
public class MatchEventFilterResponse {
    private List<MatchFilterDataTitleListBean> list;

    public List<MatchFilterDataTitleListBean> getList() {
        return list;
    }
}
