package com.fennovik.android1.common.widget.swiperecyclerview;

/**
 * The menu button that was chosen: its row and its index in the menu.
 */
public class SwipeMenuBridge {
    private final int position;
    private final int index;

    public SwipeMenuBridge(int position, int index) {
        this.position = position;
        this.index = index;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }
}
