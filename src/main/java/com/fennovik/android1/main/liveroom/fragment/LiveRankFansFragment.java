/*
 * Hosts three fan ranking pages in a ViewPager with a sliding tab strip, in the order weekly,
 * monthly and total. Each page is a LiveRankFansDataFragment created with period 2, 3 or 0. Page
 * changes toggle two divider views, and the host itself loads no data.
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

public class LiveRankFansFragment extends BaseFragment {
    private ViewPager viewPager;
    private View lineView1;
    private View lineView2;

    public static LiveRankFansFragment newInstance() {
        Bundle args = new Bundle();
        LiveRankFansFragment fragment = new LiveRankFansFragment();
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
                // Divider 1 shows only on the third page (total) and divider 2 only on the first
                // page (weekly); on the monthly page both are GONE.
                boolean oneShow = position == 2;
                boolean twoShow = position == 0;
                lineView1.setVisibility(oneShow ? View.VISIBLE : View.GONE);
                lineView2.setVisibility(twoShow ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_rank_fans;
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = findView(R.id.tabLayout);
        lineView1 = findViewById(R.id.view_line_1);
        lineView2 = findViewById(R.id.view_line_2);
        viewPager = findView(R.id.viewpager);
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles and fragments are matched by index, so both lists must stay in the same order.
        titleList.add("周榜");
        titleList.add("月榜");
        titleList.add("总榜");
        fragmentList.add(LiveRankFansDataFragment.newInstance(2));
        fragmentList.add(LiveRankFansDataFragment.newInstance(3));
        fragmentList.add(LiveRankFansDataFragment.newInstance(0));
        // Using the child fragment manager ties the pages to this fragment's lifecycle rather than
        // to the activity's.
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.t(viewPager, titleList);
        tabLayout.setSnapOnTabClick(false);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}
