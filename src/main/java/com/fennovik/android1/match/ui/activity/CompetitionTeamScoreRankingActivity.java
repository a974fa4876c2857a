/*
 * Builds a tabbed screen of team score rankings with one page per game (DOTA, CS, LOL, KOG), and
 * adds each page only when its MatchESportConfig flag is enabled. initView finds the pager and the
 * tab strip, then calls setupTabs. setupTabs fills the titles field and a local fragment list in
 * the same order, so tab i always labels fragment i. The back icon just finishes the activity.
 */
package com.fennovik.android1.match.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;
import com.fennovik.android1.config.match.MatchESportConfig;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsActivity;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.match.ui.fragment.CompetitionTeamScoreRankingFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MATCH/CompetitionTeamScoreRankingActivity")
public class CompetitionTeamScoreRankingActivity extends BaseESportsActivity {
    /**
     * Only setupTabs fills this list and it is never cleared, so setupTabs is expected to run once
     * per instance; a second call would append duplicate titles.
     */
    private final List<String> titles = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.l_w;
    }

    @Override
    protected void initVM() {
    }

    @Override
    protected void initView() {
        viewPager = findView(R.id.vp_match_home);
        tabLayout = findView(R.id.stl_match_tab);
        setupTabs();
    }

    @Override
    protected void initData() {

    }

    /**
     * Each enabled game adds its MatchEnum desc as the title and a ranking fragment built from its
     * code. For example, with only the arena and bet flags on, the pager gets two pages, DOTA then
     * KOG.
     */
    private void setupTabs() {
        List<Fragment> list = new ArrayList<>();
        if (MatchESportConfig.isESportArenaEnabled()) {
            titles.add(MatchEnum.DOTA.desc);
            list.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.DOTA.code));
        }
        if (MatchESportConfig.isESportClanEnabled()) {
            titles.add(MatchEnum.CS.desc);
            list.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.CS.code));
        }
        if (MatchESportConfig.isESportStreamEnabled()) {
            titles.add(MatchEnum.LOL.desc);
            list.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.LOL.code));
        }
        if (MatchESportConfig.isESportBetEnabled()) {
            titles.add(MatchEnum.KOG.desc);
            list.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.KOG.code));
        }
        // When every flag is off, both lists are empty and no adapter is attached, which leaves
        // the pager blank. The size check keeps titles and pages from being bound out of step.
        if (!titles.isEmpty() && !list.isEmpty()) {
            int size = titles.size();
            if (size == list.size()) {
                viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), list));
                // Setting the offscreen limit to the page count keeps every ranking fragment
                // alive, so switching tabs does not rebuild them.
                viewPager.setOffscreenPageLimit(list.size());
                tabLayout.t(viewPager, titles);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .k0(false)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .S(true)
                .H();
    }

    @Override
    protected void bindViewEvents() {
        findViewById(R.id.iv_match_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void observeEvent() {

    }
}
