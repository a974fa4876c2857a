package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;

/** The pager under a tab bar: pages change only through the tabs, at once and without sliding. */
public class CommonViewPager extends NoScrollViewPager {
    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
