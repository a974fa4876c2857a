/*
 * Builds the top level of the tennis score list as a set of tabs, each fragment and title added
 * only when its config switch is on. The followed tab is also dropped when a league filter
 * applies. newInstance passes leagueId and leagueIds through the arguments bundle, getIntentData
 * restores them, and hasLeagueFilter reads them. onCreate starts the shared TennisDataManager with
 * an animation helper bound to the activity, and onDestroy stops it. createTabFragments and
 * createTabTitles test the same conditions in the same order, so each title pairs with the
 * fragment at the same position.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;
import android.text.TextUtils;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.config.match.MatchTennisballConfig;
import com.fennovik.android1.score.component.manager.ScoreAnimationHelper;
import com.fennovik.android1.score.ui.match.manager.TennisDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 网球列表第一层级
 */

public class TennisIndexFragment extends BaseIndexFragment {
    /**
     * -1 means no league filter. newInstance sets 0 when the bean carries a tournament id.
     */
    protected int leagueId = -1;
    protected String leagueIds = null;

    public static TennisIndexFragment newInstance(ScoreLeagueTabBean bean) {
        // leagueId only flags whether a tournament id exists: -1 when it is null or empty, 0
        // otherwise. The id itself travels as leagueIds.
        int leagueId=TextUtils.isEmpty(bean.getTournamentId())? -1 : 0;
        TennisIndexFragment tennisIndexFragment = new TennisIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("league_id",leagueId);
        bundle.putString("league_ids",bean.getTournamentId());
        tennisIndexFragment.setArguments(bundle);
        // Also set on the field so it is usable before getIntentData runs; getIntentData falls
        // back to this value when the bundle lacks the key.
        tennisIndexFragment.leagueId = leagueId;
        return tennisIndexFragment;
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        List<BaseRefreshFragment> fragments=new ArrayList<>();
        // The index argument is fixed per kind of tab, not the list position: with highlight
        // disabled, GoingTennisFragment sits at position 0 but still receives 1.
        if (MatchTennisballConfig.isTennisballHighlightEnabled()) fragments.add(AllTennisFragment.newLeagueInstance(0, leagueId, leagueIds));
        if (MatchTennisballConfig.isTennisballNewsEnabled()) fragments.add(GoingTennisFragment.newLeagueInstance(1, leagueId, leagueIds));
        if (MatchTennisballConfig.isTennisballVideoEnabled()) fragments.add(OtherTennisFragment.newInstance(2,leagueId, leagueIds));
        if (MatchTennisballConfig.isTennisballRankEnabled()) fragments.add(OtherTennisFragment.newInstance(3,leagueId, leagueIds));
        // The followed tab is omitted under a league filter; createTabTitles and
        // getDefaultTabIndex test the same condition.
        if (MatchTennisballConfig.isTennisballLineupEnabled()&&!hasLeagueFilter()) fragments.add(CollectionTennisFragment.newInstance(4));
        return fragments;
    }

    @Override public String getCurrentTabTitle() {
        // Prefixes the sport's description and a dash to the base title.
        return MatchEnum.TENNIS_BALL.desc + "-" + super.getCurrentTabTitle();
    }

    @Override protected List<String> createTabTitles() {
        List<String> titles=new ArrayList<>();
        // Each condition must mirror createTabFragments, or titles and fragments fall out of step.
        if (MatchTennisballConfig.isTennisballHighlightEnabled()) titles.add("完整");
        if (MatchTennisballConfig.isTennisballNewsEnabled()) titles.add("进行中");
        if (MatchTennisballConfig.isTennisballVideoEnabled()) titles.add("赛程");
        if (MatchTennisballConfig.isTennisballRankEnabled()) titles.add("赛果");
        if (MatchTennisballConfig.isTennisballLineupEnabled()&&!hasLeagueFilter()) titles.add("关注");
        return titles;
    }

    @Override protected void getIntentData() {
        super.getIntentData();
        Bundle bundle=getArguments();
        if (bundle!=null){
            // The default keeps whatever newInstance assigned.
            leagueId=bundle.getInt("league_id",leagueId);
            leagueIds=bundle.getString("league_ids",null);
        }
    }
    @Override
    protected boolean isSettingsVisible() {
        return MatchTennisballConfig.isTennisballReplayEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new helper tied to the current activity replaces the one held by the manager each time
        // this fragment is created.
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        TennisDataManager.getInstance().setAnimationHelper(animationHelper);
        // Each start here pairs with the stop in onDestroy.
        TennisDataManager.getInstance().start();
    }
    @Override public void onDestroy() {
        super.onDestroy();
        TennisDataManager.getInstance().stop();
    }
    public boolean hasLeagueFilter(){
        // True when leagueId is anything but -1 or leagueIds is non-empty; a newInstance call with
        // a tournament id gives leagueId 0, so this returns true.
        return leagueId!=-1||!TextUtils.isEmpty(leagueIds);
    }

    @Override protected int getFilterTabIndex() {
        // The followed tab, where getDefaultTabIndex finds it.
        return getDefaultTabIndex();
    }

    @Override
    protected int getScoreType() {
        // 5 is the tennis score type; WorldCupIndexFragment builds tennis tabs for the same value.
        return 5;
    }

    @Override
    protected int getDefaultTabIndex() {
        // The position of the followed tab (CollectionTennisFragment), which comes after the
        // enabled tabs. Without it (a league filter, or switched off) this is the tab count, past
        // the last tab.
        List<String> titles = createTabTitles();
        // With all five switches on and no filter, titles has 5 entries including 关注, so this
        // returns 4. With a filter there are 4 titles and it returns 4. The titles are rebuilt
        // from config on every call.
        return titles.contains("关注") ? titles.size() - 1 : titles.size();
    }
}
