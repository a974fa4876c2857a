/*
 * Splits the horizontal spacing between neighbouring cells so the gap between any two columns
 * equals horizontal. It puts edge on the outer sides, adds vertical above every row except the
 * first, and sets no bottom offset.
 */
package com.fennovik.android1.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns: horizontal between columns, vertical between rows,
 * and an edge on the outer sides.
 */
public class GridItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontal;
    private final int vertical;
    private final int edge;

    public GridItemSpaceDecoration(int spanCount, int horizontal, int vertical, int edge) {
        this.spanCount = spanCount;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // spanCount must be at least 1. With spanCount 3, horizontal 12 and edge 8, column 0 gets
        // left 8 and right 12-4=8, column 1 gets 4 and 12-8=4, and column 2 gets 8 and 8. Each
        // inner gap is 8+4 or 4+8, which is 12.
        outRect.left = column == 0 ? edge : horizontal * column / spanCount;
        outRect.right = column == spanCount - 1 ? edge : horizontal - horizontal * (column + 1) / spanCount;
        outRect.top = position < spanCount ? 0 : vertical;
    }
}
