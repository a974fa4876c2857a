/*
 * Hosts a two-tab pager for a Dota match's data, with one tab for head-to-head history and one for
 * recent data. Both child pages are built from the match info read in getIntentData. That match
 * info must be set before initView, because setupTabs hands it to each child page.
 */
package com.fennovik.android1.match.ui.fragment.dota;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MATCH/DotaDataESportsFragment")
public class DotaDataESportsFragment extends BaseESportsFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MatchInfo matchInfo;

    public static DotaDataESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataESportsFragment fragment = new DotaDataESportsFragment();

        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_n;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_tabLayout);
        viewPager = findView(R.id.vp_viewPager);

        setupTabs();
    }

    private void setupTabs() {
        // Titles are listed in the same order as the fragments list, so tab i labels page i.
        String[] title = new String[]{"历史交手", "近期数据"};
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(DotaDataHistoryESportsFragment.newInstance(matchInfo));
        fragments.add(DotaDataRecentESportsFragment.newInstance(matchInfo));

        // Uses the child fragment manager so this fragment owns the pages.
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));

        tabLayout.setViewPager(viewPager, title);
        tabLayout.setSnapOnTabClick(true);

        // With the limit equal to the page count (2), both pages stay alive while switching tabs
        // and are not rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        VibratorManager.INSTANCE.attachFeedback(tabLayout);
    }

    @Override
    protected void getIntentData() {
        Bundle b = getArguments();
        // Without arguments, matchInfo stays null, because the empty fallback below is never
        // reached.
        if (b == null) return;
        matchInfo = b.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            // Falls back to an empty MatchInfo so the child pages get a non-null object when the
            // parcel is absent.
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected void bindViewEvents() {
    }

    @Override
    protected void initData() {
    }
}
