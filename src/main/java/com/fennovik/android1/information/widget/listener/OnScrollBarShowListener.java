package com.fennovik.android1.information.widget.listener;

/**
 * Told when a detail web view's scroll bar shows.
 */
public interface OnScrollBarShowListener {
}
