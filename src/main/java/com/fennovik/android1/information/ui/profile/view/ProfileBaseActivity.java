/*
 * Serves as the base of a profile screen with a placeholder, a back button and a tab pager.
 * initView wires the placeholder's retry to loadData, and initData calls loadData once. The
 * subclass fills its header and then calls setupPages itself, which builds the pager from
 * getFragments and getTabTitles. Those two are handed side by side to the adapter and the tab
 * layout.
 */
package com.fennovik.android1.information.ui.profile.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.information.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A club's or a player's profile: a header the page fills from loadData, then its tabs (getFragments
 * under getTabTitles) once setupPages is called.
 */
public abstract class ProfileBaseActivity extends BaseActivity {
    private PlaceholderView placeholderView;

    protected abstract void loadData();

    protected abstract String[] getTabTitles();

    protected abstract List<BaseFragment> getFragments();

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholderView);
        // Retry runs the whole loadData again, the same as the first load.
        placeholderView.setPageErrorRetryListener(v -> loadData());
        findView(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        loadData();
    }

    /** Shows the tabs. */
    protected void setupPages() {
        ViewPager viewPager = findView(R.id.viewPager);
        // Copied into an ArrayList because the adapter and the tab layout take lists, while
        // subclasses return an array.
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(getTabTitles()));
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), new ArrayList<Fragment>(getFragments()), titles));
        // The limit equals the tab count, so every page stays alive: with 3 tabs, all 3 fragments
        // are kept while swiping.
        viewPager.setOffscreenPageLimit(titles.size());
        ((SlidingTabLayout) findView(R.id.tabLayout)).t(viewPager, titles);
    }
}
