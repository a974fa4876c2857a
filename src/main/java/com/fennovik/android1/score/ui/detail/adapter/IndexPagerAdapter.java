/*
 * Pages a list of IndexSubFragment instances with parallel titles. Each time the pager asks for a
 * page, getItem writes that page's title into the fragment's arguments under "title" before
 * returning the fragment. The count comes from fragments, so titles must be at least as long.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fennovik.android1.score.ui.detail.fragment.IndexSubFragment;

import java.util.List;

public class IndexPagerAdapter extends FragmentStatePagerAdapter {

    public IndexPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Every entry must be an IndexSubFragment that already has an arguments Bundle. Otherwise
        // the cast throws ClassCastException, or getArguments() returns null and putString fails.
        IndexSubFragment indexSubFragment= (IndexSubFragment) fragments.get(position);
        indexSubFragment.getArguments().putString("title",titles.get(position));

        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
