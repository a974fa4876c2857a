/*
 * Builds a tab pager of material sections for the profile passed in the arguments. The author tab
 * appears only when getIsProphecyAuthor is 1, the subscribe tab always appears, and the consume
 * tab appears only when the profile id matches the logged-in uid. buildTitles and buildFragments
 * use the same conditions in the same order, so each title lines up with its fragment. initView
 * refuses to bind the pager when the two lists are empty or differ in size.
 */
package com.fennovik.android1.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.material.view.ui.home.MaterialConsumeFragment;
import com.fennovik.android1.material.view.ui.home.MaterialSubscribeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预言作者预言专区
 */
public class MaterialZoneFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private PersonalInfo personalInfo;


    /**
     * The profile is stored under "personalInfo", the key initVM reads back, so the object must be
     * Serializable.
     */
    public static MaterialZoneFragment newInstance(PersonalInfo personalInfo) {
        MaterialZoneFragment fragment = new MaterialZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.z_e3;
    }

    @Override
    public void initVM() {
        // Missing arguments or a missing profile fall back to an empty PersonalInfo, so the build
        // methods can call its getters without a null check.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        this.personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (personalInfo == null) {
            this.personalInfo = new PersonalInfo();
        }

    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);

        if (personalInfo == null) {
            showPageEmpty(getString(R.string.a_6));
            return;
        }


        List<String> titles = buildTitles();
        List<Fragment> fragments = buildFragments();
        // A size mismatch would pair titles with the wrong fragments, so the pager is left unbound
        // instead.
        if (!hasItems(titles) || !hasItems(fragments) || titles.size() != fragments.size()) {
            return;
        }
        tabLayout.setSnapOnTabClick(true);

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setCurrentItem(0);
        // This replaces the limit set just before setCurrentItem, because the later call is the
        // one that stays in effect.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        tabLayout.t(viewPager, titles);
        tabLayout.setGradientIndicatorDrawable(R.drawable.b_7);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    @Override
    protected void processClick(View v) {
    }

    /**
     * The order here must match buildFragments. For example, an author viewing their own profile
     * gets author, subscribe and consume at indices 0, 1 and 2.
     */
    protected List<String> buildTitles() {
        List<String> titles = new ArrayList<>();

        if (1 == personalInfo.getIsProphecyAuthor()) {
            //预言作者
            titles.add("" + getString(R.string.a_n));
        }

        //预言订阅
        titles.add("" + getString(R.string.a_x));

        if (isCurrentUser(personalInfo.getId())) {
            //消费预言
            titles.add("" + getString(R.string.a_y));
        }

        return titles;
    }


    protected List<Fragment> buildFragments() {
        MaterialParams materialParams = new MaterialParams();
        materialParams.setUserId(personalInfo.getId());

        List<Fragment> fragments = new ArrayList<>();
        if (1 == personalInfo.getIsProphecyAuthor()) {
            //预言作者的预言
            fragments.add(MaterialPublishFragment.newInstance(personalInfo));
        }
        //预言订阅
        fragments.add(MaterialSubscribeFragment.newInstance(materialParams));

        if (isCurrentUser(personalInfo.getId())) {
            //消费预言
            fragments.add(MaterialConsumeFragment.newInstance(materialParams));
        }
        return fragments;
    }

    /**
     * Both a blank id and a uid of 0 give false, and otherwise the two are compared as strings.
     * For example, uid 12345 and id "12345" give true.
     */
    private boolean isCurrentUser(String id) {
        if (TextUtils.isEmpty(id)) return false;
        long userId = LoginManager.getUid2();
        if (userId == 0) {
            return false;
        }
        return String.valueOf(userId).equals(id + "");
    }

    protected boolean hasItems(List<?> items) {
        return items != null && !items.isEmpty();
    }

}
