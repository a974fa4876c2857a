/*
 * Builds a tabbed pager of a league's ranking pages from the leagueId and sportId in its
 * arguments. Titles and fragments are added in pairs, so index i of each list belongs together. A
 * third tab is appended only when sportId equals the CS code.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据榜 of a league: the team ranking, the player ranking and, for CS, the map ranking.
 */
public class DataRankingFragment extends BaseESportsFragment {

    private long leagueId;
    private int sportId;

    public static DataRankingFragment newInstance(long leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportId);
        DataRankingFragment fragment = new DataRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            leagueId = args.getLong("leagueId");
            // Missing arguments leave both ids at 0, and the child fragments are then created with
            // those zeros.
            sportId = args.getInt("sportId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_n;
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = findView(R.id.stl_tabLayout);
        ViewPager viewPager = findView(R.id.vp_viewPager);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("战队");
        fragments.add(CompetitionTeamRankingFragment.newInstance(leagueId, sportId));
        titles.add("选手");
        fragments.add(PlayerRankingFragment.newInstance(leagueId, sportId));
        if (sportId == MatchEnum.CS.code) {
            titles.add("地图");
            // The map tab receives only the league id, not the sport id.
            fragments.add(MapRankingFragment.newInstance(leagueId));
        }
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
        // The offscreen limit equals the tab count, so each tab stays alive once created and is
        // not rebuilt when the user switches back.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Titles must be in the same order as the fragments for each tab to name its own page.
        tabLayout.t(viewPager, titles);
    }

    @Override
    protected void bindViewEvents() {
    }
}
