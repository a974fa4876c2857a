/*
 * Builds the football tab set used when no hot tab is shown. Each of four config switches adds one
 * fragment and one title, checked in the same order, so the two lists line up by position. Every
 * fragment is created with the league filter flag set.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.config.match.MatchFootballConfig;

import java.util.ArrayList;
import java.util.List;

public class FootBallIndexNoHotFragment extends FootballIndexFragment {

    public static FootBallIndexNoHotFragment newInstance3() {
        return new FootBallIndexNoHotFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        List<BaseRefreshFragment> list = new ArrayList<>();
        /**
         * 完整 赛事页
         */
        if (MatchFootballConfig.isFootballNewsEnabled()) {
            list.add(AllFootballFragment.newInstanceWithLeagueFilter(0, true));
        }
        if (MatchFootballConfig.isFootballReplayEnabled()) {
            list.add(GoingFootballFragment.newInstanceWithFilter(1, true));
        }
        if (MatchFootballConfig.isFootballPlayoffEnabled()) {
            list.add(OtherFootballFragment.newInstanceWithLeagueFilter(2, true));
        }
        if (MatchFootballConfig.isFootballAlertEnabled()) {
            list.add(OtherFootballFragment.newInstanceWithLeagueFilter(3, true));
        }

        return list;
    }

    @Override
    protected List<String> createTabTitles() {
        ArrayList<String> strings = new ArrayList<>();
        if (MatchFootballConfig.isFootballNewsEnabled()) {
            strings.add("完整");
        }
        if (MatchFootballConfig.isFootballReplayEnabled()) {
            strings.add("进行中");
        }
        if (MatchFootballConfig.isFootballPlayoffEnabled()) {
            strings.add("赛程");
        }
        if (MatchFootballConfig.isFootballAlertEnabled()) {
            strings.add("赛果");
        }
        return strings;
    }

    @Override
    public boolean isSpecialTab() {
        return true;
    }
}
