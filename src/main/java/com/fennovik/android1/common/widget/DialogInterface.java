package com.fennovik.android1.common.widget;

/** Tells which item of a dialog's (or a list's) choices was picked, and at which position. */
public interface DialogInterface<T> {
    void onItemClick(T item, int position);
}
