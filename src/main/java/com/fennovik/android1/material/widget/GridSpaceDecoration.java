/*
 * Spreads a fixed total horizontal space across each row of a grid so that every column gap is
 * equal. Every row except the first also gets a top offset.
 */
package com.fennovik.android1.material.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    //列数
    private int spanCount;
    //偏移量
    private int topSpacing;
    //间距
    private int totalSpace;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // A spanCount of zero or less sets no offsets, which also avoids the modulo by zero below.
        if (spanCount <= 0) {
            return;
        }


        // Integer arithmetic. With spanCount 3 and totalSpace 30, columns get left/right offsets
        // of 0/20, 10/10 and 20/0. Each item loses 20 in width, and each gap between neighbours is
        // 30.
        int column = position % spanCount; // item column

        outRect.left = column * totalSpace / spanCount; // column * ((1f / spanCount) * spacing)
        outRect.right =
                totalSpace - (column + 1) * totalSpace / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
        if (position >= spanCount) {
            outRect.top = topSpacing; // item top
        }
    }

}
