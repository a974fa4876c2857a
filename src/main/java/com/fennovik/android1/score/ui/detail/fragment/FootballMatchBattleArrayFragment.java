package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球阵容: the two teams' line-ups of this match, then each team's season line-up table.
 */
public class FootballMatchBattleArrayFragment extends BaseFragment {

    public static FootballMatchBattleArrayFragment newInstance(MatchItemBean matchItem, int sportType) {
        FootballMatchBattleArrayFragment fragment = new FootballMatchBattleArrayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchItem);
        bundle.putInt("sportType", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static Bundle teamArgs(MatchItemBean item, boolean host) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHost", host);
        bundle.putInt("matchId", item.getMatchId());
        bundle.putString("teamId", String.valueOf(host ? item.getHostTeamId() : item.getGuestTeamId()));
        bundle.putInt("seasonId", item.getSeasonId());
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_battle_array_tabs;
    }

    @Override
    protected void initView() {
        MatchItemBean item = getArguments().getParcelable("matchItem");
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        MatchBattleArrayFragment battleArray = new MatchBattleArrayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", item.getMatchId());
        bundle.putInt("sportType", getArguments().getInt("sportType"));
        battleArray.setArguments(bundle);
        titles.add(getString(R.string.battle_array_this_match));
        fragments.add(battleArray);

        FootballLineUpTableFragment host = new FootballLineUpTableFragment();
        host.setArguments(teamArgs(item, true));
        titles.add(item.getHostTeamName());
        fragments.add(host);
        FootballLineUpTableFragment guest = new FootballLineUpTableFragment();
        guest.setArguments(teamArgs(item, false));
        titles.add(item.getGuestTeamName());
        fragments.add(guest);

        ViewPager viewPager = findView(R.id.viewPager);
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        SlidingTabLayout tabLayout = findView(R.id.slidingTabLayout);
        tabLayout.t(viewPager, titles);
    }
}
