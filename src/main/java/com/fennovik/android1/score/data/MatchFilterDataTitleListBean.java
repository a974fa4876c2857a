package com.fennovik.android1.score.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the filter screen (热门, a letter, a continent) and its leagues.
 */
public class MatchFilterDataTitleListBean {
    private String title;
    private List<MatchFilterDataLeagueBean> resultList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<MatchFilterDataLeagueBean> getResultList() {
        return resultList;
    }
}
