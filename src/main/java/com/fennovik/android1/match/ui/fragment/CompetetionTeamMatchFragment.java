/*
 * Hosts two pages of recent matches for one league and sport, switched by two tab labels. Both
 * pages are CompetetionTeamRecentMatchFragment instances: the flag is true for the first tab and
 * false for the second. initView binds the tabs and pager and sets the starting backgrounds.
 * initData builds the pager, wires the tab clicks and sets the first tab's selected state and
 * colors. Each click vibrates, moves the pager and swaps background, selected flag and text color
 * between the two tabs so that only one looks active.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamMatchFragment extends BaseESportsFragment {
    private TextView teamTab;
    private TextView countryTab;
    private NoScrollViewPager viewPager;
    private int leagueId;
    private int sportId;

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void bindViewEvents() {

    }

    private void setupViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(CompetetionTeamRecentMatchFragment.newInstance(leagueId, sportId, true));
        fragments.add(CompetetionTeamRecentMatchFragment.newInstance(leagueId, sportId, false));
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
        // An offscreen limit equal to the page count keeps both pages alive, so switching tabs
        // does not recreate the other page's fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setScroll(false);

        // The listeners are attached here because bindViewEvents is empty, so the tabs respond
        // only after initData has run.
        teamTab.setOnClickListener(this::onTeamTabClick);
        countryTab.setOnClickListener(this::onCountryTabClick);

    }

    /**
     * Mirrors onCountryTabClick. Any new style property must be swapped in both handlers and set
     * in initView and initData, or the tabs drift out of sync.
     */
    private void onTeamTabClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        viewPager.setCurrentItem(0);
        teamTab.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_tab_selected));
        countryTab.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_tab_unselected));
        teamTab.setSelected(true);
        countryTab.setSelected(false);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        countryTab.setTextColor(getResources().getColor(R.color.color_959db0));

    }

    private void onCountryTabClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        teamTab.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_tab_unselected));
        countryTab.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_tab_selected));
        viewPager.setCurrentItem(1);
        teamTab.setSelected(false);
        countryTab.setSelected(true);
        teamTab.setTextColor(getResources().getColor(R.color.color_959db0));
        countryTab.setTextColor(getResources().getColor(R.color.white));
    }

    public static CompetetionTeamMatchFragment newInstance(int leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        CompetetionTeamMatchFragment fragment = new CompetetionTeamMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Arguments are set by newInstance. Either id reads as 0 if its key is absent.
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_match;
    }

    @Override
    protected void initData() {
        setupViewPager();
        // The pager starts on item 0, so the initial selection and colors must match what
        // onTeamTabClick sets.
        teamTab.setSelected(true);
        countryTab.setSelected(false);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        countryTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    @Override
    protected void initView() {
        teamTab = findView(R.id.tvTeam);
        countryTab = findView(R.id.tvCountry);
        viewPager = findView(R.id.vp_match_sub);
        // These backgrounds, together with the selection and colors set in initData, give the same
        // state as tapping the team tab.
        teamTab.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_tab_selected));
        countryTab.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_tab_unselected));
    }

    @Override
    protected void initVM() {

    }
}
