/*
 * Builds the basketball score pager. createTabFragments and createTabTitles test the same config
 * flags in the same order, so the fragment at each position lines up with its title, and the 热门
 * page is always present. onCreate gives the shared BasketballDataManager a new animation helper
 * and starts it, and onDestroy stops it. BasketballNotHotIndexFragment starts and stops the same
 * singleton.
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

public class BasketballIndexFragment extends BaseIndexFragment {

    public static BasketballIndexFragment newInstance(){
        return new BasketballIndexFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        // Any flag added or reordered here must be mirrored in createTabTitles, or tabs and titles
        // drift apart.
        List<BaseRefreshFragment> fragments = new ArrayList<>();

        if (MatchBasketballConfig.isBasketballRankEnabled()){
            // Each child gets a fixed number that does not follow its position: with rank disabled
            // the 热门 page sits first yet still gets 5.
            fragments.add(AllBasketballFragment.newInstance(0));
        }
        fragments.add(AllBasketballFragment.newInstance(5));
        if (MatchBasketballConfig.isBasketballAlertEnabled()){
            fragments.add(GoingBasketballFragment.newInstance(1));
        }

        if (MatchBasketballConfig.isBasketballReplayEnabled()){
            fragments.add(OtherBasketballFragment.newInstanceByIndex(2));
        }
        if (MatchBasketballConfig.isBasketballVideoEnabled()){
            fragments.add(OtherBasketballFragment.newInstanceByIndex(3));
        }
        if (MatchBasketballConfig.isBasketballNewsEnabled()){
            fragments.add(CollectionBasketballFragment.newInstance(4));
        }
        return fragments;
    }

    @Override
    protected List<String> createTabTitles() {
        // Built with the same checks and order as createTabFragments; the list lengths must match.
        ArrayList<String> titles = new ArrayList<>();
        if (MatchBasketballConfig.isBasketballRankEnabled()){
            titles.add("完整");
        }
        titles.add("热门");
        if (MatchBasketballConfig.isBasketballAlertEnabled()){
            titles.add("进行中");
        }
        if (MatchBasketballConfig.isBasketballReplayEnabled()){
            titles.add("赛程");
        }
        if (MatchBasketballConfig.isBasketballVideoEnabled()){
            titles.add("赛果");
        }
        if (MatchBasketballConfig.isBasketballNewsEnabled()){
            titles.add("关注");
        }
        return titles;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built from the current activity and handed to the manager before start()
        // runs.
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        BasketballDataManager.getInstance().setAnimationHelper(animationHelper);
        BasketballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with start() in onCreate; the manager is stopped after the base teardown.
        BasketballDataManager.getInstance().stop();
    }

    @Override
    protected boolean isSettingsVisible() {
        // Settings visibility follows the chat flag.
        return MatchBasketballConfig.isBasketballChatEnabled();
    }

    @Override
    protected int getScoreType() {
        return 2;
    }
}
