/*
 * Adds a fixed gap after each RecyclerView item and fills it with a solid rectangle.
 * getItemOffsets reserves spacing pixels below each item in vertical mode, or to its right
 * otherwise. onDraw, which runs before the items are drawn, paints a rectangle of the same size in
 * that gap using the shared paint.
 */
package com.fennovik.android1.information.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CommItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Paint paint = new Paint();
    /**
     * Reused for every child on every draw, instead of allocating a new rectangle each time.
     */
    private Rect bounds = new Rect();
    private int orientation;


    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts past the child's right margin and spans the parent's padded height.
            // For example, right edge 300, margin 8 and spacing 4 give a strip from 308 to 312.
            int left = child.getRight() + lp.rightMargin;
            int right = left + spacing;
            bounds.set(left, top, right, bottom);
            canvas.drawRect(bounds, paint);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin, runs spacing pixels down, and
            // spans the padded width.
            int top = child.getBottom() + lp.bottomMargin;
            int bottom = top + spacing;
            bounds.set(left, top, right, bottom);
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Any orientation other than RecyclerView.VERTICAL is treated as horizontal, here and in
        // onDraw.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, spacing, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
