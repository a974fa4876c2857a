/*
 * Hosts three pages under sliding tabs: this match's line-ups, then a season line-up table for the
 * host and one for the guest. newInstance flattens the MatchItemBean into separate argument keys.
 * initView reads those keys back to build each child page's own arguments, so the keys written and
 * read must stay in step. The pager adapter works through the child fragment manager, and the
 * offscreen limit keeps every page alive.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球阵容: the two teams' line-ups of this match, then each team's season line-up table.
 */
public class FootballMatchBattleArrayFragment extends BaseFragment {

    /**
     * The season id is turned into an int with StringParser.toInt before it is stored, while team
     * ids and names stay strings.
     */
    public static FootballMatchBattleArrayFragment newInstance(MatchItemBean matchItem, int sportType) {
        FootballMatchBattleArrayFragment fragment = new FootballMatchBattleArrayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchItem.getMatchId());
        bundle.putInt("sportType", sportType);
        bundle.putInt("seasonId", StringParser.toInt(matchItem.getSeasonId()));
        bundle.putString("hostTeamId", matchItem.getHostTeamId());
        bundle.putString("guestTeamId", matchItem.getGuestTeamId());
        bundle.putString("hostTeamName", matchItem.getHostTeamName());
        bundle.putString("guestTeamName", matchItem.getGuestTeamName());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds one team page's arguments: host chooses whether the host or the guest team id is
     * copied under "teamId", while matchId and seasonId are the same for both. For host=false the
     * bundle holds isHost false and the guest id.
     */
    private Bundle teamArgs(boolean host) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHost", host);
        bundle.putInt("matchId", getArguments().getInt("matchId"));
        bundle.putString("teamId", getArguments().getString(host ? "hostTeamId" : "guestTeamId"));
        bundle.putInt("seasonId", getArguments().getInt("seasonId"));
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_battle_array_tabs;
    }

    @Override
    protected void initView() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // The this-match page receives only matchId and sportType, the same two keys
        // BasketballMatchBattleArrayFragment passes to MatchBattleArrayFragment.
        MatchBattleArrayFragment battleArray = new MatchBattleArrayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", getArguments().getInt("matchId"));
        bundle.putInt("sportType", getArguments().getInt("sportType"));
        battleArray.setArguments(bundle);
        // Titles and fragments are appended in the same order, so title i labels page i.
        titles.add(getString(R.string.battle_array_this_match));
        fragments.add(battleArray);

        FootballLineUpTableFragment host = new FootballLineUpTableFragment();
        host.setArguments(teamArgs(true));
        // The team pages take the team names from the arguments as their tab titles.
        titles.add(getArguments().getString("hostTeamName"));
        fragments.add(host);
        FootballLineUpTableFragment guest = new FootballLineUpTableFragment();
        guest.setArguments(teamArgs(false));
        titles.add(getArguments().getString("guestTeamName"));
        fragments.add(guest);

        ViewPager viewPager = findView(R.id.viewPager);
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
        // With three pages the limit equals the page count, so no page is destroyed and rebuilt
        // while swiping between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        SlidingTabLayout tabLayout = findView(R.id.slidingTabLayout);
        tabLayout.t(viewPager, titles);
    }
}
