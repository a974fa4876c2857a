package com.fennovik.android1.baselib.api.data;

import java.util.List;

/**
 * A team's line-up table: its coach and its players' rows.
 */
public class FootballPlayerListBean {
    public String coachPic;
    public String coachName;
    public List<FootballLineupThisMatchData> list;
}
