/*
 * Grid item decoration built from span count, top spacing and total horizontal space. It splits
 * the horizontal space so all columns shrink equally and neighbouring gaps are equal, and it adds
 * top spacing from the second row on.
 */
package com.fennovik.android1.material.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int topSpacing;
    private int totalSpace;

    public GridSpaceItemDecoration(int spanCount, int topSpacing, int totalSpace) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.totalSpace = totalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position


        // spanCount must be positive, since zero makes this modulo throw.
        int column = position % spanCount; // item column

        // Integer division. With spanCount 4 and totalSpace 12, columns 0 to 3 get left/right
        // offsets of 0/9, 3/6, 6/3 and 9/0, giving 12 between each pair of neighbours.
        outRect.left = column * totalSpace / spanCount; // column * ((1f / spanCount) * spacing)
        outRect.right =
                totalSpace - (column + 1) * totalSpace / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
        // The first spanCount positions form the top row and get no top offset.
        if (position >= spanCount) {
            outRect.top = topSpacing; // item top
        }
    }
}
