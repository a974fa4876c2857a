package com.fennovik.android1.baselib.widget.drag;

/**
 * An adapter whose rows can be dragged to another place.
 */
public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
