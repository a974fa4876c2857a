/*
 * Creates RecyclerView layout managers: vertical and horizontal lists, a horizontal
 * SmoothScrollLayoutManager and a grid.
 */
package com.fennovik.android1.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennovik.android1.baselib.widget.SmoothScrollLayoutManager;

/**
 * RecyclerView 布局管理器配置工具
 *
 */
public class RecyclerViewLayoutManagerUtil {

    public static LinearLayoutManager createVerticalLayoutManager(Context context) {
        // The false argument keeps items in normal order instead of reversing them.
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static LinearLayoutManager createHorizontalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public static LinearLayoutManager createSmoothHorizontalLayoutManager(Context context) {
        // Built from the context alone, so the horizontal orientation is set afterwards.
        LinearLayoutManager layoutManager = new SmoothScrollLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        // GridLayoutManager is vertical by default, so spanCount is the number of columns.
        return new GridLayoutManager(context, spanCount);
    }
}
