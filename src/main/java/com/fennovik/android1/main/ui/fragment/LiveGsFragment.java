/*
 * Hosts two pages in a ViewPager (binding.c) under a tab bar (binding.b): a GsFragment for the
 * match id and a GsRecordFragment. newInstance stores the id in the arguments under "match_id",
 * and initVM reads it back into matchId, which initView then passes to GsFragment. Tab clicks move
 * the pager, and page changes copy the new position back to the tab bar, which keeps the two in
 * step.
 */
package com.fennovik.android1.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.base.constant.LiveConstant;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.databinding.VWBinding;
import com.fennovik.android1.manager.VibratorManager;

import java.util.ArrayList;
import java.util.List;

public class LiveGsFragment extends BaseFragment {

    private String matchId;
    private VWBinding binding;

    /**
     * The id travels in the arguments bundle, so it is still available when the system recreates
     * the fragment.
     */
    public static LiveGsFragment newInstance(String matchId) {
        LiveGsFragment fragment = new LiveGsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("match_id", matchId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = VWBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, matchId stays null and GsFragment receives null.
            matchId = arguments.getString("match_id");
        }
    }

    @Override
    protected void initView() {
        binding.b.setBackground(SkinCompatResources.g(binding.b.getContext(), R.drawable.r_3));
        binding.b.setItems(LiveConstant.jcText, "记录");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GsFragment.newInstance(matchId));
        fragments.add(GsRecordFragment.newInstance());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        binding.c.setAdapter(fragmentAdapter);
        // The offscreen limit equals the page count (2), so the ViewPager keeps both pages alive
        // while the other is shown.
        binding.c.setOffscreenPageLimit(fragments.size());
        binding.c.setCurrentItem(0);
        binding.b.setSelectItemNoAction(0);
        binding.c.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Copies swipes onto the tab bar so that it always shows the current page.
                binding.b.setSelectItemNoAction(position);
                try {
                    Fragment fragment = fragments.get(position);
                    if (fragment != null) {
                        // Only a page of type AnchorRankDayWeekFragment gets a tab index (0 at
                        // position 0, 1 otherwise) and a forced refresh. Any exception is printed
                        // and ignored.
                        if (fragment instanceof AnchorRankDayWeekFragment) {
                            if (position == 0) {
                                ((AnchorRankDayWeekFragment) fragment).setTabIndex(0);
                                ((AnchorRankDayWeekFragment) fragment).refreshData(true);
                            } else {
                                ((AnchorRankDayWeekFragment) fragment).setTabIndex(1);
                                ((AnchorRankDayWeekFragment) fragment).refreshData(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A tab click only sets the pager item, and onPageSelected then handles the rest.
        binding.b.setOnItemClickListener(this::selectPage);
        VibratorManager.INSTANCE.attachFeedback(binding.b);
    }

    private void selectPage(int position) {
        binding.c.setCurrentItem(position);
    }


    @Override
    protected void initData() {

    }

    /**
     * getItem returns the instances built in initView, by position, instead of creating new ones.
     */
    private static class FragmentAdapter
            extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public FragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void bindEvent() {

    }
}
