/*
 * Builds the basketball pager variant without the 热门 page, where every child tab is created with
 * its league filter switched on. Tabs and titles are gated by the same four config flags in the
 * same order, so positions line up. Like BasketballIndexFragment, it starts the shared
 * BasketballDataManager in onCreate, stops it in onDestroy and reports score type 2. It also marks
 * itself as a special tab.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.config.match.MatchBasketballConfig;
import com.fennovik.android1.score.component.manager.ScoreAnimationHelper;
import com.fennovik.android1.score.ui.match.manager.BasketballDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class BasketballNotHotIndexFragment extends BaseIndexFragment {

    public static BasketballNotHotIndexFragment newInstance() {
        return new BasketballNotHotIndexFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        List<BaseRefreshFragment> fragments = new ArrayList<>();

        // 各页面均开启联赛筛选
        if (MatchBasketballConfig.isBasketballRankEnabled()) {
            // The numbers 0 to 3 match those BasketballIndexFragment gives the same titles. The
            // true flag turns on league filtering; for GoingBasketballFragment it lands in the
            // bundle as isNeedLeagueFilter.
            fragments.add(AllBasketballFragment.newInstanceWithLeagueFilter(0, true));
        }
        if (MatchBasketballConfig.isBasketballAlertEnabled()) {
            fragments.add(GoingBasketballFragment.newInstanceWithLeagueFilter(1, true));
        }
        if (MatchBasketballConfig.isBasketballReplayEnabled()) {
            fragments.add(OtherBasketballFragment.newInstanceWithLeagueFilter(2, true));
        }
        if (MatchBasketballConfig.isBasketballVideoEnabled()) {
            fragments.add(OtherBasketballFragment.newInstanceWithLeagueFilter(3, true));
        }
        return fragments;
    }

    @Override
    protected List<String> createTabTitles() {
        // Must stay in step with createTabFragments; a title list longer or shorter than the
        // fragment list would mislabel tabs.
        ArrayList<String> titles = new ArrayList<>();
        if (MatchBasketballConfig.isBasketballRankEnabled()) {
            titles.add("完整");
        }
        if (MatchBasketballConfig.isBasketballAlertEnabled()) {
            titles.add("进行中");
        }
        if (MatchBasketballConfig.isBasketballReplayEnabled()) {
            titles.add("赛程");
        }
        if (MatchBasketballConfig.isBasketballVideoEnabled()) {
            titles.add("赛果");
        }
        return titles;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        BasketballDataManager.getInstance().setAnimationHelper(animationHelper);
        BasketballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the same manager singleton that BasketballIndexFragment also starts and stops.
        BasketballDataManager.getInstance().stop();
    }

    @Override
    protected boolean isSettingsVisible() {
        return MatchBasketballConfig.isBasketballChatEnabled();
    }

    @Override
    protected int getScoreType() {
        return 2;
    }

    @Override
    public boolean isSpecialTab() {
        // Returns true here, while BasketballIndexFragment keeps the base behaviour.
        return true;
    }
}
