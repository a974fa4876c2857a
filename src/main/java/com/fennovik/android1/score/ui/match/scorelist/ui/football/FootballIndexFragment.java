/*
 * Builds the tab set for the football score page on top of BaseIndexFragment, and ties the shared
 * football data manager to this fragment's lifecycle. createTabFragments and createTabTitles check
 * the same MatchFootballConfig flags in the same order, so the n-th title always labels the n-th
 * fragment. The AllFootballFragment tab with filter 5 is the only one added without a check.
 * onCreate puts one animation helper into both ScoreManager and FootballDataManager and then
 * registers the manager; onDestroy unregisters it.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.score.ScoreManager;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;

import java.util.ArrayList;
import java.util.List;

public class FootballIndexFragment extends BaseIndexFragment {

    public static FootballIndexFragment newInstance() {
        FootballIndexFragment fragment = new FootballIndexFragment();
        return fragment;
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        // Each flag-guarded add here must stay in step with the matching title in createTabTitles.
        // Reordering one side, or gating only one side, would put the wrong labels on the tabs.
        // With every flag off, the list holds just the filter-5 fragment.
        List<BaseRefreshFragment> fragments = new ArrayList<>();

        if (MatchFootballConfig.isFootballNewsEnabled()) {
            BaseRefreshFragment allMatchFragment = AllFootballFragment.newInstanceWithLeagueFilter(0, false);
            fragments.add(allMatchFragment);
        }
        BaseRefreshFragment hotMatchFragment = AllFootballFragment.newInstanceWithLeagueFilter(5, false);
        fragments.add(hotMatchFragment);

        if (MatchFootballConfig.isFootballReplayEnabled()) {
            BaseRefreshFragment goingMatchFragment = GoingFootballFragment.newInstanceWithFilter(1, false);
            fragments.add(goingMatchFragment);
        }

        if (MatchFootballConfig.isFootballPlayoffEnabled()) {
            BaseRefreshFragment scheduleFragment = OtherFootballFragment.newInstanceWithLeagueFilter(2, false);
            fragments.add(scheduleFragment);
        }

        if (MatchFootballConfig.isFootballAlertEnabled()) {
            BaseRefreshFragment alertFragment = OtherFootballFragment.newInstanceWithLeagueFilter(3, false);
            fragments.add(alertFragment);
        }

        if (MatchFootballConfig.isFootballVideoEnabled()) {
            // 关注
            BaseRefreshFragment collectionFragment = CollectionFootballFragment.newInstanceWithLeagueFilter(4, false);
            fragments.add(collectionFragment);
        }

        return fragments;
    }

    @Override
    protected List<String> createTabTitles() {
        // Mirrors createTabFragments check for check. With all flags off, this returns a single
        // title for the one tab that is always added.
        List<String> titles = new ArrayList<>();

        if (MatchFootballConfig.isFootballNewsEnabled()) {
            titles.add("完整");
        }
        titles.add("热门");
        if (MatchFootballConfig.isFootballReplayEnabled()) {
            titles.add("进行中");
        }
        if (MatchFootballConfig.isFootballPlayoffEnabled()) {
            titles.add("赛程");
        }
        if (MatchFootballConfig.isFootballAlertEnabled()) {
            titles.add("赛果");
        }
        if (MatchFootballConfig.isFootballVideoEnabled()) {
            titles.add("关注");
        }
        return titles;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ScoreManager and FootballDataManager both get this one helper instance, built from the
        // current activity, so both animate through the same object.
        ScoreAnimationHelperFoot scoreHelper = new ScoreAnimationHelperFoot(getActivity());
        ScoreManager.setHelper(scoreHelper);
        FootballDataManager.getInstance().setAnimationHelper(scoreHelper);
        // The helper is set first so it is already in place when registration happens. This
        // registration is paired with the unregister call in onDestroy.
        FootballDataManager.getInstance().register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FootballDataManager.getInstance().unregister();
    }

    @Override
    protected boolean isSettingsVisible() {
        return MatchFootballConfig.isFootballHeroEnabled();
    }

    @Override
    protected int getScoreType() {
        return 1;
    }
}
