/*
 * Baseball score section that holds tab pages. It builds the tab fragments and their titles from
 * the same MatchBaseballConfig flags, in the same order, so each title lines up with its page. A
 * league filter from the arguments is passed to every list tab and removes the followed tab.
 * BaseballDataManager gets a fresh animation helper and is started in onCreate, then stopped in
 * onDestroy.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;
import android.text.TextUtils;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.config.match.MatchBaseballConfig;
import com.fennovik.android1.score.component.manager.ScoreAnimationHelper;
import com.fennovik.android1.score.ui.match.manager.BaseballDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseballIndexFragment extends BaseIndexFragment {

    protected int leagueId = -1;
    protected String leagueIds = null;

    /**
     * leagueId becomes 0 when a tournament id is present, otherwise -1. The raw tournament id goes
     * in as league_ids. The field is also set directly, so it holds the right value before
     * getIntentData reads the bundle.
     */
    public static BaseballIndexFragment newInstance(ScoreLeagueTabBean scoreLeagueTabBean) {
        int id = -1;
        if (!TextUtils.isEmpty(scoreLeagueTabBean.getTournamentId())) id = 0;
        BaseballIndexFragment fragment = new BaseballIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("league_id", id);
        bundle.putString("league_ids", scoreLeagueTabBean.getTournamentId());
        fragment.setArguments(bundle);
        fragment.leagueId = id;
        return fragment;
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        List<BaseRefreshFragment> items = new ArrayList<>();
        if (MatchBaseballConfig.isBaseballHighlightEnabled()) {
            items.add(AllBaseballFragment.newInstance(0, leagueId, leagueIds));
        }
        if (MatchBaseballConfig.isBaseballNewsEnabled()) {
            items.add(GoingBaseballFragment.newInstance(1, leagueId, leagueIds));
        }
        if (MatchBaseballConfig.isBaseballVideoEnabled()) {
            items.add(OtherBaseballFragment.newInstance(2, leagueId, leagueIds));

        }
        if (MatchBaseballConfig.isBaseballRankEnabled()) {
            items.add(OtherBaseballFragment.newInstance(3, leagueId, leagueIds));
        }
        if (MatchBaseballConfig.isBaseballLineupEnabled() && !isLeagueFiltered()) {
            items.add(CollectionBaseballFragment.newInstance(4));
        }
        return items;
    }

    @Override
    public String getCurrentTabTitle() {
        // Prefixes the sport's description to the selected tab's title.
        return MatchEnum.BASE_BALL.desc+"-"+super.getCurrentTabTitle();
    }

    /**
     * 获取 Tab 标题
     */
    @Override
    protected List<String> createTabTitles() {
        ArrayList<String> tabs = new ArrayList<>();
        if (MatchBaseballConfig.isBaseballHighlightEnabled()) {
            tabs.add("完整");
        }
        if (MatchBaseballConfig.isBaseballNewsEnabled()) {
            tabs.add("进行中");
        }
        if (MatchBaseballConfig.isBaseballVideoEnabled()) {
            tabs.add("赛程");
        }
        if (MatchBaseballConfig.isBaseballRankEnabled()) {
            tabs.add("赛果");
        }
        if (MatchBaseballConfig.isBaseballLineupEnabled() && !isLeagueFiltered()) {
            tabs.add( "关注");
        }
        return tabs;
    }

    @Override
    protected int getScoreType() {
        return 3;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the key is absent, leagueId keeps the value newInstance set, while leagueIds
            // falls back to null.
            leagueId = bundle.getInt("league_id", leagueId);
            leagueIds = bundle.getString("league_ids", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new helper is handed to the manager singleton before start, on each create of this
        // fragment.
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        BaseballDataManager.getInstance().setAnimationHelper(animationHelper);
        BaseballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseballDataManager.getInstance().stop();
    }

     @Override
    protected boolean isSettingsVisible() {
        return MatchBaseballConfig.isBaseballReplayEnabled();
    }

    public boolean isLeagueFiltered() {
        // A filter counts when either value is set. newInstance with a tournament id sets both.
        return leagueId != -1 || !TextUtils.isEmpty(leagueIds);
    }
    @Override
    protected int getDefaultTabIndex() {
        // The position of the followed tab (CollectionBaseballFragment), which comes after the
        // enabled tabs. Without it (a league filter, or switched off) this is the tab count, past
        // the last tab.
        List<String> titles = createTabTitles();
        return titles.contains("关注") ? titles.size() - 1 : titles.size();
    }
    @Override
    protected int getFilterTabIndex() {
        // The followed tab, where getDefaultTabIndex finds it.
        return getDefaultTabIndex();
    }
}
