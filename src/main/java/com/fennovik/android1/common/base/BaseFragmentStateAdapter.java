/*
 * Passes its fragments and optional titles straight to CommonFragmentStateAdapter and adds no
 * behavior, so all paging and title handling comes from that class.
 */
package com.fennovik.android1.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The state-saving pager of CommonFragmentStateAdapter, under the name most screens use.
 */
public class BaseFragmentStateAdapter extends CommonFragmentStateAdapter {

    public BaseFragmentStateAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
