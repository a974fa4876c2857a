package com.fennovik.android1.main.ui.fragment;

import com.fennovik.android1.common.base.BaseFragment;

/**
 * A rank page with a day / week switch: the host pager sets the tab (0 day, 1 week) and asks it to
 * reload when the page is shown.
 */
public abstract class AnchorRankDayWeekFragment extends BaseFragment {

    protected int tabIndex;

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public abstract void refreshData(boolean showLoading);
}
