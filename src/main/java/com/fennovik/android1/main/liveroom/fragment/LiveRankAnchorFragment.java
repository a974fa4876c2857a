/*
 * Hosts three LiveRankAnchorDataFragment pages in a ViewPager linked to a SlidingTabLayout,
 * created in tab order with loadType 2, 3 and 0. Page selection shows or hides two divider views.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间主播排行榜
 */
public class LiveRankAnchorFragment extends BaseFragment {

    private ViewPager viewPager;
    private View lineOne;
    private View lineTwo;

    public static LiveRankAnchorFragment newInstance() {
        Bundle args = new Bundle();
        LiveRankAnchorFragment fragment = new LiveRankAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 (loadType 0) shows lineOne and position 0 (loadType 2) shows lineTwo;
                // the middle page hides both.
                boolean oneSelected = position == 2;
                boolean twoSelected = position == 0;

                lineOne.setVisibility(oneSelected ? View.VISIBLE : View.GONE);
                lineTwo.setVisibility(twoSelected ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k_q;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = findView(R.id.tabLayout);
        lineOne = findViewById(R.id.view_line_1);
        lineTwo = findViewById(R.id.view_line_2);

        viewPager = findView(R.id.viewpager);
        // Titles and fragments are parallel lists: the title at index i labels the fragment at
        // index i.
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        tabTitles.add("周榜");
        tabTitles.add("月榜");
        tabTitles.add("总榜");
        fragments.add(LiveRankAnchorDataFragment.newInstance(2));
        fragments.add(LiveRankAnchorDataFragment.newInstance(3));
        fragments.add(LiveRankAnchorDataFragment.newInstance(0));
        // The pages use the child fragment manager, so they are managed under this fragment rather
        // than the activity.
        viewPager.setAdapter(new BaseFragmentStateAdapter(getChildFragmentManager(), fragments));
        tabLayout.t(viewPager, tabTitles);
        tabLayout.setSnapOnTabClick(false);
    }

    @Override
    protected void processClick(View v) {

    }
}
