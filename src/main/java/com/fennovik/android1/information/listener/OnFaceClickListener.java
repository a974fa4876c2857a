package com.fennovik.android1.information.listener;

/**
 * Told which picture of an item's picture grid was tapped.
 */
public interface OnFaceClickListener {
    void onFaceClick(int position);
}
