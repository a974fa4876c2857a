/*
 * Hosts the football analysis screen as a SlidingTabLayout over a ViewPager with three child pages
 * (basic, professional and comparison), all built from the same MatchTeamInfo. newInstance copies
 * a list item into a MatchTeamInfo argument and getIntentData reads it back. initView builds the
 * pages and titles, attaches them to the tab layout and adds vibration feedback to the tabs.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球分析
 */

public class FootballAnalysisFragment extends BaseRefreshFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MatchTeamInfo matchInfo;

    /**
     * Returns null for a null item, so callers must check the result. The match id and season id
     * become strings by concatenation with "".
     */
    public static FootballAnalysisFragment newInstance(MatchItemBean item) {
        if (item == null) {
            return null;
        }
        MatchTeamInfo matchTeamInfo = new MatchTeamInfo();
        matchTeamInfo.setMatchId(item.getMatchId() + "");
        matchTeamInfo.setLeagueId(item.getLeagueId());
        matchTeamInfo.setLeagueName(item.leagueName + "");
        matchTeamInfo.setAsiaRate(item.getAsiaRate());
        matchTeamInfo.setHostTeamId(item.getHostTeamId());
        matchTeamInfo.setHostTeamName(item.getHostTeamName());
        matchTeamInfo.setHostTeamLogo(item.getHostTeamLogo());
        matchTeamInfo.setGuestTeamId(item.getGuestTeamId());
        matchTeamInfo.setGuestTeamName(item.getGuestTeamName());
        matchTeamInfo.setGuestTeamLogo(item.getGuestTeamLogo());
        matchTeamInfo.setSeasonId(item.seasonId + "");
        FootballAnalysisFragment fragment = new FootballAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * The page order here must match createTitles: basic, professional, comparison. Returns null
     * only when matchInfo is null.
     */
    private List<Fragment> createFragments() {
        if (matchInfo == null){
            return null;
        }
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(FBBasicAnaFragment.newInstance(matchInfo));
        fragments.add(FBProAnaFragment.newInstance(matchInfo));
        fragments.add(FBComparatorFragment.newInstance(matchInfo));
        return fragments;
    }

    /**
     * Title i labels page i from createFragments.
     */
    private List<String> createTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add(AppUtils.getString(R.string.w_m));
        titles.add(AppUtils.getString(R.string.w_g));
        titles.add("对比面");
        return titles;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_ym;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.x_tab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        List<Fragment> fragments = createFragments();
        List<String> titles = createTitles();
        // With no pages, shows a toast and leaves the pager without an adapter.
        if (fragments == null){
            ToastUtils.show(AppUtils.getString(R.string.c_n));
            return;
        }
        BaseFragmentStateAdapter fragmentStateAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentStateAdapter);
        // A limit equal to the page count keeps all three pages alive, so switching tabs does not
        // recreate them or repeat their loads.
        viewPager.setOffscreenPageLimit(fragmentStateAdapter.getCount());
        tabLayout.t(viewPager, titles);
        viewPager.setCurrentItem(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                // Tab callback b only vibrates.
                VibratorManager.INSTANCE.vibrate();
            }
        });
        VibratorManager.INSTANCE.attachFeedback(tabLayout);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // With this fallback, matchInfo is non-null after this method runs, so the null branch in
        // createFragments is not reached once it has been called.
        matchInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
