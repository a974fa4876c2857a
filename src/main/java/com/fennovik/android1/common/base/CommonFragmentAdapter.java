/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentPagerAdapter, which keeps visited
 * pages attached and resumes only the current one; page titles come from an optional array.
 */
package com.fennovik.android1.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments ;
    private String[] titles;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments ) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments ;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing instead of throwing.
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
        // Returns an empty string when no titles are set; otherwise the position indexes the array
        // directly, so there must be one title per page.
        return titles == null || titles.length == 0 ? "" : titles[position];
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Restore errors are only logged, and the pager goes on without the saved state.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
