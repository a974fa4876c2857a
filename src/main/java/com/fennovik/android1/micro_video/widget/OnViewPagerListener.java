/*
 * Callbacks that report a page view being attached, released or selected, passing the view and,
 * for release and selection, its position and a flag.
 */
package com.fennovik.android1.micro_video.widget;

import android.view.View;

public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onPageAttached(View view);

    /**
     * 释放完成 回收
     */
    void onPageRelease(boolean isNext,int position, View view);

    /**
     * 选中的view
     */
    void onPageSelected(int position,boolean isBottom, View view);
}
