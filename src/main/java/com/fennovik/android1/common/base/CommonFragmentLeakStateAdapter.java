/*
 * Builds a ViewPager's pages step by step: titles come from the constructor or setTitles,
 * fragments are appended one at a time with addFragment, and the page count follows the fragment
 * list. FragmentPagerAdapter keeps visited fragments attached and resumes only the current one.
 */
package com.fennovik.android1.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentLeakStateAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    public CommonFragmentLeakStateAdapter(FragmentManager fm, List<String> labels) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // labels must be non-null; toArray copies it into a new array, so later edits to the list
        // do not change the titles.
        titles = labels.toArray(new String[] {});
    }

    public void addFragment(Fragment fragment) {
        // This does not call notifyDataSetChanged, so add fragments before the pager first reads
        // the count.
        fragments.add(fragment);
    }

    public void setTitles(List<String> labels) {
        titles = labels.toArray(new String[] {});
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles and fragments are kept apart, so keep one title per added fragment: a position
        // past the last title throws ArrayIndexOutOfBoundsException.
        return titles == null || titles.length == 0 ? "" : titles[position];
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
