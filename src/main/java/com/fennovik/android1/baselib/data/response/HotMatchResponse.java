package com.fennovik.android1.baselib.data.response;

import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.score.data.HotMatchScoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot matches of all sports as the hot list shows them, and their ids.
 */
public class HotMatchResponse {
    public ArrayList<Integer> matchIds = new ArrayList<>();
    public List<HotMatchScoreBean> matches = new ArrayList<>();

    /** The hot row of a match, of the match's own sport. */
    public HotMatchScoreBean buildHotMatchScoreBean(MatchScheduleListItemBean bean) {
        return new HotMatchScoreBean(bean, bean.getSportType());
    }
}
