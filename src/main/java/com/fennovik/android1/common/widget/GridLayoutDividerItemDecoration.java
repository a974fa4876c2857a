/*
 * Offsets grid cells so that each gap between columns and rows is space pixels, while the outer
 * edges get none.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps of spaceDp between the cells of a grid, none at its outer edges. */
public class GridLayoutDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridLayoutDividerItemDecoration(Context context, int spaceDp) {
        // spaceDp is turned into pixels with the screen density; for example, 10 dp at density 3
        // gives 30.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // position % spanCount is the column only when every item spans one column.
        int column = position % spanCount;
        // Each cell gives up about space*(spanCount-1)/spanCount, so cells stay equal. For
        // example, with 3 columns and space 30 the left/right offsets are 0/20, 10/10 and 20/0,
        // and each pair of neighbouring offsets adds to 30.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only rows after the first get a top gap.
        outRect.top = position >= spanCount ? space : 0;
    }
}
