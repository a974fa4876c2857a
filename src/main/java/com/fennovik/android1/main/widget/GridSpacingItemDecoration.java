/*
 * Item decoration that sets each grid cell's offsets from its column, so every column gives up the
 * same total width and the gaps between columns equal spacing. With includeEdge set, the outer
 * edges and the top of the first row also get spacing; without it, only inner gaps do.
 */
package com.fennovik.android1.main.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 强制扩大GridLayoutManager的每一项的间距。
 *
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacing;

    private boolean includeEdge;

    /**
     * Constructor.
     *
     * @param includeEdge 是否包含边缘
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column comes from position % spanCount, which assumes every item takes exactly one
        // span.
        int position = parent.getChildAdapterPosition(view); // item position

        //item column
        int column = position % spanCount;

        if (includeEdge) {
            //spacing - column * ((1f / spanCount) * spacing)
            outRect.left = spacing - column * spacing / spanCount;
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets a top offset; every row gets a bottom offset, so rows are
            // spacing apart.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing;

        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = column * spacing / spanCount;

            // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first are separated by a top offset only.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }

        }
    }
}
