/*
 * Serves fragments and their tab titles from two parallel lists by index. The page count comes
 * from the fragment list, so the title list must have at least as many entries.
 */
package com.fennovik.android1.information.ui.personal.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

//【我的】-【个人空间】
public class UserSpacePagerAdapter extends FragmentStatePagerAdapter {


    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public int getCount() {
        // The lists are stored by reference, so changes the caller makes to them later show up
        // here.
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

    protected UserSpacePagerAdapter() {
        super(null);
    }

    public UserSpacePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
