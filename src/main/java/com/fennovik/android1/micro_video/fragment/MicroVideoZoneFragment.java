/*
 * Shows a profile's video tabs: a ViewPager of MicroVideoReleaseFragment pages under a
 * SlidingTabLayout. There are three tabs (works, likes, favorites) when the profile id equals the
 * logged-in uid, and two tabs otherwise. getIntentData reads the profile and initView builds the
 * titles and pages. Titles and pages both branch on isLoggedInUser, so their sizes match.
 * bindEvent listens for the Count each page posts after a refresh and writes the number into the
 * shared titles list. That list is built in setupViewPager, which must run before the listener
 * fires.
 */
package com.fennovik.android1.micro_video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.micro_video.bean.Count;

import java.util.Arrays;
import java.util.List;

/**
 * 主页-微视频分区
 */
public class MicroVideoZoneFragment extends BaseRefreshFragment {

    private PersonalInfo personalInfo;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titles;

    /**
     * Arrays.asList gives a fixed-size list, so set works on it but add does not.
     */
    private <T> List<T> asList(T... arrays) {
        return Arrays.asList(arrays);
    }

    private boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    private void setupViewPager() {
        titles = getTitles();
        List<Fragment> fragments = createFragments();
        // With a size mismatch or an empty list, no adapter is attached and the pager stays blank.
        if (isNotEmpty(titles) && isNotEmpty(fragments) && (titles.size() == fragments.size())) {
            CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            // A limit equal to the page count creates every page with the pager, so each page
            // refreshes and posts its count without being visited.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setCurrentItem(0);
            viewPager.setOffscreenPageLimit(adapter.getCount());
            tabLayout.t(viewPager, titles);

            tabLayout.setGradientIndicatorDrawable(R.drawable.b_7);
        }
    }

    /**
     * Every title starts at (0) until a Count arrives. Only the profile owner gets the third
     * title.
     */
    protected List<String> getTitles() {
        if (personalInfo == null) {
            return asList("作品(0)", "喜欢(0)");
        } else if (isLoggedInUser()) {
            return asList("作品(0)", "喜欢(0)", "收藏(0)");
        }

        return asList("作品(0)", "喜欢(0)");
    }

    private List<Fragment> createFragments() {
        if (isLoggedInUser()) {
            return asList(
                    MicroVideoReleaseFragment.newInstance(personalInfo, 1),
                    MicroVideoReleaseFragment.newInstance(personalInfo, 2),
                    MicroVideoReleaseFragment.newInstance(personalInfo, 3)
            );
        }

        return asList(
                MicroVideoReleaseFragment.newInstance(personalInfo, 1),
                MicroVideoReleaseFragment.newInstance(personalInfo, 2));
    }

    /**
     * Compares the logged-in uid as a string with the profile id. A null id gives false.
     */
    private boolean isLoggedInUser() {
        if (personalInfo != null) {
            String userId = personalInfo.getId();
            String selfId = String.valueOf(LoginManager.getUid2());
            return selfId.equals(userId);
        }
        return false;
    }

    public static MicroVideoZoneFragment newInstance(PersonalInfo info) {
        MicroVideoZoneFragment fragment = new MicroVideoZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // 用户信息
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");

        if (personalInfo == null) {
            // An empty profile has no matching id, so it gets the two-tab layout.
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_ew;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        tabLayout.setSnapOnTabClick(true);

        setupViewPager();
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

    @Override
    protected void bindEvent() {

        // 更新数量
        LiveEventBus.get("KEY_EVENT_MICRO_VIDEO_ZONE_COUNT_", Count.class)
                .observe(this, new Observer<Count>() {
                    @Override
                    public void onChanged(Count count) {
                        try {
                            if (count != null) {
                                // Count type n updates title n-1. For example, type 3 with count
                                // 12 sets titles[2] to "收藏(12)". Type 3 comes only from the third
                                // page, which exists only when there are three titles.
                                if (count.getType() == 1) {
                                    titles.set(0, "作品(" + count.getCount() + ")");
                                } else if (count.getType() == 2) {
                                    titles.set(1, "喜欢(" + count.getCount() + ")");
                                } else if (count.getType() == 3) {
                                    titles.set(2, "收藏(" + count.getCount() + ")");
                                }
                            }

                            // Pushes the whole title list to the tabs after each update.
                            tabLayout.setTitles(titles);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
