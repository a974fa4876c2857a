package com.fennovik.android1.baselib.widget.drag;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Told by a draggable list's adapter when a row is pressed or long-pressed, so the page can start
 * dragging it.
 */
public interface OnDragAdapterListener {

    void onLongPress(BaseViewHolder holder, int position);

    void onPress(BaseViewHolder holder, int position);
}
