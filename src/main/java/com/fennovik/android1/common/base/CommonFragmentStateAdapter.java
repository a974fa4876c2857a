/*
 * Supplies a ViewPager with fragments from a caller's list through FragmentStatePagerAdapter,
 * which can destroy off-screen pages, keep their saved state and get them again through getItem.
 * Titles are optional and come only from the second constructor.
 */
package com.fennovik.android1.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentStateAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments ;
    private String[] titles;

    public CommonFragmentStateAdapter(@NonNull FragmentManager fm, List<Fragment> fragments ) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments ;
    }

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments , List<String> labels) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments ;
        // A null labels list throws here.
        titles = labels.toArray(new String[] {});
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list is held by reference, so the caller's edits change what getItem returns; the
        // pager sees them only after notifyDataSetChanged.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null || titles.length == 0 ? "" : titles[position];
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // Exceptions while restoring saved fragment state are logged and swallowed, so the
            // pager continues without that state.
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
