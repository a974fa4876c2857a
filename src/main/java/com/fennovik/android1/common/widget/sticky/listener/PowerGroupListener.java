package com.fennovik.android1.common.widget.sticky.listener;

import android.view.View;

import sticky.header.StickyGroupHelper;

/**
 * Gives the sticky decoration each row's group: rows with the same name share one header, drawn
 * from the view that getGroupView returns.
 */
public interface PowerGroupListener {

    String getGroupName(int position);

    View getGroupView(int position);

    default void bindHeaderView(View headerView, int position, View clickView) {
        StickyGroupHelper.bindHeaderView(this, headerView, position, clickView);
    }

    default View getHeaderView(int position) {
        return StickyGroupHelper.getHeaderView(this, position);
    }
}
