package com.fennovik.android1.common.widget.sticky.listener;

import android.view.View;

/**
 * Tells a PowerfulStickyDecoration each row's group name (rows with the same name in a row form a
 * group) and the header view of a group. Some callers name them getGroupTitle / createHeaderView.
 */
public interface PowerGroupListener {

    default String getGroupName(int position) {
        return getGroupTitle(position);
    }

    default View getGroupView(int position) {
        return createHeaderView(position);
    }

    default String getGroupTitle(int position) {
        return null;
    }

    default View createHeaderView(int position) {
        return null;
    }

    default View getHeaderView(int position) {
        return null;
    }

    default void bindHeaderView(View headerView, int position, View clickView) {
    }
}
