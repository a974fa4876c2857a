package com.fennovik.android1.common.widget.xpopup.interfaces;

/**
 * Told the position and text of the row picked in a list popup.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
