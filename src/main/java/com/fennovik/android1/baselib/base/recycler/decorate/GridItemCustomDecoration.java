/*
 * Gives each cell left and right offsets by its column and the same top and bottom offsets to
 * every cell. Spacings start at 0 and are changed through the setters. getItemOffsets reads them
 * during layout, so a change shows at the next layout pass.
 */
package com.fennovik.android1.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid: between columns, above and below cells, before the first column, and at the
 * grid's outer edge.
 */
public class GridItemCustomDecoration extends RecyclerView.ItemDecoration {
    private final int columns;
    private int horizontalSpacing;
    private int topSpacing;
    private int bottomSpacing;
    private int leftSpacing;
    private int edgeSpacing;

    public GridItemCustomDecoration(int columns) {
        // Keeps at least one column, so the modulo below never divides by zero.
        this.columns = Math.max(1, columns);
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
    }

    public void setTopSpacing(int spacing) {
        topSpacing = spacing;
    }

    public void setBottomSpacing(int spacing) {
        bottomSpacing = spacing;
    }

    public void setLeftSpacing(int spacing) {
        leftSpacing = spacing;
    }

    public void setEdgeSpacing(int spacing) {
        edgeSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With columns 3, horizontalSpacing 10, leftSpacing 4 and edgeSpacing 6, column 0 gets
        // left 10 and right 5, column 1 gets 5 and 5, and column 2 gets 5 and 6. An odd spacing of
        // 9 gives 4 per side, a gap of 8. A position of -1 yields column -1, which takes half
        // spacing on both sides.
        int column = parent.getChildAdapterPosition(view) % columns;
        outRect.left = column == 0 ? leftSpacing + edgeSpacing : horizontalSpacing / 2;
        outRect.right = column == columns - 1 ? edgeSpacing : horizontalSpacing / 2;
        outRect.top = topSpacing;
        outRect.bottom = bottomSpacing;
    }
}
