/*
 * Pages a fixed list of fragments by position, taking each page title from a parallel list at the
 * same index. The page count comes from fragments alone, so titles must have at least as many
 * entries. As a FragmentStatePagerAdapter, it may save and remove page fragments that are off
 * screen and restore them later.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class IndexCusPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    protected IndexCusPagerAdapter() {
        super(null);
    }

    public IndexCusPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
