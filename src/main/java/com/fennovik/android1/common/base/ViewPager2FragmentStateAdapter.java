/*
 * Serves a fixed list of fragments to ViewPager2, which calls createFragment whenever it needs a
 * fragment for a page position.
 */
package com.fennovik.android1.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fennovik.android1.baselib.utils.ListUtil;

import java.util.List;

public class ViewPager2FragmentStateAdapter extends FragmentStateAdapter {
    List<Fragment> fragments;

    public ViewPager2FragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @com.github.zalsabex.support.annotation.NonNull
    @Override
    public Fragment createFragment(int position) {
        return ListUtil.getItem(fragments, position);
    }

    @Override
    public int getItemCount() {
        // fragments must be non-null, since its size is read directly.
        return fragments.size();
    }
}
