/*
 * Hosts four tabbed follow-list pages for one user id in a ViewPager, each page built with that
 * user id and its own list type. getIntentData reads the user id from the arguments, initView
 * finds the tab layout and pager, and initData fills the titles and pages, sets the pager adapter
 * and links the tab layout to the pager.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String userId;

    /**
     * The user id is stored under "userId", the key getIntentData reads back.
     */
    public static Fragment newInstance(String userId) {
        AttentionFragment attentionFragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        attentionFragment.setArguments(args);
        return attentionFragment;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
    }

    @Override
    public void initVM() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_0f;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.x_tab_layout_attention_list);
        viewPager = (ViewPager) findViewById(R.id.vp_attention_list);
    }

    @Override
    protected void initData() {

        // Titles pair with fragments by index, so both lists need the same order and length; the
        // first title labels AttentionListFragment and the second AttentionExpertFragment.
        titles.add(AppUtils.getString(R.string.z_fr));
        titles.add(AppUtils.getString(R.string.z_fm));
        titles.add(AppUtils.getString(R.string.z_fg));
        titles.add(AppUtils.getString(R.string.z_f5));

        // AttentionListFragment gets list type 2 and AttentionExpertFragment type 3; the last two
        // tabs are both AttentionNoneFragment, with types 4 and 1.
        fragments.add(AttentionListFragment.newInstance(2, userId));
        fragments.add(AttentionExpertFragment.newInstance(3, userId));
        fragments.add(AttentionNoneFragment.newInstance(4, userId));
        fragments.add(AttentionNoneFragment.newInstance(1, userId));

        // The child fragment manager is used because the pages are nested inside this fragment;
        // the pager has its adapter before the tab layout is linked to it.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        tabLayout.t(viewPager, titles);
        VibratorManager.INSTANCE.attachFeedback(tabLayout);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
