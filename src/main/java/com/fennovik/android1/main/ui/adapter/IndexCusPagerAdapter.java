/*
 * Serves pages from two parallel lists: the fragment list gives the page count and the fragment at
 * each position, and the title list gives that position's tab text, so it needs at least as many
 * entries.
 */
package com.fennovik.android1.main.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class IndexCusPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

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
}
