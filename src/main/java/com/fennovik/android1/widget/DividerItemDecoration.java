/*
 * Reserves divider space in getItemOffsets and paints it in onDraw with the same position rules,
 * so each rectangle fills a gap that was set aside. A divider goes below every row but the last
 * when middle dividers are on, below the last only with showLast, and above the first only with
 * showFirst.
 */
package com.fennovik.android1.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a colour between the rows of a vertical list, and optionally above the first and below
 * the last, inset left and right.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int insetLeft;
    private final int insetRight;
    private boolean showFirst;
    private boolean showLast;
    private boolean showMiddle = true;

    public DividerItemDecoration(int color, int height, int insetLeft, int insetRight, int unused) {
        paint.setColor(color);
        this.height = height;
        this.insetLeft = insetLeft;
        this.insetRight = insetRight;
    }

    public DividerItemDecoration setShowFirstDivider(boolean show) {
        showFirst = show;
        return this;
    }

    public DividerItemDecoration setShowLastDivider(boolean show) {
        showLast = show;
        return this;
    }

    public DividerItemDecoration setShowMiddleDivider(boolean show) {
        showMiddle = show;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // E.g. three rows, height 2, only middle dividers on: rows 0 and 1 get bottom 2, row 2
        // gets 0, and no row gets a top.
        outRect.top = position == 0 && showFirst ? height : 0;
        outRect.bottom = position == count - 1 ? (showLast ? height : 0) : (showMiddle ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int count = state.getItemCount();
            if (position == 0 && showFirst) {
                // Drawn in the gap that getItemOffsets reserved above the first row; the left and
                // right insets shorten the line, while the gap spans the whole row.
                canvas.drawRect(child.getLeft() + insetLeft, child.getTop() - height, child.getRight() - insetRight, child.getTop(), paint);
            }
            // Uses the same choice as the bottom offset, so the rectangle always lands in reserved
            // space.
            if (position == count - 1 ? showLast : showMiddle) {
                canvas.drawRect(child.getLeft() + insetLeft, child.getBottom(), child.getRight() - insetRight, child.getBottom() + height, paint);
            }
        }
    }
}
