/*
 * Maps an item index to its top-left position and cell size.
 */
package com.fennovik.android1.common.glide.widget;

import android.graphics.Point;

public interface LayoutHelper {
    public Point getCellSize(int index);

    public Point getItemPosition(int index);
}
