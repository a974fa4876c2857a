/*
 * Lays items out row by row in a grid with a fixed number of columns, equal cells and spacing
 * between them.
 */
package com.fennovik.android1.common.glide.widget;

import android.graphics.Point;

public class GridLayoutHelper implements LayoutHelper {
    private int columns;
    private int cellWidth;
    private int cellHeight;
    private int spacing;

    public GridLayoutHelper(int columns, int cellWidth, int cellHeight, int spacing) {
        this.columns = columns;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.spacing = spacing;
    }

    @Override
    public Point getCellSize(int index) {
        Point cellSize=new Point();
        cellSize.x=cellWidth;
        cellSize.y = cellHeight;
        return cellSize;
    }

    @Override
    public Point getItemPosition(int index) {
        Point point=new Point();
        // Example: columns 3, cell 100x80, spacing 10, index 4 gives column 1, row 1, so (110,
        // 90). A columns value of 0 throws ArithmeticException.
        point.x=(index%columns)*(cellWidth+spacing);
        point.y=(index/columns)*(cellHeight+spacing);
        return point;
    }
}
